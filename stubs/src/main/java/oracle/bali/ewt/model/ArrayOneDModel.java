// Stand-in for the UI toolkit's array list model (oracle.bali.ewt.model): a small working replacement.
package oracle.bali.ewt.model;

import java.util.Enumeration;

import oracle.bali.share.event.ListenerManager;

/**
 * A OneDModel over a fixed array.
 */
public class ArrayOneDModel implements OneDModel
{
  public ArrayOneDModel(Object[] data)
  {
    _data = data;
  }

  public int getItemCount()
  {
    return _data.length;
  }

  public Object getData(int index)
  {
    return _data[index];
  }

  public void setData(int index, Object data)
  {
    _data[index] = data;
    Enumeration e = _listeners.getListeners();
    while (e != null && e.hasMoreElements())
      ((OneDModelListener)e.nextElement()).itemTextChanged(index);
  }

  public void addModelListener(OneDModelListener listener)
  {
    _listeners.addListener(listener);
  }

  public void removeModelListener(OneDModelListener listener)
  {
    _listeners.removeListener(listener);
  }

  private final Object[] _data;
  private final ListenerManager _listeners = new ListenerManager();
}
