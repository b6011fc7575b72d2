// Stand-in for the UI toolkit's image canvas (oracle.bali.ewt.imageCanvas): a small working replacement.
package oracle.bali.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Shows an image at its own size.
 */
public class ImageCanvas extends JComponent
{
  public ImageCanvas(Image image)
  {
    _image = image;
  }

  public Dimension getPreferredSize()
  {
    if (_image == null)
      return new Dimension(0, 0);
    return new Dimension(_image.getWidth(this), _image.getHeight(this));
  }

  protected void paintComponent(Graphics g)
  {
    if (_image != null)
      g.drawImage(_image, 0, 0, this);
  }

  private final Image _image;
}
