package oracle.help.common;

import oracle.help.library.Book;

/**
 * The data of a contents or keyword view: a root node without a topic, whose children are the
 * top-level items.
 */
public class TopicTree
{
  public TopicTree(Book book, String basePath)
  {
    _book = book;
    _basePath = basePath;
    _root = new TopicTreeNode(null, null);
  }

  public TopicTreeNode getRoot()
  {
    return _root;
  }

  public Book getBook()
  {
    return _book;
  }

  public String getBasePath()
  {
    return _basePath;
  }

  private Book _book;
  private String _basePath;
  private TopicTreeNode _root;
}
