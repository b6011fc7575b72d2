/*
 * Shows a TopicTreeComponent in a scroll pane and turns its raw tree events into TopicTreeListener
 * calls. One private TreeListener receives item activation, property changes and popup requests
 * from the tree and forwards them to the listeners kept in the pane's own ListenerManager. For a
 * popup request it builds an empty menu, lets every pane listener add items, and shows it only if
 * something was added. A flag on that listener blocks a second popup until the first is hidden or
 * a non-popup event arrives.
 */
package oracle.help.java.tree;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import oracle.bali.ewt.dTree.DTreeActivateListener;
import oracle.bali.ewt.dTree.DTreeItemEvent;
import oracle.bali.ewt.util.MenuUtils;
import oracle.bali.share.event.ListenerManager;
import oracle.help.common.TopicTreeNode;

public class TopicTreePane extends JScrollPane
{
  /**
   * Construct a TopicTreePane.
   *
   * @param tree the TopicTreeComponent to be displayed.
   */
  public TopicTreePane(TopicTreeComponent tree)
    {
      super(tree,
	    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
	    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      _tree = tree;
      
      // The same listener object is registered three times; it keeps the pane to reach its tree
      // and listener list.
      TreeListener listener = new TreeListener(this);
      tree.addActivateListener(listener);
      tree.addPropertyChangeListener(listener);
      tree.addPopupRequestListener(listener);

      _listeners = new ListenerManager();
    }
  
  public TopicTreeComponent getTopicTreeComponent()
    {
      return _tree;
    }
  
  /**
   * Return the selected item.
   *
   * @return the selected TopicTreeItem
   */
  public TopicTreeItem getSelectedItem()
    {
      // With several items selected only the first is returned.
      return (TopicTreeItem)_tree.getSelection().getFirstItem();
    }
  
  public boolean selectTopicTreeNode(TopicTreeNode node)
    {
      boolean foundMatch = false;

      if ( _tree != null )
	{
	  // When the tree is hidden, the component queues the node and this returns false.
	  foundMatch = _tree.selectTopicTreeNode(node);
	}

      return foundMatch;
    }
  
  /**
   * Add a listener to be notified of changes to the 
   * selected item.
   *
   * @param listener the TopicTreeListener
   */
  public void addTopicTreeListener(TopicTreeListener listener)
    {
      _listeners.addListener(listener);
    }

  public void removeTopicTreeListener(TopicTreeListener listener)
    {
      _listeners.removeListener(listener);
    }
  
  private static class TreeListener implements DTreeActivateListener,
					       PropertyChangeListener, 
					       TreeComponentPopupListener
    {
      private TreeListener(TopicTreePane pane)
	{
	  this.pane = pane;  
	  _popupActive = false;
	}

      /**
       * DTree listener.
       *
       * @param event the DTree event
       */
      public void dTreeItemActivate(DTreeItemEvent event)
    	{
    	  if (event.getID() == DTreeItemEvent.ITEM_ACTIVATE)
	      {
		      TopicTreeItem aTocItem = (TopicTreeItem)event.getItem();
          // Activation from the tree always reports newWindow as false.
          _fireTopicActivated( aTocItem, false);
	      }
    	}
      
      /**
       * PropertyChange listener.
       *
       * @param event the basic property change event.
       */
      public void propertyChange(PropertyChangeEvent event)
    	{
    	  // Any property change on the tree, not only a selection change, makes every listener
    	  // receive topicSelected with the current first selected item.
    	  TopicTreeItem currentTopicTreeItem = 
    	    (TopicTreeItem)pane._tree.
    	    getSelection().getFirstItem();
        
    	  Enumeration elements = pane._listeners.getListeners();
        
    	  if ( elements == null )
	        {
	          return;
	        }
        
    	  while( elements.hasMoreElements() )
	        {
            ((TopicTreeListener)elements.nextElement()).
              topicSelected(currentTopicTreeItem);
	        }
    	}
      
      public void popupRequested(TopicTreeEvent evt, Point point)
    	{
    	  // Requests arriving while a popup is already showing are dropped.
    	  if (_popupActive == true)
	        {
	          return;
	        }

    	  // 2002 is the popup request event id
    	  if ( evt != null && evt.getID() == 2002 )
	        {
	          // We only deal with popup requests at this point

	          // Popup request may be off-window. Deal with it.
	          Point scrollLoc = pane.getViewport().getViewPosition();
	
	          TopicTreeItem selected = evt.getTopicTreeItem();
	          JPopupMenu popup = new TreePanePopup(this);

	          Enumeration enumeration = pane._listeners.getListeners();
	          if ( enumeration != null)
		    {
		      while (enumeration.hasMoreElements() )
		        {
		          TopicTreeListener l =
				                      (TopicTreeListener)enumeration.nextElement();
		          l.popupDisplayed(selected, popup);
		        }
	            }

	          // No listener added items, so nothing is shown and the flag stays false.
	          if ( popup.getSubElements().length > 0)
		    {
		      // The point is shifted by the view position, so a request at (120, 400) with the
		      // view scrolled to (0, 300) is passed on as (120, 100).
		      MenuUtils.showPopupMenu( popup, pane._tree,
					point.x - scrollLoc.x, point.y - scrollLoc.y );
		      _popupActive = true;
		    }
	        }
	      else
	        {
	          // Any event other than a popup request clears the flag, so a later request can show
	          // a menu again.
	          _popupActive = false;
	        }
    	}
      
      private void _fireTopicActivated(TopicTreeItem item, boolean newWindow)
    	{
    	  Enumeration elements = pane._listeners.getListeners();
    	  if ( elements == null)
	        {
	          return;
	        }
    	  while( elements.hasMoreElements() )
	        {
	          TopicTreeListener l =
		                              (TopicTreeListener)elements.nextElement();
	          l.topicActivated(item, newWindow);
	        }
	  }
      
      /**
       * The TreePanePopup class is used to detect changes in visibility
       * and to turn off the _popupActive boolean
       *
       */
      private static class TreePanePopup extends JPopupMenu
      {
        private TreePanePopup(TreeListener listener)
        {
          this.listener = listener;
        }

        /**
         * Hiding the menu by any route clears the owner's flag, which lets the next popup request
         * through.
         */
        public void setVisible(boolean b)
        {
          super.setVisible(b);
          if ( b == false )
            {
              listener._popupActive = false;
            }
        }
        private final TreeListener listener;
      }
      
      /**
       * True only while a menu shown from popupRequested is visible.
       */
      private boolean _popupActive;
      private final TopicTreePane pane;

    }

  /**
   * The reference to the current TopicTreeComponent
   */
  private TopicTreeComponent _tree;
  
  /**
   * Holds the TopicTreeListeners that TreeListener notifies; it is separate from the tree's own
   * popup listener list.
   */
  private ListenerManager _listeners;
}
