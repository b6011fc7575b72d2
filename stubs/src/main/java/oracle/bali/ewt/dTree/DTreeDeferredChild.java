// Stand-in for the UI toolkit's lazily made tree item (oracle.bali.ewt.dTree).
package oracle.bali.ewt.dTree;

/**
 * Marks a DTreeItem that a DTreeItemFactory makes for a DTreeDeferringParent; its model entry is
 * then its getData().
 */
public interface DTreeDeferredChild
{
}
