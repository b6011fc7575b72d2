package oracle.help.topicDisplay;

import java.net.URL;

import oracle.help.common.IndirectTarget;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.htmlBrowser.NativeBrowser;
import oracle.help.library.Library;

/**
 * Shows topics in the web browser that hosts an applet.
 */
public class BrowserTopicDisplay implements TopicDisplay
{
  /**
   * @param library the books whose maps resolve a topic id that its own book does not map
   */
  public BrowserTopicDisplay(NativeBrowser browser, Library library)
  {
    _browser = browser;
    _library = library;
  }

  public void displayTopic(Topic topic) throws TopicDisplayException
  {
    _browser.showURL(getTopicURL(topic, _library));
    // The label is kept only after showURL returns, so a failed display keeps the previous title.
    // A null topic never gets this far, because getTopicURL throws for it.
    _title = topic.getLabel();
  }

  public URL getCurrentURL()
  {
    return _browser.getCurrentURL();
  }

  /**
   * The label of the topic last shown; the host browser does not tell the page title.
   */
  public String getCurrentPageTitle()
  {
    return _title;
  }

  public void dispose()
  {
    // Calls made after dispose fail on the null browser.
    _browser = null;
    _library = null;
  }

  /**
   * The URL of the topic's target. An id that the topic's book does not map is looked up in the
   * library, when one is given.
   */
  static URL getTopicURL(Topic topic, Library library) throws TopicDisplayException
  {
    // The target's own URL comes first. The library is asked only for an indirect target that gave
    // no URL.
    Target target = (topic != null) ? topic.getTarget() : null;
    URL url = (target != null) ? target.getURL() : null;
    if (url == null && library != null && target instanceof IndirectTarget)
      url = library.mapIDToURL(((IndirectTarget)target).getID());
    // A null topic, a null target and an id that no book maps all end here.
    if (url == null)
      throw new TopicDisplayException("Cannot find the page of topic " +
                                      ((topic != null) ? topic.getLabel() : null) + " (" + target + ")");
    return url;
  }

  private NativeBrowser _browser;
  private Library _library;
  private String _title;
}
