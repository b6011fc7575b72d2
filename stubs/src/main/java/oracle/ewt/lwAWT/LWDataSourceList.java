// Stand-in for the UI toolkit's list (oracle.ewt.lwAWT.LWDataSourceList): a small working replacement on Swing.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

/**
 * A scrolling list of strings that reports selection changes as the AWT List does: a user's change
 * sends DESELECTED for the old item and then SELECTED for the new one; changes made through the
 * methods send nothing.
 */
public class LWDataSourceList extends LWComponent implements ItemSelectable {
  public LWDataSourceList() {
    setLayout(new BorderLayout());
    _list = new JList<String>(_model);
    _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    _list.addListSelectionListener(this::_selectionChanged);
    // As in the AWT List, a click on the item already selected sends SELECTED again.
    _list.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        _pressedOn = _lastIndex;
      }

      public void mouseClicked(MouseEvent e) {
        int index = _list.locationToIndex(e.getPoint());
        if (index != -1 && index == _pressedOn && index == _lastIndex)
          processItemEvent(new ItemEvent(LWDataSourceList.this, ItemEvent.ITEM_STATE_CHANGED,
                                         getItem(index), ItemEvent.SELECTED));
      }
    });
    add(new JScrollPane(_list), BorderLayout.CENTER);
  }

  public void setMultipleMode(boolean multiple) {
    _list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                    : ListSelectionModel.SINGLE_SELECTION);
  }

  public int getItemCount() {
    return _model.getSize();
  }

  public String getItem(int index) {
    return _model.getElementAt(index);
  }

  public int getSelectedIndex() {
    return _list.getSelectedIndex();
  }

  public boolean isIndexSelected(int index) {
    return _list.isSelectedIndex(index);
  }

  public void select(int index) {
    _quiet++;
    try {
      _list.setSelectedIndex(index);
      _list.ensureIndexIsVisible(index);
    } finally {
      _quiet--;
    }
    _lastIndex = _list.getSelectedIndex();
  }

  public Object[] getSelectedObjects() {
    return _list.getSelectedValuesList().toArray();
  }

  public synchronized void addItemListener(ItemListener l) {
    _itemListener = AWTEventMulticaster.add(_itemListener, l);
  }

  public synchronized void removeItemListener(ItemListener l) {
    _itemListener = AWTEventMulticaster.remove(_itemListener, l);
  }

  protected void processItemEvent(ItemEvent e) {
    ItemListener l = _itemListener;
    if (l != null)
      l.itemStateChanged(e);
  }

  /**
   * Runs a change of the items without sending item events.
   */
  void changeQuietly(Runnable change) {
    _quiet++;
    try {
      change.run();
    } finally {
      _quiet--;
    }
    _lastIndex = _list.getSelectedIndex();
  }

  DefaultListModel<String> getModel() {
    return _model;
  }

  private void _selectionChanged(ListSelectionEvent e) {
    if (_quiet > 0 || e.getValueIsAdjusting())
      return;

    int index = _list.getSelectedIndex();
    if (index == _lastIndex)
      return;

    // A click that clears the selection puts the last one back, as a single choice list keeps one.
    if (index == -1) {
      select(_lastIndex);
      return;
    }

    int old = _lastIndex;
    _lastIndex = index;
    if (old != -1 && old < getItemCount())
      processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(old),
                                     ItemEvent.DESELECTED));
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(index),
                                   ItemEvent.SELECTED));
    _lastIndex = _list.getSelectedIndex();
  }

  private DefaultListModel<String> _model = new DefaultListModel<String>();
  private JList<String> _list;
  private ItemListener _itemListener;
  private int _quiet;
  private int _lastIndex = -1;
  private int _pressedOn = -1;
}
