package oracle.help.common.navigator.keywordNavigator;

import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;

/**
 * One row of the keyword navigator: a keyword or one of its entries.
 */
public interface TopicBaseBean
{
  public String getText();

  /**
   * The key rows are ordered by, kept apart from getText so that the shown text and the order can
   * differ.
   */
  public String getSortingText();

  public Topic getTopic();

  /**
   * The title of the book the topic comes from, or null.
   */
  public String getSource();

  public TopicTreeNode getTopicTreeNode();
}
