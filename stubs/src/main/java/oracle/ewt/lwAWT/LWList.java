// Stand-in for the UI toolkit's list (oracle.ewt.lwAWT.LWList): a small working replacement on Swing.
package oracle.ewt.lwAWT;

/**
 * A list of strings with the AWT List's add, remove, replaceItem and removeAll. Note that remove(int)
 * and removeAll() act on the items, as in the AWT List, not on child components.
 */
public class LWList extends LWDataSourceList {
  /**
   * Inserts the item at the index; -1 or an index past the end appends.
   */
  public void add(String item, int index) {
    changeQuietly(() -> {
      int count = getItemCount();
      getModel().add((index < 0 || index > count) ? count : index, item);
    });
  }

  public void remove(int index) {
    changeQuietly(() -> getModel().remove(index));
  }

  public void removeAll() {
    changeQuietly(() -> getModel().clear());
  }

  public void replaceItem(String item, int index) {
    changeQuietly(() -> getModel().set(index, item));
  }
}
