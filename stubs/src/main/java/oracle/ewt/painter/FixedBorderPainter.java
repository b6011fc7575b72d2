// Stand-in for the UI toolkit's fixed border painter (oracle.ewt.painter.FixedBorderPainter): a small working replacement on AWT.
package oracle.ewt.painter;

import java.awt.Insets;

/**
 * An empty border of fixed widths (top, left, bottom, right), optionally added around another one.
 */
public class FixedBorderPainter {
  public FixedBorderPainter(int top, int left, int bottom, int right) {
    this(null, top, left, bottom, right);
  }

  public FixedBorderPainter(FixedBorderPainter inner, int top, int left, int bottom, int right) {
    _insets = new Insets(top, left, bottom, right);
    if (inner != null) {
      Insets i = inner.getInsets();
      _insets.top += i.top;
      _insets.left += i.left;
      _insets.bottom += i.bottom;
      _insets.right += i.right;
    }
  }

  public Insets getInsets() {
    return (Insets) _insets.clone();
  }

  private Insets _insets;
}
