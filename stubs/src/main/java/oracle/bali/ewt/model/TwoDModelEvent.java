// Stand-in for the UI toolkit's table model event (oracle.bali.ewt.model).
package oracle.bali.ewt.model;

import java.util.EventObject;

/**
 * A change of count rows starting at a row.
 */
public class TwoDModelEvent extends EventObject
{
  public TwoDModelEvent(Object source, int rowStart, int rowCount)
  {
    super(source);
    _rowStart = rowStart;
    _rowCount = rowCount;
  }

  public int getRowStartIndex()
  {
    return _rowStart;
  }

  public int getRowCount()
  {
    return _rowCount;
  }

  private final int _rowStart;
  private final int _rowCount;
}
