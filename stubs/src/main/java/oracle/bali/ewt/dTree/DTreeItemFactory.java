// Stand-in for the UI toolkit's tree item factory (oracle.bali.ewt.dTree).
package oracle.bali.ewt.dTree;

/**
 * Makes the child items of a DTreeDeferringParent when they are first needed.
 */
public interface DTreeItemFactory
{
  /**
   * The item for entry index of parent.getModel(), or null for none.
   */
  public DTreeItem createItem(DTreeDeferringParent parent, int index);
}
