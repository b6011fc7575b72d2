// Stand-in for the UI toolkit's tree (oracle.bali.ewt.dTree): a small working replacement on Swing.
package oracle.bali.ewt.dTree;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.LookAndFeel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import oracle.bali.share.event.ListenerManager;

/**
 * Shows the descendants of a root item (not the root itself) one per row, indented, with an
 * expand handle, icon and label. A press selects an item (on its handle it expands or collapses
 * it), a double click or Enter activates it, Up and Down move the selection. Every selection
 * change fires the property change "selection". Key events go to the selected item and mouse
 * events to the item under the mouse, after the tree's own handling.
 */
public class DTree extends JComponent implements Scrollable
{
  public DTree()
  {
    setOpaque(true);
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    updateUI();
  }

  public void updateUI()
  {
    LookAndFeel.installColorsAndFont(this, "Tree.background", "Tree.foreground", "Tree.font");
  }

  /** Shows the children of root; the root is expanded. */
  public void setRoot(DTreeItem root)
  {
    if (_root != null)
      _root._tree = null;
    _root = root;
    root._tree = this;
    setSelection(new DTreeSelection());
    root.setExpanded(true);
  }

  /**
   * Listeners hear of selection changes only, as the toolkit's tree reports no other property.
   */
  public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
  {
    super.addPropertyChangeListener("selection", listener);
  }

  public DTreeSelection getSelection()
  {
    return _selection;
  }

  public void setSelection(DTreeSelection selection)
  {
    DTreeSelection old = _selection;
    _selection = (selection != null) ? selection : new DTreeSelection();
    repaint();
    firePropertyChange("selection", old, _selection);
  }

  public SelectionManager getSelectionManager()
  {
    return _selectionManager;
  }

  public void addActivateListener(DTreeActivateListener listener)
  {
    _activateListeners.addListener(listener);
  }

  /** Expands the item's ancestors and scrolls the item into view. */
  public void makeVisible(DTreeItem item)
  {
    for (DTreeItem p = item.getParent(); p != null; p = p.getParent())
      if (!p.isExpanded())
        p.setExpanded(true);
    int row = _rows().indexOf(item);
    if (row < 0)
      return;
    // Lay out now, so the tree already has the size that holds the row.
    invalidate();
    Container pane = SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
    if (pane != null)
      pane.validate();
    scrollRectToVisible(new Rectangle(0, row * _rowHeight(), 1, _rowHeight()));
  }

  /** Selects items for the tree. */
  public class SelectionManager
  {
    public void selectItem(DTreeItem item)
    {
      setSelection(new DTreeSelection(item));
    }
  }

  void fireItemActivated(DTreeItem item)
  {
    DTreeItemEvent event = new DTreeItemEvent(this, DTreeItemEvent.ITEM_ACTIVATE, item);
    Enumeration e = _activateListeners.getListeners();
    while (e != null && e.hasMoreElements())
      ((DTreeActivateListener)e.nextElement()).dTreeItemActivate(event);
  }

  /** Whether the selected item is item or one of its descendants. */
  boolean isSelectedWithin(DTreeItem item)
  {
    for (DTreeItem i = _selection.getFirstItem(); i != null; i = i.getParent())
      if (i == item)
        return true;
    return false;
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    List rows = _rows();
    FontMetrics fm = getFontMetrics(getFont());
    int width = 0;
    for (int i = 0; i < rows.size(); i++)
    {
      DTreeItem item = (DTreeItem)rows.get(i);
      int x = _labelX(item) + (int)BasicGraphicsUtils.getStringWidth(this, fm, _label(item)) + 4;
      width = Math.max(width, x);
    }
    return new Dimension(width, rows.size() * _rowHeight());
  }

