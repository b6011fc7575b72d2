package oracle.help.java.tree;

import java.awt.event.MouseEvent;

import oracle.bali.ewt.dTree.DTree;
import oracle.bali.ewt.dTree.DTreeDeferredChild;
import oracle.bali.ewt.dTree.DTreeItem;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;

/**
 * A tree item showing a TopicTreeNode, made by an item factory from the model entry of its
 * parent. A right click asks its TopicTreeComponent for a popup menu.
 */
public class TopicTreeItem extends DTreeItem implements DTreeDeferredChild
{
  public TopicTreeNode getTopicTreeNode()
  {
    // The item's data must be a TopicTreeNode or null, or this throws ClassCastException.
    return (TopicTreeNode)getData();
  }

  /**
   * The node's topic, or null.
   */
  public Topic getTopic()
  {
    TopicTreeNode node = getTopicTreeNode();
    return (node != null) ? node.getTopic() : null;
  }

  /**
   * Null when the item has no node or no topic.
   */
  public String getLabel()
  {
    Topic topic = getTopic();
    return (topic != null) ? topic.getLabel() : null;
  }

  public void processMouseEvent(MouseEvent e)
  {
    DTree tree = getTree();
    // Only popup triggers in a TopicTreeComponent are passed on; every other mouse event ends
    // here.
    if (e.isPopupTrigger() && tree instanceof TopicTreeComponent)
    {
      // 2002 is the popup request event id
      ((TopicTreeComponent)tree).firePopupRequested(new TopicTreeEvent(tree, 2002, this),
                                                    e.getPoint());
    }
  }
}
