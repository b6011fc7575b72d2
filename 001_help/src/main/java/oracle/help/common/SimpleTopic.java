/*
 * A topic whose label, target and icon can be changed after it is made, while its book is fixed.
 * The two-argument constructor leaves the target null, so hasTarget is false until setTarget gives
 * one; toString gives the label for display.
 */
package oracle.help.common;

import oracle.help.library.Book;

public class SimpleTopic implements Topic
{
  public SimpleTopic(String label, Book book)
  {
    this(label, null, book);
  }

  public SimpleTopic(String label, Target target, Book book)
  {
    _label = label;
    _target = target;
    _book = book;
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
  }

  public Target getTarget()
  {
    return _target;
  }

  public void setTarget(Target target)
  {
    _target = target;
  }

  public boolean hasTarget()
  {
    return _target != null;
  }

  /**
   * Null until setDefaultIcon is called, since no constructor sets it.
   */
  public Target getDefaultIcon()
  {
    return _defaultIcon;
  }

  public void setDefaultIcon(Target icon)
  {
    _defaultIcon = icon;
  }

  public Book getParentBook()
  {
    return _book;
  }

  public String toString()
  {
    return _label;
  }

  private String _label;
  private Target _target;
  private Target _defaultIcon;
  private Book _book;
}
