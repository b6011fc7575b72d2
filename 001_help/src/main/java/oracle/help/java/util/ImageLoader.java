package oracle.help.java.util;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import oracle.help.common.Target;

/**
 * Loads images fully, so they can be used at once.
 */
public class ImageLoader
{
  private ImageLoader()
  {
  }

  /**
   * Loads an image resource found relative to a class, e.g. "images/open.gif" beside it.
   */
  public static Image loadImage(Class owner, String path)
  {
    return loadImage(owner.getResource(path), path);
  }

  /**
   * Loads the image a target (such as a topic's icon) points to.
   */
  public static Image loadImage(Target target)
  {
    // A null target is named "null" in the error message.
    return loadImage((target != null) ? target.getURL() : null, String.valueOf(target));
  }

  /**
   * A missing URL or a read failure prints a message and returns null; ImageIO.read also returns
   * null, without a message, for a format it cannot read.
   */
  private static Image loadImage(URL url, String name)
  {
    try
    {
      if (url != null)
        return ImageIO.read(url);
    }
    catch (IOException e)
    {
    }
    System.err.println("Cannot load image " + name);
    return null;
  }
}
