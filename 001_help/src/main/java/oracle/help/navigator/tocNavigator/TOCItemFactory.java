package oracle.help.navigator.tocNavigator;

import oracle.bali.ewt.dTree.DTreeDeferringParent;
import oracle.bali.ewt.dTree.DTreeItem;
import oracle.bali.ewt.dTree.DTreeItemFactory;
import oracle.help.common.TopicTreeNode;
import oracle.help.java.tree.TopicTreeItem;
import oracle.help.java.tree.TopicTreeModel;

/**
 * Makes the table of contents items: a TOCBranchItem for a node with children, a TOCLeafItem
 * otherwise. Each node gets its item as client data.
 */
public class TOCItemFactory implements DTreeItemFactory
{
  /**
   * The client data set below is how TOCNavigator finds the item of a view's node so it can open
   * it.
   */
  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    TopicTreeNode node = (TopicTreeNode)parent.getModel().getData(index);
    // A null node at the index gives a null item rather than an exception.
    if (node == null)
    {
      return null;
    }

    TopicTreeItem item;
    if (node.isBranch())
    {
      // A branch wraps its own node in a new model, and its children are made from that model in
      // turn.
      item = new TOCBranchItem(new TopicTreeModel(node));
    }
    else
    {
      item = new TOCLeafItem();
    }

    // set up linkage between the tree item and the node
    node.setClientData(item);
    return item;
  }
}
