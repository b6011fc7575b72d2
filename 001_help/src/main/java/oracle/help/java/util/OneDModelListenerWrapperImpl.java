package oracle.help.java.util;

import java.util.ArrayList;

import oracle.bali.ewt.model.OneDModelListener;
import oracle.help.common.util.IndexedListListener;

/**
 * Wraps a OneDModelListener so that it can be registered with a model's ListenerManager, as a
 * TopicTreeNode's or KeywordModel's listener. Changes are passed on at once through the item
 * methods, or queued and passed on by fireCurrentEvent.
 */
public class OneDModelListenerWrapperImpl implements IndexedListListener
{
  public OneDModelListenerWrapperImpl(OneDModelListener listener)
  {
    _listener = listener;
  }

  public OneDModelListener getOneDModelListener()
  {
    return _listener;
  }

  /**
   * The item methods bypass the queue, so they reach the listener before any changes still queued.
   */
  public void itemAdded(int index)
  {
    _listener.itemAdded(index);
  }

  public void itemRemoved(int index)
  {
    _listener.itemRemoved(index);
  }

  public void itemInvalidated(int index)
  {
    _listener.itemInvalidated(index);
  }

  public void itemTextChanged(int index)
  {
    _listener.itemTextChanged(index);
  }

  public void queueItemAdded(int index)
  {
    // Indexes are passed on unchanged, so each must hold for the list as it is after the changes
    // queued before it.
    _queue.add(new int[] { _ADDED, index });
  }

  public void queueItemRemoved(int index)
  {
    _queue.add(new int[] { _REMOVED, index });
  }

  /**
   * Passes the queued changes on in the order they were queued.
   */
  public void fireCurrentEvent()
  {
    // The queue is swapped first, so changes queued while the listener runs wait for the next call
    // instead of extending this loop.
    ArrayList queued = _queue;
    _queue = new ArrayList();
    for (int i = 0; i < queued.size(); i++)
    {
      int[] change = (int[])queued.get(i);
      if (change[0] == _ADDED)
        itemAdded(change[1]);
      else
        itemRemoved(change[1]);
    }
  }

  private static final int _ADDED = 0;
  private static final int _REMOVED = 1;

  private final OneDModelListener _listener;
  private ArrayList _queue = new ArrayList();
}
