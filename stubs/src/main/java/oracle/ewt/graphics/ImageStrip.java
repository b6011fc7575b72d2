// Stand-in for the UI toolkit's image strip (oracle.ewt.graphics.ImageStrip): a small working replacement on AWT.
package oracle.ewt.graphics;

import java.awt.Graphics;
import java.awt.Image;

/**
 * One image holding a row of equally wide images.
 */
public class ImageStrip {
  public ImageStrip(Image image, int count) {
    _image = image;
    _count = count;
  }

  public int getImageWidth() {
    return Math.max(_image.getWidth(null), 0) / _count;
  }

  public int getImageHeight() {
    return Math.max(_image.getHeight(null), 0);
  }

  /**
   * Draws the image at the given index of the strip with its top left corner at x, y.
   */
  public void paintImage(Graphics g, int index, int x, int y) {
    int w = getImageWidth();
    int h = getImageHeight();
    g.drawImage(_image, x, y, x + w, y + h, index * w, 0, (index + 1) * w, h, null);
  }

  private Image _image;
  private int _count;
}
