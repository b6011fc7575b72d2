package oracle.help.navigator.favoritesNavigator;

import java.net.URL;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.ResourceBundle;

import oracle.help.common.IndirectTarget;
import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.util.OneDModelListenerWrapperImpl;
import oracle.help.library.Book;
import oracle.help.library.Library;

/**
 * Base model for the favorites tree. Subclasses provide the persistent
 * store by implementing <code>saveFavorites()</code> and
 * <code>restoreFavorites()</code>.
 */
public abstract class FavoritesModel {

  public FavoritesModel(
    URL    location,
    Library library
  ) {
    // The location is only stored here and handed to subclasses through getLocation().
    _location = location;
    _library = library;
    
    // The bundle supplies the localized label of the top "Favorites" node.
    _miscBundle = ResourceBundle.getBundle(
      "oracle.help.resource.MiscBundle", 
      StaticLocaleContext.getLocale());

    _favoritesNode = new TopicTreeNode(null, new SimpleTopic(_miscBundle.getString("addfavoriteitem.favorites"), null));
    // The favorites node is placed under an unlabeled root so it has a parent, which lets add and
    // remove send invalidate events to its container as well.
    TopicTreeNode dummyRoot = new TopicTreeNode(null, null);
    dummyRoot.addChild(_favoritesNode);
  }

  /**
   * Adds a new entry to the model.
   */
  public void addFavoriteItem(String text, String target, String hstitle, String url, TopicTreeNode parent) {

    // Add the new item to the specified parent ...
    if (parent == null)
      parent = _favoritesNode;
      
    // The topic is built at creation time by _createTopic, so it uses whatever books the library
    // holds at this moment.
    TopicTreeNode favoriteItem = new FavoriteItemTopicTreeNode(text, target, hstitle, url);
    parent.addChild(favoriteItem);
    // The new child was appended, so its index is the last position; listeners are given this
    // index.
    int index = parent.getNumChildren() - 1;

    // Notify listeners of the added item.
    Enumeration listeners = parent.getListenerManager().getListeners();
    
    if (listeners != null) {
      _fireAddEvent(listeners, index);
    }
    
    // Invalidate the parent in the grandparent so that it is repainted
    // (e.g. with the expandIcon, which is not shown while the parent
    // has no children).
    TopicTreeNode grandParent = parent.getParent();
    
    if (grandParent != null) {
      // If the parent is not found among the grandparent's children, no invalidate event is sent.
      int parentIndex = grandParent.getChildren().indexOf(parent);
      
      if (parentIndex != -1) {
        listeners = grandParent.getListenerManager().getListeners();
        if (listeners != null) {
          _fireInvalidateEvent(listeners, parentIndex);
        }
      }
    }

    // Every change is saved at once, so a subclass writes to its store once per add, rename or
    // remove.
    saveFavorites();
  }
  
  /**
   * Renames an entry in the model.
   */
  public void renameFavoriteItem(TopicTreeNode item, String topicName) {

    // Only a SimpleTopic can be relabeled; any other topic keeps its label, yet listeners are
    // still notified and the favorites are still saved.
    Topic topic = item.getTopic();
    SimpleTopic st;
    
    if (topic instanceof SimpleTopic) {
      st = (SimpleTopic) topic;
      st.setLabel(topicName);
    }
    
    // The item must have a parent, otherwise a NullPointerException is thrown here.
    TopicTreeNode parent = item.getParent();
    int index = parent.getChildren().indexOf(item);

    if (index != -1) {
      // Notify listeners of the renamed item.
      Enumeration listeners = parent.getListenerManager().getListeners();
    
      if (listeners != null) {
        _fireItemTextChangedEvent(listeners, index);
      }
    }
    
    saveFavorites();
  }

  /**
   * Removes an entry from the model.
   */
  public void removeFavoriteItem(TopicTreeNode node) {
    // The node must have a parent, otherwise a NullPointerException is thrown here.
    TopicTreeNode parent = node.getParent();
    
    // The index is taken as the child is removed; listeners get its position before removal.
    int index = parent.removeChild(node);
    EventListener listener;
    Enumeration listeners = parent.getListenerManager().getListeners();

    if (listeners != null) {
      while (listeners.hasMoreElements()) {
        listener = (EventListener)listeners.nextElement();
                
        if (listener instanceof OneDModelListenerWrapperImpl) {
          ((OneDModelListenerWrapperImpl)listener).itemRemoved(index);
        }
      }
    }
    
    // If the parent no longer has children, check the grandparent and see
    // if we need to notify the tree that we need to do a complete repaint
    // (in order to remove the expand icon)
    if (parent.getNumChildren() == 0) {
      // When the parent becomes empty, the grandparent repaints the parent row so that its expand
      // icon disappears.
      TopicTreeNode grandParent = parent.getParent();
    
      if (grandParent != null) {
        int parentIndex = grandParent.getChildren().indexOf(parent);
        
        if (parentIndex != -1) {
          listeners = grandParent.getListenerManager().getListeners();
          if (listeners != null) {
            _fireInvalidateEvent(listeners, parentIndex);
          }
        }
      }
    }
    
    saveFavorites();
  }

