// Stand-in for the UI toolkit's equal row layout (oracle.ewt.layout.EqualRowLayout): a small working replacement on AWT.
package oracle.ewt.layout;

import java.awt.GridLayout;

/**
 * Lays the components out in one row, all of the same width.
 */
public class EqualRowLayout extends GridLayout {
  public EqualRowLayout() {
    super(1, 0, 5, 0);
  }
}
