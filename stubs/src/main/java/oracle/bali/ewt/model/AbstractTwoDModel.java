// Stand-in for the UI toolkit's table model (oracle.bali.ewt.model): a small working replacement.
package oracle.bali.ewt.model;

import java.util.Enumeration;

import oracle.bali.share.event.ListenerManager;

/**
 * A grid of data objects addressed by (column, row) that tells listeners about row changes.
 */
public abstract class AbstractTwoDModel
{
  public abstract int getColumnCount();

  public abstract int getRowCount();

  public abstract Object getData(int column, int row);

  public void addModelListener(TwoDModelListener listener)
  {
    _listeners.addListener(listener);
  }

  protected void fireRowsAdded(int start, int count)
  {
    _fire(0, start, count);
  }

  protected void fireRowsRemoved(int start, int count)
  {
    _fire(1, start, count);
  }

  protected void fireRowsChanged(int start, int count)
  {
    _fire(2, start, count);
  }

  private void _fire(int kind, int start, int count)
  {
    TwoDModelEvent event = new TwoDModelEvent(this, start, count);
    Enumeration e = _listeners.getListeners();
    while (e != null && e.hasMoreElements())
    {
      TwoDModelListener l = (TwoDModelListener)e.nextElement();
      if (kind == 0)
        l.rowsAdded(event);
      else if (kind == 1)
        l.rowsRemoved(event);
      else
        l.rowsChanged(event);
    }
  }

  private final ListenerManager _listeners = new ListenerManager();
}
