// Stand-in for the UI toolkit's grid selection manager (oracle.bali.ewt.grid).
package oracle.bali.ewt.grid;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Decides what a click selects in a grid.
 */
public class GeneralGridSelectionManager
{
  private GeneralGridSelectionManager(int mode)
  {
    _mode = mode;
  }

  /** Clicks select one whole row at a time. */
  public static GeneralGridSelectionManager createSingleRowSelectionManager()
  {
    return new GeneralGridSelectionManager(ListSelectionModel.SINGLE_SELECTION);
  }

  void install(JTable table)
  {
    table.setSelectionMode(_mode);
    table.setRowSelectionAllowed(true);
    table.setColumnSelectionAllowed(false);
  }

  private final int _mode;
}
