// Stand-in for the UI toolkit's label (oracle.ewt.lwAWT.LWLabel): a small working replacement on Swing.
package oracle.ewt.lwAWT;

import javax.swing.JLabel;

public class LWLabel extends JLabel {
  public LWLabel() {
  }

  public LWLabel(String text) {
    super(text);
  }
}
