package oracle.help.wizard.base;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * One item of an IterativeWizardPane: the data it edits and the name it is listed under. A change
 * of the name is told to property change listeners as "_wspDisplayName".
 */
public class WizardSubpage {
  public WizardSubpage() {
    // No name and no data.
    this("", null);
  }

  public WizardSubpage(String displayName, Object data) {
    _displayName = displayName;
    _data = data;
  }

  public Object getData() {
    return _data;
  }

  public void setData(Object data) {
    _data = data;
  }

  public String getDisplayName() {
    return _displayName;
  }

  public void setDisplayName(String displayName) {
    String oldName = _displayName;
    _displayName = displayName;
    // PropertyChangeSupport fires nothing when old and new are equal and non-null, so repeating a
    // name tells no one; a change from a null name always fires.
    _changes.firePropertyChange("_wspDisplayName", oldName, displayName);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    _changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    _changes.removePropertyChangeListener(l);
  }

  private String _displayName;
  private Object _data;
  /**
   * Events carry this subpage as their source.
   */
  private PropertyChangeSupport _changes = new PropertyChangeSupport(this);
}
