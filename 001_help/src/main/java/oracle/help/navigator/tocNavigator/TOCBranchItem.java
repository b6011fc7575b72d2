/*
 * A tree item for a contents node that has children. It gives the tree a model of its child nodes
 * and one factory, shared by all branch items, that makes the child items. Its icon is an open or
 * a closed book, picked from its expansion state each time it is asked for.
 */
package oracle.help.navigator.tocNavigator;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.bali.ewt.dTree.DTreeDeferringParent;
import oracle.bali.ewt.dTree.DTreeItemFactory;
import oracle.bali.ewt.model.OneDModel;
import oracle.help.java.tree.TopicTreeItem;
import oracle.help.java.util.ImageLoader;

/**
 * A table of contents item with children: the nodes of the given model, made by the item
 * factory when first shown. It shows an open or a closed book.
 */
public class TOCBranchItem extends TopicTreeItem implements DTreeDeferringParent
{
  public TOCBranchItem(OneDModel source)
  {
    _source = source;
  }

  public OneDModel getModel()
  {
    return _source;
  }

  public DTreeItemFactory getItemFactory()
  {
    return _itemFactory;
  }

  public Icon getIcon()
  {
    // The state is read on every call, so opening or closing the item needs no icon update of its
    // own.
    return isExpanded() ? getExpandedIcon() : getCollapsedIcon();
  }

  protected ImageIcon getExpandedIcon()
  {
    // The image is loaded on the first request only; later calls return the cached icon.
    if (_expandedIcon == null)
    {
      Image image = ImageLoader.loadImage(TOCBranchItem.class, "images/openbook.gif");
      _expandedIcon = new ImageIcon(image);
    }
    return _expandedIcon;
  }

  protected ImageIcon getCollapsedIcon()
  {
    if (_collapsedIcon == null)
    {
      Image image = ImageLoader.loadImage(TOCBranchItem.class, "images/closedbook.gif");
      _collapsedIcon = new ImageIcon(image);
    }
    return _collapsedIcon;
  }

  /**
   * Static, so every branch item shows the same two icon objects.
   */
  private static ImageIcon _expandedIcon = null;
  private static ImageIcon _collapsedIcon = null;
  /**
   * A single factory serves all branch items; it makes a TOCBranchItem or TOCLeafItem for each
   * child index of an item's model.
   */
  private static final DTreeItemFactory _itemFactory = new TOCItemFactory();

  private OneDModel _source;
}
