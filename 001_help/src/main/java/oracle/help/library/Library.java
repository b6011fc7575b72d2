package oracle.help.library;

import java.net.URL;
import java.util.ArrayList;

/**
 * The books a help system shows together.
 */
public class Library
{
  public Library()
  {
  }

  /**
   * Adds a book once; adding it again does nothing.
   */
  public void addBook(Book book)
  {
    // Null is ignored. A book already present (by equals, which is identity for these books) is
    // not added again.
    if (book != null && !_books.contains(book))
      _books.add(book);
  }

  public Book[] getBooks()
  {
    return (Book[])_books.toArray(new Book[_books.size()]);
  }

  /**
   * The first book with the given title, or null.
   */
  public Book getBookByName(String title)
  {
    // A null title finds nothing.
    for (int i = 0; title != null && i < _books.size(); i++)
    {
      Book book = (Book)_books.get(i);
      if (title.equals(book.getBookTitle()))
        return book;
    }
    return null;
  }

  /**
   * The URL of the id in the first book that maps it, or null.
   */
  public URL mapIDToURL(String id)
  {
    // Books are searched in the order added, so the earlier book wins an id that two books map.
    for (int i = 0; i < _books.size(); i++)
    {
      URL url = ((Book)_books.get(i)).mapIDToURL(id);
      if (url != null)
        return url;
    }
    return null;
  }

  private ArrayList _books = new ArrayList();
}