  public TopicTreeNode getFavoritesRoot() {
    // The flag is set before restoring, so a call back into this method during restoreFavorites
    // returns the node without restoring a second time.
    if (!_initialized) {
      _initialized = true;
      restoreFavorites();
    }
    return _favoritesNode;
  }





  /*******************************************************************************/
  /*                        Extensibility Defintion Area                         */
  /*******************************************************************************/
  
  public static final String FAVORITES_NAME        = "favorites";
  /**
   * These names are for subclasses that map favorites to and from a persistent store.
   */
  public static final String FAVORITE_ITEM_NAME    = "favoriteitem";
  public static final String TEXT_ATTR_NAME        = "text";
  public static final String TARGET_ATTR_NAME      = "target";
  public static final String HSTITLE_ATTR_NAME     = "hstitle";
  public static final String URL_ATTR_NAME         = "url";
  
  /**
   * Saves any changes to the persistent store.
   */
  protected abstract void saveFavorites();

  /**
   * Restores favorites from persistent store.
   */
  protected abstract void restoreFavorites();
  
  protected URL getLocation() {
    return _location;
  }
  
  
  /**
   * Keeps the raw target, hstitle and url strings next to the resolved topic, so the item can be
   * saved again in the form it was given.
   */
  protected class FavoriteItemTopicTreeNode extends TopicTreeNode {
    public String target, hstitle, url;

    public FavoriteItemTopicTreeNode(String text, String target, String hstitle, String url) {
      super(null, _createTopic(text, target, hstitle, url));

      this.target = target;
      this.hstitle = hstitle;
      this.url = url;
    }
    
  }
  
  
  
  
  /*******************************************************************************/
  /*                                Worker Methods                               */
  /*******************************************************************************/


  private void _fireAddEvent(Enumeration listeners, int index) {
    EventListener listener;
    
    while (listeners.hasMoreElements()) {
        listener = (EventListener)listeners.nextElement();
        
        if (listener instanceof OneDModelListenerWrapperImpl) {
            ((OneDModelListenerWrapperImpl)listener).itemAdded(index);
        }
    } 
  }
  
  private void _fireInvalidateEvent(Enumeration listeners, int index) {
    EventListener listener;
    
    while (listeners.hasMoreElements()) {
        listener = (EventListener)listeners.nextElement();
        
        if (listener instanceof OneDModelListenerWrapperImpl) {
          ((OneDModelListenerWrapperImpl)listener).itemInvalidated(index);
        }
    }
  }

  private void _fireItemTextChangedEvent(Enumeration listeners, int index) {
    EventListener listener;
    
    while (listeners.hasMoreElements()) {
        listener = (EventListener)listeners.nextElement();
        
        if (listener instanceof OneDModelListenerWrapperImpl) {
          ((OneDModelListenerWrapperImpl)listener).itemTextChanged(index);
        }
    } 
  }

  
  private Topic _createTopic(String text, String targetName, String hstitle, String urlString) {
    // hstitle selects a book of the library by name; a null book means no such book was found.
    Book book = _library.getBookByName(hstitle);
    Target target = null;
    Topic   topic  = null;
    
    // if there's no target name or no matching book ...
    if ( (targetName == null) || (book == null) ) {
      // If the book is missing but a target name is given, the target ID is mapped through the
      // library to a URL.
      if (urlString == null) {
        // ... and neither a URL nor a target name
        if (targetName == null) {
          // Create topic without a Target
          topic = new SimpleTopic(text, null);
          // With no target name and no URL the topic has neither target nor book.
          return topic;
        }
          
        URL url = _library.mapIDToURL(targetName);
        
        if (url != null) {
          urlString = url.toString();
        }
      }
      
      if (urlString != null) {
        // Use SimpleURLTarget for targeting the URL directly
        target = new SimpleURLTarget(null, urlString);
      }
    } else {   
      // Use IndirectTarget for targeting the topic within the book
      target = new IndirectTarget(book, targetName);
    }
    
    // In the URL case the book is null; only an IndirectTarget carries a book.
    topic = new SimpleTopic(text, target, book);
    
    return topic;
  }
  
  
  
  /*******************************************************************************/
  /*                                Data Members                                 */
  /*******************************************************************************/

  private boolean _initialized = false;
  
  private ResourceBundle  _miscBundle = null;
  private URL             _location;
  private Library         _library;
  private TopicTreeNode   _favoritesNode;
}
