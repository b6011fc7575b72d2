// Stand-in for the UI toolkit's table resize listener (oracle.bali.ewt.table).
package oracle.bali.ewt.table;

import java.util.EventListener;

/**
 * Told when the user drags a column border. The stand-in's rows cannot be resized, so the row
 * methods are never called.
 */
public interface TableResizeListener extends EventListener
{
  public void columnResizing(TableEvent event);

  public void columnResized(TableEvent event);

  public void rowResizing(TableEvent event);

  public void rowResized(TableEvent event);
}
