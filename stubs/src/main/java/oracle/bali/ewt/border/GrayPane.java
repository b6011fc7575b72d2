// Stand-in for the UI toolkit's gray pane (oracle.bali.ewt.border): a small working replacement on JPanel.
package oracle.bali.ewt.border;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Shows a component on a light gray ground inside a lowered border, so it stands out on a dark
 * background.
 */
public class GrayPane extends JPanel
{
  public GrayPane(Component content)
  {
    super(new BorderLayout());
    setBackground(new Color(0xcc, 0xcc, 0xcc));
    setBorder(BorderFactory.createLoweredBevelBorder());
    add(content, BorderLayout.CENTER);
  }
}
