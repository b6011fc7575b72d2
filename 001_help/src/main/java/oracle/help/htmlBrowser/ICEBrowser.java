package oracle.help.htmlBrowser;

import ice.pilots.html4.Search;
import ice.pilots.html4.ThePilot;
import ice.storm.ContentLoader;
import ice.storm.Pilot;
import ice.storm.StormBase;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.print.Printable;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import oracle.help.htmlBrowser.print.ICEPrintImplJava2;

/**
 * A component that shows HTML pages. Links clicked in a page are followed inside the component,
 * and each is told to property change listeners as LINK_FOLLOWED_PROPERTY with the link's URL.
 * Printing renders into a second, hidden viewport, so it never changes the page shown.
 */
public class ICEBrowser extends JPanel
{
  public ICEBrowser()
  {
    super(new BorderLayout());
    // Field initialisers have run by now, so _stormBase and its viewport exist.
    JEditorPane pane = _stormBase.findViewportByName(_VIEWPORT).getComponent();
    pane.addHyperlinkListener(new HyperlinkListener()
    {
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
        // Only activations with a URL are followed; entering and leaving links is ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
        {
          try
          {
            showURL(e.getURL());
          }
          catch (IOException ex)
          {
            // The viewport is left empty when the link's target cannot be read.
          }
          // Fired even when the page could not be read; the null old value makes it fire for every
          // click, even of the same link.
          firePropertyChange(LINK_FOLLOWED_PROPERTY, null, e.getURL());
        }
      }
    });
    add(new JScrollPane(pane), BorderLayout.CENTER);
  }

  /**
   * Shows the page the URL names.
   */
  public void showURL(URL url) throws IOException
  {
    // Set before rendering, so it names the requested URL even when rendering throws.
    _currentURL = url;
    _stormBase.findViewportByName(_VIEWPORT).render(new ContentLoader(url, "text/html"));
  }

  public URL getCurrentURL()
  {
    return _currentURL;
  }

  /**
   * Returns the title of the page shown, or null.
   */
  public String getCurrentPageTitle()
  {
    Pilot pilot = _stormBase.findViewportByName(_VIEWPORT).getPilot();
    // Pages not shown by the HTML pilot have no title here.
    if (pilot instanceof ThePilot)
      return ((ThePilot)pilot).getDocument().getTitle();
    return null;
  }

  /**
   * Returns a search over the page shown.
   */
  public Search getSearch()
  {
    return _search;
  }

  public boolean isPrintingSupported()
  {
    return true;
  }

  /**
   * Asks the user for a printer and prints the pages.
   */
  public void printURLs(URL[] urls, Frame parent)
  {
    // Uses _printBase, so printing never re-renders the shown page.
    new ICEPrintImplJava2(_printBase, _VIEWPORT, parent).printURLs(urls);
  }

  /**
   * Returns a Printable over the pages of the URLs in turn.
   */
  public Printable getPrintable(URL[] urls)
  {
    return new ICEPrintImplJava2(_printBase, _VIEWPORT, null).getPrintable(urls);
  }

  public static final String LINK_FOLLOWED_PROPERTY = "linkFollowed";

  private StormBase _stormBase = new StormBase();
  private StormBase _printBase = new StormBase();
  /**
   * Must stay below _stormBase, whose initialiser has to run first.
   */
  private Search _search = new Search(_stormBase.findViewportByName(_VIEWPORT));
  private URL _currentURL;

  private static final String _VIEWPORT = "main";
}
