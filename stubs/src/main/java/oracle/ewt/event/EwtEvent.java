// Stand-in for the UI toolkit's event (oracle.ewt.event.EwtEvent): a small working replacement on AWT.
package oracle.ewt.event;

import java.util.EventObject;

/**
 * An event with a numeric id telling what happened.
 */
public class EwtEvent extends EventObject {
  public EwtEvent(Object source, int id) {
    super(source);
    _id = id;
  }

  public int getID() {
    return _id;
  }

  private int _id;
}
