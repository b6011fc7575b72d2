// Stand-in for the UI toolkit's table header (oracle.bali.ewt.header): a Swing JTableHeader.
package oracle.bali.ewt.header;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The column titles of a table; their mouse input goes to the item input handler.
 */
public class Header extends JTableHeader
{
  public Header(TableColumnModel model)
  {
    super(model);
  }

  public void setCanMoveItems(boolean canMove)
  {
    setReorderingAllowed(canMove);
  }

  public void setHeaderSelectionManager(GeneralHeaderSelectionManager manager)
  {
    _selectionManager = manager;
  }

  public void setItemInputHandler(HeaderItemInputHandler handler)
  {
    _handler = handler;
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    _route(e);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    _route(e);
  }

  private void _route(MouseEvent e)
  {
    int column = columnAtPoint(e.getPoint());
    if (_handler == null || column < 0)
      return;
    int item = getColumnModel().getColumn(column).getModelIndex();
    switch (e.getID())
    {
      case MouseEvent.MOUSE_CLICKED:  _handler.mouseClicked(e, this, item); break;
      case MouseEvent.MOUSE_PRESSED:  _handler.mousePressed(e, this, item); break;
      case MouseEvent.MOUSE_RELEASED: _handler.mouseReleased(e, this, item); break;
      case MouseEvent.MOUSE_ENTERED:  _handler.mouseEntered(e, this, item); break;
      case MouseEvent.MOUSE_EXITED:   _handler.mouseExited(e, this, item); break;
      case MouseEvent.MOUSE_MOVED:    _handler.mouseMoved(e, this, item); break;
      case MouseEvent.MOUSE_DRAGGED:  _handler.mouseDragged(e, this, item); break;
    }
  }

  private GeneralHeaderSelectionManager _selectionManager =
    GeneralHeaderSelectionManager.getNullHeaderSelectionManager();
  private HeaderItemInputHandler _handler;
}