  protected void paintComponent(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    Rectangle clip = g.getClipBounds();
    FontMetrics fm = getFontMetrics(getFont());
    g.setFont(getFont());
    int h = _rowHeight();
    List rows = _rows();
    for (int i = 0; i < rows.size(); i++)
    {
      int y = i * h;
      if (clip != null && (y + h < clip.y || y > clip.y + clip.height))
        continue;
      DTreeItem item = (DTreeItem)rows.get(i);
      int x = _depth(item) * _INDENT;
      if (item.getItemCount() > 0)
      {
        // A boxed plus or minus.
        int cx = x + _INDENT / 2, cy = y + h / 2;
        g.setColor(Color.gray);
        g.drawRect(cx - 4, cy - 4, 8, 8);
        g.setColor(getForeground());
        g.drawLine(cx - 2, cy, cx + 2, cy);
        if (!item.isExpanded())
          g.drawLine(cx, cy - 2, cx, cy + 2);
      }
      Icon icon = item.getIcon();
      if (icon != null)
        icon.paintIcon(this, g, x + _INDENT, y + (h - icon.getIconHeight()) / 2);
      String label = _label(item);
      int lx = _labelX(item);
      g.setColor(getForeground());
      if (item == _selection.getFirstItem())
      {
        g.setColor(UIManager.getColor("Tree.selectionBackground"));
        g.fillRect(lx - 2, y, (int)BasicGraphicsUtils.getStringWidth(this, fm, label) + 4, h);
        g.setColor(UIManager.getColor("Tree.selectionForeground"));
      }
      BasicGraphicsUtils.drawString(this, (Graphics2D)g, label, lx,
                                    y + (h - fm.getHeight()) / 2 + fm.getAscent());
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    List rows = _rows();
    int row = (e.getY() >= 0) ? e.getY() / _rowHeight() : -1;
    if (row < 0 || row >= rows.size())
      return;
    DTreeItem item = (DTreeItem)rows.get(row);
    int x = _depth(item) * _INDENT;
    if (e.getX() >= x && e.getX() < x + _INDENT && item.getItemCount() > 0)
    {
      // On the expand handle.
      if (e.getID() == MouseEvent.MOUSE_PRESSED)
        item.setExpanded(!item.isExpanded());
      return;
    }
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      requestFocusInWindow();
      if (_selection.getFirstItem() != item)
        _selectionManager.selectItem(item);
    }
    else if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2
             && SwingUtilities.isLeftMouseButton(e))
    {
      fireItemActivated(item);
    }
    item.processMouseEvent(e);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    DTreeItem item = _selection.getFirstItem();
    if (item != null)
      item.processKeyEvent(e);
    int code = e.getKeyCode();
    if (!e.isConsumed() && e.getID() == KeyEvent.KEY_PRESSED
        && (code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN))
    {
      List rows = _rows();
      int row = rows.indexOf(item) + ((code == KeyEvent.VK_DOWN) ? 1 : -1);
      if (row >= 0 && row < rows.size())
      {
        _selectionManager.selectItem((DTreeItem)rows.get(row));
        makeVisible((DTreeItem)rows.get(row));
      }
      e.consume();
    }
    // The tree's own handling comes first, so a consumed key skips the scroll pane's bindings.
    super.processKeyEvent(e);
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
  {
    return _rowHeight();
  }

  public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
  {
    return (orientation == SwingConstants.VERTICAL) ? visible.height : visible.width;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    return getParent() instanceof JViewport
      && getParent().getWidth() > getPreferredSize().width;
  }

  public boolean getScrollableTracksViewportHeight()
  {
    return getParent() instanceof JViewport
      && getParent().getHeight() > getPreferredSize().height;
  }

  /** The shown items, top to bottom: the root's children and the children of expanded items. */
  private List _rows()
  {
    List rows = new ArrayList();
    if (_root != null)
      _addRows(_root, rows);
    return rows;
  }

  private void _addRows(DTreeItem parent, List rows)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      DTreeItem item = parent.getItem(i);
      if (item != null)
      {
        rows.add(item);
        if (item.isExpanded())
          _addRows(item, rows);
      }
    }
  }

  /** 0 for the root's children. */
  private int _depth(DTreeItem item)
  {
    int depth = -1;
    for (DTreeItem p = item.getParent(); p != null; p = p.getParent())
      depth++;
    return depth;
  }

  private int _labelX(DTreeItem item)
  {
    Icon icon = item.getIcon();
    return (_depth(item) + 1) * _INDENT + ((icon != null) ? icon.getIconWidth() + 4 : 0);
  }

  private static String _label(DTreeItem item)
  {
    String label = item.getLabel();
    return (label != null) ? label : "";
  }

  private int _rowHeight()
  {
    return Math.max(getFontMetrics(getFont()).getHeight(), 16) + 2;
  }

  private static final int _INDENT = 16;

  private DTreeItem _root;
  private DTreeSelection _selection = new DTreeSelection();
  private final SelectionManager _selectionManager = new SelectionManager();
  private final ListenerManager _activateListeners = new ListenerManager();
}
