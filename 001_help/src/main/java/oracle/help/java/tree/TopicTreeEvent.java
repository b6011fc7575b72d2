package oracle.help.java.tree;

import java.awt.AWTEvent;

/**
 * An event about a TopicTreeItem; id 2002 requests a popup menu for it.
 */
public class TopicTreeEvent extends AWTEvent
{
  /**
   * The id is an AWTEvent id; TopicTreeItem sends 2002 for popup requests.
   */
  public TopicTreeEvent(Object source, int id, TopicTreeItem item)
  {
    super(source, id);
    _item = item;
  }

  public TopicTreeItem getTopicTreeItem()
  {
    return _item;
  }

  private TopicTreeItem _item;
}
