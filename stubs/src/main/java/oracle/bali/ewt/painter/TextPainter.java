// Stand-in for the UI toolkit's text painter (oracle.bali.ewt.painter): a Swing cell renderer.
package oracle.bali.ewt.painter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints a cell's data as left-justified text.
 */
public class TextPainter extends DefaultTableCellRenderer
{
  public TextPainter()
  {
    setHorizontalAlignment(LEFT);
  }
}
