// Stand-in for the UI toolkit's double-buffered dialog (oracle.ewt.lwAWT.BufferedDialog): a small working replacement on Swing.
package oracle.ewt.lwAWT;

import java.awt.Frame;

import javax.swing.JDialog;

public class BufferedDialog extends JDialog {
  public BufferedDialog(Frame parent, boolean modal) {
    super(parent, modal);
  }
}
