// Stand-in for the UI toolkit's grid (oracle.bali.ewt.grid): the cell area of a Swing JTable.
package oracle.bali.ewt.grid;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import oracle.bali.ewt.painter.TextPainter;

/**
 * The cells of a table: how they are selected and painted, and who gets their input.
 */
public class Grid
{
  public Grid(JTable table)
  {
    _table = table;
    table.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        int row = _table.rowAtPoint(e.getPoint());
        int column = _table.columnAtPoint(e.getPoint());
        if (row >= 0 && column >= 0)
          _handler.mouseClicked(e, Grid.this, _table.convertColumnIndexToModel(column), row);
      }
    });
    table.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        int row = _table.getSelectionModel().getLeadSelectionIndex();
        int column = _table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        _handler.keyPressed(e, Grid.this, column, row);
      }
    });
  }

  public void setGridSelectionManager(GeneralGridSelectionManager manager)
  {
    manager.install(_table);
  }

  /** Makes the table's preferred height show this many rows. */
  public void setPreferredRowsOnScreen(int rows)
  {
    _table.setPreferredScrollableViewportSize(new Dimension(
      _table.getPreferredScrollableViewportSize().width, rows * _table.getRowHeight()));
  }

  public void setColumnPainter(int column, TextPainter painter)
  {
    _table.getColumnModel().getColumn(column).setCellRenderer(painter);
  }

  public void setDefaultInputHandler(CellInputHandler handler)
  {
    _handler = handler;
  }

  private final JTable _table;
  private CellInputHandler _handler = new CellInputHandler();
}
