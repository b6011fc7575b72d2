package oracle.help.common;

import java.util.ArrayList;

/**
 * A keyword of an index. Besides its sub keywords (children) it holds entries: the topics the
 * keyword leads to.
 */
public class KeywordTopicTreeNode extends TopicTreeNode
{
  public KeywordTopicTreeNode(View view, Topic topic)
  {
    super(view, topic);
  }

  public KeywordTopicTreeNode(View view, Topic topic, TopicTreeNode parent)
  {
    super(view, topic, parent);
  }

  public void addEntry(TopicTreeNode entry)
  {
    // Entries are kept apart from children, so they are not counted by getNumChildren or isBranch.
    _entries.add(entry);
  }

  /**
   * Adds a topic as an entry node of this keyword's view.
   */
  public void addEntry(Topic entry)
  {
    // The entry node takes this keyword's view. It is not a child of the keyword, so its parent
    // stays null.
    addEntry(new KeywordTopicTreeNode(getView(), entry));
  }

  public void removeAllEntries()
  {
    _entries.clear();
  }

  public ArrayList getEntries()
  {
    // The live list is returned; changes the caller makes change the keyword.
    return _entries;
  }

  private ArrayList _entries = new ArrayList();
}
