// Stand-in for the UI toolkit's tree item event (oracle.bali.ewt.dTree).
package oracle.bali.ewt.dTree;

import java.awt.AWTEvent;

/**
 * An event about an item of a DTree.
 */
public class DTreeItemEvent extends AWTEvent
{
  /** The id of an activation. */
  public static final int ITEM_ACTIVATE = 2004;

  public DTreeItemEvent(Object source, int id, DTreeItem item)
  {
    super(source, id);
    _item = item;
  }

  public DTreeItem getItem()
  {
    return _item;
  }

  private final DTreeItem _item;
}
