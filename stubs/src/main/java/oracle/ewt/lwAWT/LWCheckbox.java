// Stand-in for the UI toolkit's check box (oracle.ewt.lwAWT.LWCheckbox): a small working replacement on Swing.
package oracle.ewt.lwAWT;

import javax.swing.JCheckBox;

/**
 * A check box with the AWT Checkbox's getState and setState.
 */
public class LWCheckbox extends JCheckBox {
  public LWCheckbox(String label, boolean state) {
    super(label, state);
  }

  public boolean getState() {
    return isSelected();
  }

  public void setState(boolean state) {
    setSelected(state);
  }
}
