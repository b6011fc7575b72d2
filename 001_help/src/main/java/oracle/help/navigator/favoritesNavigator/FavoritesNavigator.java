package oracle.help.navigator.favoritesNavigator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.bali.ewt.dTree.DTreeItem;
import oracle.bali.ewt.util.StringUtils;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.tree.TopicTreeComponent;
import oracle.help.java.tree.TopicTreeItem;
import oracle.help.java.tree.TopicTreeListener;
import oracle.help.java.tree.TopicTreePane;
import oracle.help.navigator.LazyNavigator;
import oracle.help.navigator.NavigatorEvent;

/**
 * The favorites: one tree whose top item is the model's "Favorites" node. A double click or
 * Enter on a favorite activates its topic, the Delete key removes the selected item, and the
 * popup menu creates, renames and deletes items. The model's changes show in the tree at once.
 */
public class FavoritesNavigator extends LazyNavigator implements TopicTreeListener
{
  public FavoritesNavigator()
  {
  }

  /**
   * Sets the favorites shown; must be called before the navigator is initialized.
   */
  public void setFavoritesModel(FavoritesModel model)
  {
    // Must be set before initialization and before any popup or selection call; those use the
    // model without a null check.
    _model = model;
  }

  public void addTopicTreeListener(TopicTreeListener listener)
  {
    // The pane exists only after initialization, so this must be called after it.
    _pane.addTopicTreeListener(listener);
  }

  /**
   * The selected node, or the favorites root when nothing is selected.
   */
  public TopicTreeNode getCurrentSelectionNode()
  {
    // Before initialization there is no pane, and the root is returned.
    TopicTreeItem item = (_pane != null) ? _pane.getSelectedItem() : null;
    return (item != null) ? item.getTopicTreeNode() : _model.getFavoritesRoot();
  }

  public Topic getCurrentSelection()
  {
    return getCurrentSelectionNode().getTopic();
  }

  public String getDefaultLabel()
  {
    return ResourceBundle.getBundle(MISC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale())
      .getString(DEFAULT_LABEL_ID);
  }

  /////////////////////////////////////
  // TopicTreeListener interface
  /////////////////////////////////////

  public void topicActivated(TopicTreeItem item, boolean newWindow)
  {
    Topic topic = (item != null) ? item.getTopicTreeNode().getTopic() : null;
    // Items with a null topic, or a topic without a target, activate nothing.
    if (topic != null && topic.hasTarget())
      fireNavigatorEvent(new NavigatorEvent(this, NavigatorEvent.TOPIC_ACTIVATED, topic, 1));
  }

  public void topicSelected(TopicTreeItem item)
  {
    Topic topic = (item != null) ? item.getTopicTreeNode().getTopic() : null;
    // A selection event is fired even with a null topic, so listeners learn that the selection
    // went away.
    fireNavigatorEvent(new NavigatorEvent(this, NavigatorEvent.TOPIC_SELECTED, topic));
  }

  /**
   * Fills the popup with New Folder..., Rename... and Delete for the item; the root can be
   * neither renamed nor deleted.
   */
  public void popupDisplayed(TopicTreeItem item, JPopupMenu menu)
  {
    // A popup over no item acts on the favorites root.
    final TopicTreeNode node = (item != null) ? item.getTopicTreeNode() : _model.getFavoritesRoot();
    // This is compared by identity with the model's root.
    boolean isRoot = (node == _model.getFavoritesRoot());
    ResourceBundle bundle = ResourceBundle.getBundle(MISC_RESOURCE_BUNDLE,
                                                     StaticLocaleContext.getLocale());

    // New Folder is always enabled, on the root as well.
    menu.add(_createMenuItem(bundle.getString(NEW_FOLDER_ID), true, new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        FavoritesActionUtils.createNewFolder(FavoritesNavigator.this, node, _model);
      }
    }));
    menu.add(_createMenuItem(bundle.getString(RENAME_ID), !isRoot, new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        FavoritesActionUtils.renameFavoriteItem(FavoritesNavigator.this, node, _model);
      }
    }));
    menu.add(_createMenuItem(bundle.getString(DELETE_ID), !isRoot, new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The item is removed only from the model; the tree follows the model's change.
        _model.removeFavoriteItem(node);
      }
    }));
  }

  /////////////////////////////////////
  // LazyNavigator implementation
  /////////////////////////////////////

  protected void doInitializationNow()
  {
    // The favorites node sits under an unlabelled root, so the tree shows it as its top item.
    TopicTreeNode favorites = _model.getFavoritesRoot();
    _pane = new TopicTreePane(new TopicTreeComponent(favorites.getParent(),
                                                     new FavoriteItemFactory(_model)));
    _pane.addTopicTreeListener(this);
    // The node is expanded only when its client data is a DTreeItem.
    if (favorites.getClientData() instanceof DTreeItem)
      ((DTreeItem)favorites.getClientData()).setExpanded(true);
    setLayout(new BorderLayout());
    add(_pane, BorderLayout.CENTER);
  }

  /**
   * The favorites come from the model, not from views.
   */
  protected void addViewNow(View view)
  {
  }

  /**
   * The favorites come from the model, not from views.
   */
  protected void removeViewNow(View view)
  {
  }

  private static JMenuItem _createMenuItem(String text, boolean enabled, ActionListener listener)
  {
    // The text is shown without its mnemonic marker.
    JMenuItem menuItem = new JMenuItem(StringUtils.stripMnemonic(text));
    menuItem.setEnabled(enabled);
    menuItem.addActionListener(listener);
    return menuItem;
  }

  private static final String MISC_RESOURCE_BUNDLE = "oracle.help.resource.MiscBundle";
  private static final String DEFAULT_LABEL_ID = "addfavoriteitem.favorites";
  private static final String NEW_FOLDER_ID = "addfavoriteitem.newfolderdot";
  private static final String RENAME_ID = "addfavoriteitem.renamedot";
  private static final String DELETE_ID = "addfavoriteitem.delete";

  private FavoritesModel _model;
  private TopicTreePane _pane;
}
