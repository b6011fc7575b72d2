// Stand-in for the UI toolkit's listener list (oracle.ewt.event.ListenerManager): a small working replacement.
package oracle.ewt.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/**
 * Holds listeners in the order they were added.
 */
public class ListenerManager {
  public synchronized void addListener(EventListener listener) {
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public synchronized void removeListener(EventListener listener) {
    _listeners.removeElement(listener);
  }

  /**
   * Enumerates a copy, so listeners may add or remove listeners while being told.
   */
  public synchronized Enumeration getListeners() {
    return ((Vector) _listeners.clone()).elements();
  }

  private Vector _listeners = new Vector();
}
