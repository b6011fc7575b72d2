package oracle.help.common.util;

import java.io.File;

/**
 * Puts paths and URLs into one form.
 */
public class Canonicalizer
{
  private Canonicalizer()
  {
  }

  /**
   * Turns every backslash into a slash, e.g. "file:/C:\h\demo.hs" into "file:/C:/h/demo.hs".
   */
  public static String fixSeparators(String path)
  {
    return (path == null) ? null : path.replace('\\', '/');
  }

  /**
   * Joins a directory and a file name with exactly one separator between them.
   */
  public static String appendFileToPath(String dir, String file)
  {
    // A null or empty directory returns the file as given.
    if (dir == null || dir.length() == 0)
      return file;
    // Either separator counts: "h/" with "a.hs" gives "h/a.hs", and "h" gives "h", File.separator,
    // "a.hs".
    if (dir.endsWith("/") || dir.endsWith(File.separator))
      return dir + file;
    return dir + File.separator + file;
  }
}
