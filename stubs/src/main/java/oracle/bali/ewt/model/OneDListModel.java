// Stand-in for the UI toolkit's list model bridge (oracle.bali.ewt.model): a small working replacement.
package oracle.bali.ewt.model;

import javax.swing.AbstractListModel;

/**
 * A Swing ListModel showing a OneDModel and following its changes.
 */
public class OneDListModel extends AbstractListModel implements OneDModelListener
{
  public OneDListModel(OneDModel model)
  {
    _model = model;
    model.addModelListener(this);
  }

  public int getSize()
  {
    return _model.getItemCount();
  }

  public Object getElementAt(int index)
  {
    return _model.getData(index);
  }

  public void itemAdded(int index)
  {
    fireIntervalAdded(this, index, index);
  }

  public void itemRemoved(int index)
  {
    fireIntervalRemoved(this, index, index);
  }

  public void itemInvalidated(int index)
  {
    fireContentsChanged(this, index, index);
  }

  public void itemTextChanged(int index)
  {
    fireContentsChanged(this, index, index);
  }

  private final OneDModel _model;
}
