package oracle.help.common;

import java.net.URL;

/**
 * Where a topic or an image lives.
 */
public interface Target
{
  /**
   * The resolved location, or null when it cannot be resolved.
   */
  public URL getURL();
}
