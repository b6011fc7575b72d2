package oracle.help.common;

import oracle.help.library.Book;

/**
 * The data of a contents or keyword view: a root node without a topic, whose children are the
 * top-level items.
 */
public class TopicTree
{
  /**
   * @param book the book of the view, or null
   * @param basePath a unique identifier, typically the path, of the data file
   */
  public TopicTree(Book book, String basePath)
  {
    // The root has no view and no topic, so its toString gives the empty string.
    _root = new TopicTreeNode(null, null);
  }

  public TopicTreeNode getRoot()
  {
    return _root;
  }

  private TopicTreeNode _root;
}
