// Stand-in for the UI toolkit's base component (oracle.ewt.EwtComponent): a small working replacement on AWT.
package oracle.ewt;

import java.awt.Container;
import java.awt.Insets;

import oracle.ewt.painter.FixedBorderPainter;

/**
 * A lightweight AWT container whose border painter gives the space kept free around its children.
 */
public class EwtComponent extends Container {
  public void setBorderPainter(FixedBorderPainter painter) {
    _borderPainter = painter;
    invalidate();
  }

  public FixedBorderPainter getBorderPainter() {
    return _borderPainter;
  }

  public Insets getInsets() {
    return (_borderPainter == null) ? new Insets(0, 0, 0, 0) : _borderPainter.getInsets();
  }

  private FixedBorderPainter _borderPainter;
}
