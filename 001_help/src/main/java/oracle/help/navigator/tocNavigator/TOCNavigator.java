/*
 * Builds the contents tab. The topic tree of each contents view is hung under one root node that
 * has no topic, and a TopicTreePane shows that root through a TOCItemFactory. The top item of each
 * view tree is opened. Views added or removed later change the root's children, and the root's
 * listeners are told the index of the change; a map from view to node lets a removal find its
 * node. Selection and activation in the tree come back through the TopicTreeListener methods and
 * leave as navigator events.
 */
package oracle.help.navigator.tocNavigator;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JPopupMenu;

import oracle.bali.ewt.dTree.DTreeItem;
import oracle.help.common.SimpleTopic;
import oracle.help.common.Topic;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.tree.TopicTreeComponent;
import oracle.help.java.tree.TopicTreeItem;
import oracle.help.java.tree.TopicTreeListener;
import oracle.help.java.tree.TopicTreePane;
import oracle.help.java.util.OneDModelListenerWrapperImpl;
import oracle.help.navigator.LazyNavigator;
import oracle.help.navigator.NavigatorEvent;

/**
 * The contents: one tree whose top-level items are the topic trees of the contents views, each
 * under the view's title. A double click or Enter on an item activates its topic.
 */
public class TOCNavigator extends LazyNavigator implements TopicTreeListener
{
  public TOCNavigator()
  {
  }

  public Topic getCurrentSelection()
  {
    // Until initialization makes the pane, there is no selection and null is returned.
    TopicTreeItem item = (_pane != null) ? _pane.getSelectedItem() : null;
    return (item != null) ? item.getTopicTreeNode().getTopic() : null;
  }

  public String getDefaultLabel()
  {
    return ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale())
      .getString(DEFAULT_LABEL_ID);
  }

  /////////////////////////////////////
  // TopicTreeListener interface
  /////////////////////////////////////

  public void topicActivated(TopicTreeItem item, boolean newWindow)
  {
    Topic topic = (item != null) ? item.getTopicTreeNode().getTopic() : null;
    // Only a topic with a target is activated, so a node that only groups others fires nothing.
    // The newWindow flag is not used.
    if (topic != null && topic.hasTarget())
      fireNavigatorEvent(new NavigatorEvent(this, NavigatorEvent.TOPIC_ACTIVATED, topic, 1));
  }

  public void topicSelected(TopicTreeItem item)
  {
    Topic topic = (item != null) ? item.getTopicTreeNode().getTopic() : null;
    // This fires even when the topic is null, so listeners also hear of a cleared selection.
    fireNavigatorEvent(new NavigatorEvent(this, NavigatorEvent.TOPIC_SELECTED, topic));
  }

  public void popupDisplayed(TopicTreeItem item, JPopupMenu menu)
  {
  }

  /////////////////////////////////////
  // LazyNavigator implementation
  /////////////////////////////////////

  protected void doInitializationNow()
  {
    // The trees are hung under the root before the component is built on it, so they are its first
    // children.
    View[] views = getInitialViewsArray();
    for (int i = 0; i < views.length; i++)
      _addViewTree(views[i]);

    _pane = new TopicTreePane(new TopicTreeComponent(_root, new TOCItemFactory()));
    _pane.addTopicTreeListener(this);
    // Each top node is opened through the item that the factory stored on it as client data.
    for (int i = 0; i < _root.getNumChildren(); i++)
      _expand(_root.getChildByIndex(i));
    setLayout(new BorderLayout());
    add(_pane, BorderLayout.CENTER);
  }

  protected void addViewNow(View view)
  {
    if (_addViewTree(view))
    {
      // The new tree was appended, so it is the last child; with two views shown, the third is at
      // index 2.
      int index = _root.getNumChildren() - 1;
      // Each listener hears the new index so that the tree shows the row. The cast requires every
      // listener to be a OneDModelListenerWrapperImpl.
      Enumeration listeners = _root.getListenerManager().getListeners();
      while (listeners != null && listeners.hasMoreElements())
        ((OneDModelListenerWrapperImpl)listeners.nextElement()).itemAdded(index);
      _expand(_root.getChildByIndex(index));
    }
  }

  protected void removeViewNow(View view)
  {
    TopicTreeNode node = (TopicTreeNode)_viewNodes.remove(view);
    // A view that was never added has no node, and the index stays -1, so no event is sent.
    int index = (node != null) ? _root.removeChild(node) : -1;
    if (index != -1)
    {
      Enumeration listeners = _root.getListenerManager().getListeners();
      while (listeners != null && listeners.hasMoreElements())
        ((OneDModelListenerWrapperImpl)listeners.nextElement()).itemRemoved(index);
    }
  }

  /**
   * Puts the view's topic tree under the root, its top node labelled with the view's title.
   * A view without a topic tree is left out.
   */
  private boolean _addViewTree(View view)
  {
    // Only views whose type names this navigator are taken.
    if (view == null || !TYPE_TOC_NAVIGATOR.equals(view.getType()))
      return false;
    Object data = view.getViewData();
    if (!(data instanceof TopicTree))
      return false;
    TopicTreeNode node = ((TopicTree)data).getRoot();
    // A top node without its own topic gets one titled by the view, or by the book's title when
    // the view has none, so that the top item has a label.
    if (node.getTopic() == null)
    {
      String title = view.getTitle();
      if (title == null && view.getBook() != null)
        title = view.getBook().getBookTitle();
      node.setTopic(new SimpleTopic(title, view.getBook()));
    }
    _root.addChild(node);
    // The map is what lets removeViewNow find this node later.
    _viewNodes.put(view, node);
    return true;
  }

  /**
   * Opens the item of a view's tree, once the tree has made it.
   */
  private void _expand(TopicTreeNode node)
  {
    // The client data holds the item only after TOCItemFactory has made it; before that nothing is
    // opened.
    if (node.getClientData() instanceof DTreeItem)
      ((DTreeItem)node.getClientData()).setExpanded(true);
  }

  private static final String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";
  private static final String DEFAULT_LABEL_ID = "navigator.tocNavigator.default_label";
  private static final String TYPE_TOC_NAVIGATOR = "oracle.help.navigator.tocNavigator.TOCNavigator";

  private TopicTreeNode _root = new TopicTreeNode(null, null);
  private Map _viewNodes = new HashMap();
  private TopicTreePane _pane;
}
