package oracle.help.htmlBrowser;

import java.applet.AppletContext;
import java.net.URL;

/**
 * The web browser that hosts an applet, used to show pages: each URL goes to the applet
 * context's showDocument, into the named frame or window.
 */
public class NativeBrowser
{
  /**
   * @param targetFrame the frame or window the pages are shown in, e.g. "_blank"
   */
  public NativeBrowser(AppletContext appletContext, String targetFrame)
  {
    _appletContext = appletContext;
    _targetFrame = targetFrame;
  }

  public void showURL(URL url)
  {
    _appletContext.showDocument(url, _targetFrame);
    // showDocument reports nothing back, so this is the URL asked for, not one known to be shown.
    _currentURL = url;
  }

  /**
   * The URL last shown, or null.
   */
  public URL getCurrentURL()
  {
    return _currentURL;
  }

  private AppletContext _appletContext;
  private String _targetFrame;
  private URL _currentURL;
}
