// Stand-in for the UI toolkit's tree item (oracle.bali.ewt.dTree): a small working replacement.
package oracle.bali.ewt.dTree;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;

import oracle.bali.ewt.model.OneDModelListener;

/**
 * An item of a DTree: an icon and a label, expanded or collapsed. An item that is a
 * DTreeDeferringParent has the entries of its model as children; they are made by its factory
 * when first needed and follow the model's changes. The children of an expanded item are always
 * made.
 */
public class DTreeItem
{
  public DTreeItem()
  {
  }

  public DTreeItem(Icon icon, String label)
  {
    _icon = icon;
    _label = label;
  }

  public Icon getIcon()
  {
    return _icon;
  }

  public String getLabel()
  {
    return _label;
  }

  /**
   * The model entry this item was made for by its deferring parent, or null.
   */
  public Object getData()
  {
    return _data;
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  /**
   * The tree showing this item, or null if it is not in one.
   */
  public DTree getTree()
  {
    DTreeItem top = this;
    while (top._parent != null)
      top = top._parent;
    return top._tree;
  }

  public boolean isExpanded()
  {
    return _expanded;
  }

  public void setExpanded(boolean expanded)
  {
    _expanded = expanded;
    for (int i = 0; expanded && i < getItemCount(); i++)
      getItem(i);
    _changed();
  }

  public int getItemCount()
  {
    return _children().size();
  }

  public DTreeItem getItem(int index)
  {
    ArrayList children = _children();
    DTreeItem item = (DTreeItem)children.get(index);
    if (item == null)
    {
      DTreeDeferringParent parent = (DTreeDeferringParent)this;
      item = parent.getItemFactory().createItem(parent, index);
      if (item != null)
      {
        item._parent = this;
        item._data = parent.getModel().getData(index);
        children.set(index, item);
      }
    }
    return item;
  }

  /**
   * Key input while this item is selected: Enter activates it, Right and Left expand and
   * collapse it.
   */
  public void processKeyEvent(KeyEvent e)
  {
    DTree tree = getTree();
    if (e.getID() != KeyEvent.KEY_PRESSED || tree == null)
      return;
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      tree.fireItemActivated(this);
    else if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_LEFT)
      setExpanded(e.getKeyCode() == KeyEvent.VK_RIGHT);
    else
      return;
    e.consume();
  }

  /**
   * Mouse input on this item, after the tree has done its selecting and activating. Item classes
   * override it to add their own reactions.
   */
  public void processMouseEvent(MouseEvent e)
  {
  }

  /** The child list, in step with the model's entry count; empty for a plain item. */
  private ArrayList _children()
  {
    if (!(this instanceof DTreeDeferringParent))
      return _children;
    if (_listener == null)
    {
      _listener = new ModelListener();
      ((DTreeDeferringParent)this).getModel().addModelListener(_listener);
    }
    int count = ((DTreeDeferringParent)this).getModel().getItemCount();
    while (_children.size() < count)
      _children.add(null);
    while (_children.size() > count)
      _drop((DTreeItem)_children.remove(_children.size() - 1));
    return _children;
  }

  /**
   * Takes a child out of the tree: moves the selection to this item if it was in the child (or
   * clears it under the root), and stops the child
   * and its made children listening to their models.
   */
  private void _drop(DTreeItem child)
  {
    if (child == null)
      return;
    DTree tree = getTree();
    if (tree != null && tree.isSelectedWithin(child))
      tree.setSelection(new DTreeSelection((_parent != null) ? this : null));
    child._release();
    child._parent = null;
  }

  private void _release()
  {
    if (_listener != null)
      ((DTreeDeferringParent)this).getModel().removeModelListener(_listener);
    _listener = null;
    for (int i = 0; i < _children.size(); i++)
      if (_children.get(i) != null)
        ((DTreeItem)_children.get(i))._release();
  }

  private void _changed()
  {
    DTree tree = getTree();
    if (tree != null)
    {
      tree.revalidate();
      tree.repaint();
    }
  }

  private class ModelListener implements OneDModelListener
  {
    public void itemAdded(int index)
    {
      _children.add(Math.min(index, _children.size()), null);
      if (_expanded)
        getItem(index);
      _changed();
    }

    public void itemRemoved(int index)
    {
      if (index < _children.size())
        _drop((DTreeItem)_children.remove(index));
      _changed();
    }

    /** The child is made anew, keeping its expansion and the selection. */
    public void itemInvalidated(int index)
    {
      if (index >= _children.size())
        return;
      DTreeItem old = (DTreeItem)_children.get(index);
      DTree tree = getTree();
      boolean selected = old != null && tree != null && tree.getSelection().getFirstItem() == old;
      _children.set(index, null);
      _drop(old);
      if (old != null && (_expanded || selected))
      {
        DTreeItem item = getItem(index);
        if (item != null && old.isExpanded())
          item.setExpanded(true);
        if (item != null && selected)
          tree.setSelection(new DTreeSelection(item));
      }
      _changed();
    }

    public void itemTextChanged(int index)
    {
      _changed();
    }
  }

  DTree _tree;
  private Icon _icon;
  private String _label;
  private Object _data;
  private DTreeItem _parent;
  private boolean _expanded;
  private final ArrayList _children = new ArrayList();
  private OneDModelListener _listener;
}
