// Stand-in for the HTML renderer's content loader (ice.storm.ContentLoader): names the URL to load.
package ice.storm;

import java.net.URL;

public class ContentLoader
{
  /** The content type is taken from the URL's connection when the page is read. */
  public ContentLoader(URL url, String contentType)
  {
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }

  private URL _url;
}
