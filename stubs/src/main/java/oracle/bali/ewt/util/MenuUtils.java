// Stand-in for the UI toolkit's menu utilities (oracle.bali.ewt.util).
package oracle.bali.ewt.util;

import java.awt.Component;

import javax.swing.JPopupMenu;

public class MenuUtils
{
  private MenuUtils()
  {
  }

  /** Shows the popup at (x, y) of the component, moved as needed to fit on the screen. */
  public static void showPopupMenu(JPopupMenu menu, Component component, int x, int y)
  {
    menu.show(component, x, y);
  }
}
