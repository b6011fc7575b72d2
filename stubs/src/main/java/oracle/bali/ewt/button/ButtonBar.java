// Stand-in for the UI toolkit's button bar (oracle.bali.ewt.button): a small working replacement on JPanel.
package oracle.bali.ewt.button;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A row (or, with SwingConstants.VERTICAL, a column) of buttons.
 */
public class ButtonBar extends JPanel
{
  public ButtonBar()
  {
    setOrientation(SwingConstants.HORIZONTAL);
  }

  public void setOrientation(int orientation)
  {
    if (orientation == SwingConstants.VERTICAL)
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    else
      setLayout(new FlowLayout(FlowLayout.LEFT));
  }
}
