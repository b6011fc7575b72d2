// Stand-in for the UI toolkit's table event (oracle.bali.ewt.table).
package oracle.bali.ewt.table;

import java.util.EventObject;

/**
 * A change of the size of a column of a SpreadTable.
 */
public class TableEvent extends EventObject
{
  public TableEvent(SpreadTable source)
  {
    super(source);
  }
}
