package oracle.help.navigator;

import java.awt.AWTEvent;

import oracle.help.common.Topic;

/**
 * A topic selected or activated in a navigator.
 */
public class NavigatorEvent extends AWTEvent
{
  /**
   * Above AWTEvent.RESERVED_ID_MAX (1999), so these ids do not clash with AWT's own.
   */
  public static final int TOPIC_SELECTED = 2000;
  public static final int TOPIC_ACTIVATED = 2001;

  public NavigatorEvent(Navigator source, int id, Topic topic)
  {
    // The modifier defaults to 0.
    this(source, id, topic, 0);
  }

  /**
   * @param modifier how the topic was activated, e.g. 1 for a plain activation
   */
  public NavigatorEvent(Navigator source, int id, Topic topic, int modifier)
  {
    super(source, id);
    _topic = topic;
  }

  public Topic getTopic()
  {
    return _topic;
  }

  private Topic _topic;
}
