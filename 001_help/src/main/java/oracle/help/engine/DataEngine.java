package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import oracle.help.common.View;

/**
 * Turns the data file of a view into the object its navigator shows. The engine is named by
 * class in the view's data element and made by name, so subclasses need a public no-argument
 * constructor.
 */
public abstract class DataEngine
{
  /**
   * @param view the view the data belongs to
   * @param basePath a unique identifier, typically the path, of the data file
   * @param url the data file
   * @param urlEncoding the character set of the file, or null for UTF-8
   */
  public abstract Object createDataObject(View view, String basePath, URL url, String urlEncoding)
    throws IOException;

  /**
   * The caller closes the reader; an unknown encoding name fails with an
   * UnsupportedEncodingException.
   */
  protected BufferedReader _getBufferedReader(URL url, String encoding) throws IOException
  {
    return new BufferedReader(new InputStreamReader(url.openStream(),
                                                    (encoding != null) ? encoding : "UTF-8"));
  }
}
