// Stand-in for the UI toolkit's list model listener (oracle.bali.ewt.model).
package oracle.bali.ewt.model;

import java.util.EventListener;

/**
 * Told about changes of a OneDModel. Indices are those after the change.
 */
public interface OneDModelListener extends EventListener
{
  public void itemAdded(int index);

  /** The item that was at index is gone. */
  public void itemRemoved(int index);

  /** The item at index must be built anew (e.g. it gained or lost children). */
  public void itemInvalidated(int index);

  /** Only the text of the item at index changed. */
  public void itemTextChanged(int index);
}
