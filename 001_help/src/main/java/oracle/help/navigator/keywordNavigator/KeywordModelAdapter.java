package oracle.help.navigator.keywordNavigator;

import java.util.Enumeration;

import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.OneDModelListener;
import oracle.bali.share.event.ListenerManager;
import oracle.help.common.View;
import oracle.help.common.navigator.keywordNavigator.KeywordIndexItem;
import oracle.help.common.navigator.keywordNavigator.KeywordModel;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.util.OneDModelListenerWrapperImpl;

/**
 * This is a thin wrapper around KeywordModel. It implements the OneDModel 
 * interface so the KeywordModel can be used in more general contexts.
 *
 */
public class KeywordModelAdapter
  extends KeywordModel
  implements OneDModel
{
  // prefix for the labels of indented (sub) items
  private final static String _SUB_ITEM_INDENT = "    ";

  public KeywordModelAdapter(
    View[] initialViews,
    String wordSeperator)
  {
    // uses the locale of the static locale context
    super(initialViews, StaticLocaleContext.getLocale(), wordSeperator);
  } // end of KeywordModelAdapter(View[],String)

  // ------------ OneDModel implementation
  /**
   * return the label text of the item at index, indented for sub items,
   * or null if there is no item.
   */
  public Object getData(
    int index)
  {
    KeywordIndexItem kii = super.getKeywordIndexItemForIndex(index);

    if (kii == null)
    {
      return null;
    }

    String labelText = kii.getText();
    if (kii.getIndent())
    {
      // Sub items are marked only by this leading space prefix in their label.
      labelText = _SUB_ITEM_INDENT + labelText;
    }

    return labelText;
  } // end of getData(int)

  /**
   * return the size of the model by delegating to getSize();
   */
  public int getItemCount()
  {
    return super.getSize();
  } // end of getItemCount()

  /**
   * noop - the model is read only.
   */
  public void setData(
    int index,
    Object data)
  {
  } // end of setData(int,Object)

  /**
   * add a OneDModelListener.
   */
  public void addModelListener(
    OneDModelListener listener)
  {
    // Each call wraps the listener in a new wrapper, so adding one listener twice registers it
    // twice; removeModelListener takes out only one of them.
    OneDModelListenerWrapperImpl lAdapter = 
      new OneDModelListenerWrapperImpl(listener);
    // delegate to super
    super.addIndexedListListener(lAdapter);
  } // addModelListener

  /**
   * remove a OneDModelListener.
   */
  public void removeModelListener(
    OneDModelListener listener)
  {
    ListenerManager lManager = super.getListenerManager();
    if (lManager == null)
    {
      return;
    }

    Enumeration listeners = lManager.getListeners();
    if (listeners == null)
    {
      return;
    }

    OneDModelListenerWrapperImpl toRemove = null;
    while (listeners.hasMoreElements())
    {
      // Every registered listener is cast to the wrapper type, so all listeners of this model must
      // be added through addModelListener.
      OneDModelListenerWrapperImpl l = 
        (OneDModelListenerWrapperImpl)listeners.nextElement();

      // Matching is by identity of the wrapped listener, not by equals.
      if (l.getOneDModelListener() == listener)
      {
        toRemove = l;
        break;
      }
    }

    if (toRemove != null)
    {
      super.removeIndexedListListener(toRemove);
    }
  } // end of removeModelListener(OneDModelListener)

} // end of class KeywordModelAdapter
