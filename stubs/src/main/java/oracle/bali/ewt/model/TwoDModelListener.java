// Stand-in for the UI toolkit's table model listener (oracle.bali.ewt.model).
package oracle.bali.ewt.model;

import java.util.EventListener;

/**
 * Told about changes of the rows of an AbstractTwoDModel.
 */
public interface TwoDModelListener extends EventListener
{
  public void rowsAdded(TwoDModelEvent event);

  public void rowsRemoved(TwoDModelEvent event);

  /** The data of the rows changed (set or sorted). */
  public void rowsChanged(TwoDModelEvent event);
}
