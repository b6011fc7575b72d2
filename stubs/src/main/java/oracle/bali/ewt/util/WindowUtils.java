// Stand-in for the UI toolkit's window utilities (oracle.bali.ewt.util): a small working replacement.
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class WindowUtils
{
  private WindowUtils()
  {
  }

  /** Centers the window on the screen. */
  public static void centerWindow(Window window)
  {
    window.setLocationRelativeTo(null);
  }

  /** Centers the window over a component, or on the screen if it is not showing. */
  public static void centerWindow(Window window, Component over)
  {
    window.setLocationRelativeTo(over);
  }

  /** A listener that hides and disposes a window when the user closes it. */
  public static WindowListener getWindowCloser()
  {
    return _CLOSER;
  }

  private static final WindowListener _CLOSER = new WindowAdapter()
  {
    public void windowClosing(WindowEvent e)
    {
      e.getWindow().setVisible(false);
      e.getWindow().dispose();
    }
  };
}
