package oracle.help.java.tree;

import java.awt.Point;
import java.util.EventListener;

/**
 * Told when a popup menu is requested on a TopicTreeComponent.
 */
public interface TreeComponentPopupListener extends EventListener
{
  /**
   * @param event the request, with id 2002 and the item it is for
   * @param location where the mouse was, in the tree's coordinates
   */
  public void popupRequested(TopicTreeEvent event, Point location);
}
