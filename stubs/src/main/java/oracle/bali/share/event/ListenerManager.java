// Stand-in for the UI toolkit's listener list (oracle.bali.share.event): a small working replacement.
package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds listeners in the order they were added.
 */
public class ListenerManager
{
  public void addListener(Object listener)
  {
    _listeners.addElement(listener);
  }

  public void removeListener(Object listener)
  {
    _listeners.removeElement(listener);
  }

  /**
   * The listeners as they are now, or null when there are none. The enumeration is a copy, so
   * listeners may be added or removed while it is walked.
   */
  public Enumeration getListeners()
  {
    if (_listeners.isEmpty())
      return null;
    return ((Vector)_listeners.clone()).elements();
  }

  private final Vector _listeners = new Vector();
}
