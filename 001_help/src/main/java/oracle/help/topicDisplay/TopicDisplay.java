package oracle.help.topicDisplay;

import java.net.URL;

import oracle.help.common.Topic;

/**
 * Something that shows help topics, e.g. a topic window or the browser of an applet.
 */
public interface TopicDisplay
{
  /**
   * Throws TopicDisplayException when the topic's page cannot be found or shown.
   */
  public void displayTopic(Topic topic) throws TopicDisplayException;

  /**
   * The URL of the page shown, or null.
   */
  public URL getCurrentURL();

  /**
   * The title of the page shown, or null.
   */
  public String getCurrentPageTitle();

  public void dispose();
}
