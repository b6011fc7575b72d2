/*
 * Holds the settings of one named window kind of a book: title, default flag, size, position,
 * three colours and a toolbar. The book is fixed at construction, and every other field starts
 * null or false until its setter runs, so getters may return null. The size and position setters
 * take text and each wraps it in a new WindowCoordinate, replacing the previous one.
 */
package oracle.help.common;

import java.awt.Color;

import oracle.help.library.Book;

/**
 * A named kind of help window of a book: size, position, colours, title and toolbar.
 */
public class WindowType
{
  /**
   * The book has no setter, so it stays the one given here for the life of the object.
   */
  public WindowType(Book book)
  {
    _book = book;
  }

  public Book getBook()
  {
    return _book;
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public String getTitle()
  {
    return _title;
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  public boolean isDefault()
  {
    return _default;
  }

  public void setDefault(boolean isDefault)
  {
    _default = isDefault;
  }

  public WindowCoordinate getHeight()
  {
    return _height;
  }

  /**
   * Each call builds a fresh coordinate from the text rather than changing the one held.
   */
  public void setHeight(String text)
  {
    _height = new WindowCoordinate(text);
  }

  public WindowCoordinate getWidth()
  {
    return _width;
  }

  public void setWidth(String text)
  {
    _width = new WindowCoordinate(text);
  }

  public WindowCoordinate getX()
  {
    return _x;
  }

  public void setX(String text)
  {
    _x = new WindowCoordinate(text);
  }

  public WindowCoordinate getY()
  {
    return _y;
  }

  public void setY(String text)
  {
    _y = new WindowCoordinate(text);
  }

  public Color getTextFG()
  {
    return _textFG;
  }

  public void setTextFG(Color color)
  {
    _textFG = color;
  }

  public Color getLinkFG()
  {
    return _linkFG;
  }

  public void setLinkFG(Color color)
  {
    _linkFG = color;
  }

  public Color getPageBG()
  {
    return _pageBG;
  }

  public void setPageBG(Color color)
  {
    _pageBG = color;
  }

  /**
   * Null until setToolbar is called, so callers must check before asking about buttons.
   */
  public WindowToolbar getToolbar()
  {
    return _toolbar;
  }

  public void setToolbar(WindowToolbar toolbar)
  {
    _toolbar = toolbar;
  }

  private Book _book;
  private String _name;
  private String _title;
  /**
   * False unless setDefault(true) is called.
   */
  private boolean _default;
  private WindowCoordinate _height;
  private WindowCoordinate _width;
  private WindowCoordinate _x;
  private WindowCoordinate _y;
  private Color _textFG;
  private Color _linkFG;
  private Color _pageBG;
  private WindowToolbar _toolbar;
}
