// Stand-in for the UI toolkit's table model listener adapter (oracle.bali.ewt.model).
package oracle.bali.ewt.model;

/**
 * A TwoDModelListener that ignores every change; subclasses pick the ones they need.
 */
public class TwoDModelAdapter implements TwoDModelListener
{
  public void rowsAdded(TwoDModelEvent event)
  {
  }

  public void rowsRemoved(TwoDModelEvent event)
  {
  }

  public void rowsChanged(TwoDModelEvent event)
  {
  }
}
