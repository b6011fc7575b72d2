// Stand-in for the UI toolkit's button (oracle.ewt.lwAWT.LWButton): a small working replacement on Swing.
package oracle.ewt.lwAWT;

import javax.swing.JButton;

public class LWButton extends JButton {
  public LWButton(String label) {
    super(label);
  }
}
