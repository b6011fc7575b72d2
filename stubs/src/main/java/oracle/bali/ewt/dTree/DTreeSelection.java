// Stand-in for the UI toolkit's tree selection (oracle.bali.ewt.dTree).
package oracle.bali.ewt.dTree;

/**
 * The selected item of a DTree, if any.
 */
public class DTreeSelection
{
  public DTreeSelection()
  {
    this(null);
  }

  public DTreeSelection(DTreeItem item)
  {
    _item = item;
  }

  public DTreeItem getFirstItem()
  {
    return _item;
  }

  public int getCount()
  {
    return (_item == null) ? 0 : 1;
  }

  private final DTreeItem _item;
}
