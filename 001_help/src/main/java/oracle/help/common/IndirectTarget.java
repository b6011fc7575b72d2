package oracle.help.common;

import java.net.URL;

import oracle.help.library.Book;

/**
 * A target given by map id, resolved through the map of its book.
 */
public class IndirectTarget implements Target
{
  public IndirectTarget(Book book, String id)
  {
    _book = book;
    _id = id;
  }

  public URL getURL()
  {
    // The id is mapped again on every call, so a target without a book never has a URL.
    return (_book != null) ? _book.mapIDToURL(_id) : null;
  }

  public String getID()
  {
    return _id;
  }

  public String toString()
  {
    return _id;
  }

  private Book _book;
  private String _id;
}
