// Stand-in for the UI toolkit's table selection (oracle.bali.ewt.selection).
package oracle.bali.ewt.selection;

/**
 * The selected rows of a table.
 */
public class TwoDSelection
{
  public TwoDSelection(int[] rows)
  {
    _rows = rows;
  }

  /** The selected row if exactly one row is selected, else -1. */
  public int getSingleRow()
  {
    return (_rows.length == 1) ? _rows[0] : -1;
  }

  private final int[] _rows;
}
