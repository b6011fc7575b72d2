package oracle.help.java.tree;

import java.util.EventListener;

import javax.swing.JPopupMenu;

/**
 * Told about the items of a TopicTreePane being activated, selected, or asked for a popup menu.
 */
public interface TopicTreeListener extends EventListener
{
  /**
   * The item's topic should be shown, in a new window if newWindow is true.
   */
  public void topicActivated(TopicTreeItem item, boolean newWindow);

  /**
   * The selection changed; item is the selected item or null.
   */
  public void topicSelected(TopicTreeItem item);

  /**
   * A popup menu for the item is about to be shown; the listener may add its menu items to it.
   */
  public void popupDisplayed(TopicTreeItem item, JPopupMenu popup);
}
