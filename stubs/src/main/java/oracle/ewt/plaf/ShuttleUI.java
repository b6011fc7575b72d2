// Stand-in for the UI toolkit's shuttle look (oracle.ewt.plaf.ShuttleUI): a small working replacement on AWT.
package oracle.ewt.plaf;

import java.awt.Component;
import java.awt.Image;

/**
 * The look of a list with add and remove buttons: it draws the buttons' images.
 */
public interface ShuttleUI {
  Image createButtonImage(Component c, int type);
}
