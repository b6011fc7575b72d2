// Stand-in for the UI toolkit's list model (oracle.bali.ewt.model): a small working replacement.
package oracle.bali.ewt.model;

/**
 * An indexed list of data objects that tells listeners about its changes.
 */
public interface OneDModel
{
  public int getItemCount();

  public Object getData(int index);

  public void setData(int index, Object data);

  public void addModelListener(OneDModelListener listener);

  public void removeModelListener(OneDModelListener listener);
}
