// Stand-in for the UI toolkit's dialog button bar (oracle.bali.ewt.button).
package oracle.bali.ewt.button;

import java.awt.FlowLayout;

/**
 * The buttons of a dialog, in a row at the right.
 */
public class DialogButtonBar extends ButtonBar
{
  public DialogButtonBar()
  {
    setLayout(new FlowLayout(FlowLayout.RIGHT));
  }
}
