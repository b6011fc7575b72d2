// Stand-in for the UI toolkit's table (oracle.bali.ewt.table): a small working replacement on JTable.
package oracle.bali.ewt.table;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModelEvent;
import oracle.bali.ewt.model.TwoDModelListener;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.share.event.ListenerManager;

/**
 * A table showing an AbstractTwoDModel, with the column titles of a OneDModel. Header clicks go to
 * the header's item input handler, cell input to the grid's input handler, and every selection
 * change fires the property change "selection". Row headers are not shown.
 */
public class SpreadTable extends JTable
{
  public SpreadTable(AbstractTwoDModel data, OneDModel columnHeaderData, OneDModel rowHeaderData)
  {
    super(new Cells(data, columnHeaderData));
    _header = new Header(getColumnModel());
    setTableHeader(_header);
    _grid = new Grid(this);
    getSelectionModel().addListSelectionListener(e ->
      {
        if (!e.getValueIsAdjusting())
          firePropertyChange("selection", null, getSelection());
      });
    _header.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        if (_resizing)
        {
          _resizing = false;
          _fireResize(true);
        }
      }
    });
  }

  public Header getColumnHeader()
  {
    return _header;
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public TwoDSelection getSelection()
  {
    return new TwoDSelection(getSelectedRows());
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    setShowHorizontalLines(visible);
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    setShowVerticalLines(visible);
  }

  /** Makes the scroll unit a row rather than a pixel. */
  public void setScrollByRow(boolean byRow)
  {
    _scrollByRow = byRow;
  }

  public void setColumnWidth(int column, int width)
  {
    getColumnModel().getColumn(column).setPreferredWidth(width);
    getColumnModel().getColumn(column).setWidth(width);
  }

  public int getColumnWidth(int column)
  {
    return getColumnModel().getColumn(column).getWidth();
  }

  public void addResizeListener(TableResizeListener listener)
  {
    _resizeListeners.addListener(listener);
  }

  public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
  {
    if (_scrollByRow || orientation == SwingConstants.HORIZONTAL)
      return super.getScrollableUnitIncrement(visible, orientation, direction);
    return 1;
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    return new Dimension(getColumnModel().getTotalColumnWidth(),
                         super.getPreferredScrollableViewportSize().height);
  }

  public void columnMarginChanged(ChangeEvent e)
  {
    super.columnMarginChanged(e);
    if (_header != null && _header.getResizingColumn() != null)
    {
      _resizing = true;
      _fireResize(false);
    }
  }

  private void _fireResize(boolean done)
  {
    TableEvent event = new TableEvent(this);
    Enumeration e = _resizeListeners.getListeners();
    while (e != null && e.hasMoreElements())
    {
      TableResizeListener l = (TableResizeListener)e.nextElement();
      if (done)
        l.columnResized(event);
      else
        l.columnResizing(event);
    }
  }

  /**
   * The Swing table model over the two models.
   */
  private static class Cells extends AbstractTableModel implements TwoDModelListener
  {
    Cells(AbstractTwoDModel data, OneDModel columnHeaderData)
    {
      _data = data;
      _columnHeaderData = columnHeaderData;
      data.addModelListener(this);
    }

    public int getRowCount()
    {
      return _data.getRowCount();
    }

    public int getColumnCount()
    {
      return _data.getColumnCount();
    }

    public Object getValueAt(int row, int column)
    {
      return _data.getData(column, row);
    }

    public String getColumnName(int column)
    {
      return (_columnHeaderData != null) ? String.valueOf(_columnHeaderData.getData(column))
                                         : super.getColumnName(column);
    }

    public void rowsAdded(TwoDModelEvent e)
    {
      fireTableRowsInserted(e.getRowStartIndex(), e.getRowStartIndex() + e.getRowCount() - 1);
    }

    public void rowsRemoved(TwoDModelEvent e)
    {
      fireTableRowsDeleted(e.getRowStartIndex(), e.getRowStartIndex() + e.getRowCount() - 1);
    }

    public void rowsChanged(TwoDModelEvent e)
    {
      fireTableRowsUpdated(e.getRowStartIndex(), e.getRowStartIndex() + e.getRowCount() - 1);
    }

    private final AbstractTwoDModel _data;
    private final OneDModel _columnHeaderData;
  }

  private final Header _header;
  private final Grid _grid;
  private final ListenerManager _resizeListeners = new ListenerManager();
  private boolean _scrollByRow;
  private boolean _resizing;
}
