// Stand-in for the UI toolkit's lightweight component (oracle.ewt.lwAWT.LWComponent): a small working replacement on AWT.
package oracle.ewt.lwAWT;

import java.util.Locale;

import javax.swing.UIManager;

import oracle.ewt.EwtComponent;

/**
 * A lightweight container that can hold back its repaints, looks its UI object up by class id and
 * is told its locale when it is first shown.
 */
public class LWComponent extends EwtComponent {
  public void freezeRepaints() {
    _frozen++;
  }

  public void unfreezeRepaints() {
    if (_frozen > 0 && --_frozen == 0)
      repaint();
  }

  public void repaint(long tm, int x, int y, int width, int height) {
    if (_frozen == 0)
      super.repaint(tm, x, y, width, height);
  }

  /**
   * The key of this component's UI object in the look and feel's defaults, or null for none.
   */
  public Object getUIClassID() {
    return null;
  }

  public Object getUI() {
    return _ui;
  }

  /**
   * Looks the UI object up again in the current look and feel.
   */
  public void updateUI() {
    Object id = getUIClassID();
    _ui = (id == null) ? null : UIManager.get(id);
    invalidate();
  }

  public void addNotify() {
    super.addNotify();

    Locale locale = getLocale();
    if (!locale.equals(_locale)) {
      // The first call has no earlier locale and passes the current one as old.
      Locale old = (_locale == null) ? locale : _locale;
      _locale = locale;
      updateLocale(old, locale);
    }
  }

  /**
   * Called when the component is first shown and whenever it is shown with a new locale;
   * subclasses load their texts here.
   */
  protected void updateLocale(Locale oldLocale, Locale newLocale) {
  }

  private int _frozen;
  private Object _ui;
  private Locale _locale;
}
