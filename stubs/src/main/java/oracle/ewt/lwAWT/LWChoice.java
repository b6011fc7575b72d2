// Stand-in for the UI toolkit's choice (oracle.ewt.lwAWT.LWChoice): a small working replacement on Swing.
package oracle.ewt.lwAWT;

import javax.swing.JComboBox;

/**
 * A drop-down list of strings with the AWT Choice's select and insert.
 */
public class LWChoice extends JComboBox<String> {
  public void select(int index) {
    setSelectedIndex(index);
  }

  /**
   * Selects the item with this text; a text that is not an item leaves the selection as it is.
   */
  public void select(String item) {
    setSelectedItem(item);
  }

  public void insert(String item, int index) {
    insertItemAt(item, index);
  }

  public String getSelectedItem() {
    return (String) super.getSelectedItem();
  }
}
