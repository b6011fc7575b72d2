// Stand-in for the UI toolkit's grid input handler (oracle.bali.ewt.grid).
package oracle.bali.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Gets the mouse clicks and key presses of a Grid's cells. The table itself already selects rows
 * on a press and moves the selection with the arrow keys; a handler adds to that, and a key it
 * consumes is not handled by the table.
 */
public class CellInputHandler
{
  public void mouseClicked(MouseEvent event, Grid grid, int column, int row)
  {
  }

  public void keyPressed(KeyEvent event, Grid grid, int column, int row)
  {
  }
}
