// Stand-in for the UI toolkit's painter (oracle.ewt.painter.Painter): a small working replacement on AWT.
package oracle.ewt.painter;

import java.awt.Graphics;

/**
 * Something that paints itself into a rectangle.
 */
public interface Painter {
  void paint(Graphics g, int x, int y, int width, int height);
}
