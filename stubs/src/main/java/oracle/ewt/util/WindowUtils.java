// Stand-in for the UI toolkit's window helpers (oracle.ewt.util.WindowUtils): a small working replacement on AWT.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

public class WindowUtils {
  private WindowUtils() {
  }

  /**
   * The frame that holds the component, or null if it is in none.
   */
  public static Frame parentFrame(Component c) {
    while (c != null && !(c instanceof Frame))
      c = c.getParent();
    return (Frame) c;
  }

  /**
   * Centres the window over its parent, or on the screen when the parent is null.
   */
  public static void centerWindow(Window window, Window parent) {
    window.setLocationRelativeTo(parent);
  }
}
