package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A target given by URL, relative to the data file of its view, or absolute when there is no view.
 */
public class SimpleURLTarget implements Target
{
  public SimpleURLTarget(View view, String url)
  {
    _view = view;
    _url = url;
  }

  public URL getURL()
  {
    try
    {
      // Without a view there is no base. The text must then be an absolute URL, else parsing fails
      // and null is returned.
      URL base = (_view != null) ? _view.getDataURL() : null;
      // Relative text resolves against the view's data file. With a base of .../book/toc.xml,
      // "a/b.html" gives .../book/a/b.html.
      return new URL(base, oracle.help.common.util.Canonicalizer.fixSeparators(_url));
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  public String toString()
  {
    return _url;
  }

  private View _view;
  private String _url;
}
