package oracle.help.common;

import oracle.help.library.Book;

/**
 * A help topic: a label, the target it shows, an optional icon and the book it belongs to.
 */
public interface Topic
{
  public String getLabel();

  /**
   * This is null for a topic made without a target; check hasTarget first.
   */
  public Target getTarget();

  public boolean hasTarget();

  /**
   * The target of the topic's image, or null.
   */
  public Target getDefaultIcon();

  /**
   * The book the topic belongs to, or null.
   */
  public Book getParentBook();
}
