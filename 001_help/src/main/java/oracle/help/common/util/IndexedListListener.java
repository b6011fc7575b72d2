package oracle.help.common.util;

import java.util.EventListener;

/**
 * Listener for changes of an indexed list, such as the keyword list of a KeywordModel.
 */
public interface IndexedListListener extends EventListener
{
  /** An item was inserted at index. */
  public void queueItemAdded(int index);

  /** The item at index was removed. */
  public void queueItemRemoved(int index);

  /** A batch of changes is complete. */
  public void fireCurrentEvent();
}
