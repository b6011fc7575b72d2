// Stand-in for the UI toolkit's image set painter (oracle.ewt.painter.ImageSetPainter): a small working replacement on AWT.
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.graphics.ImageStrip;

/**
 * Paints the first image of an image strip centred in the rectangle.
 */
public class ImageSetPainter implements Painter {
  public ImageSetPainter(ImageStrip strip) {
    _strip = strip;
  }

  public void paint(Graphics g, int x, int y, int width, int height) {
    _strip.paintImage(g, 0, x + (width - _strip.getImageWidth()) / 2,
                      y + (height - _strip.getImageHeight()) / 2);
  }

  private ImageStrip _strip;
}
