// Stand-in for the UI toolkit's multi-line label (oracle.ewt.multiLineLabel.MultiLineLabel): a small working replacement on AWT.
package oracle.ewt.multiLineLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * A label whose text is wrapped to its width by a text wrapper. Before it has a width it prefers the
 * width that gives its preferred aspect ratio (width to height); a ratio of 0 asks for one line.
 */
public class MultiLineLabel extends LWComponent {
  public MultiLineLabel(WordWrapper wrapper, String text) {
    _wrapper = wrapper;
    _text = text;
    setFont(UIManager.getFont("Label.font"));
    setForeground(UIManager.getColor("Label.foreground"));
  }

  public void setText(String text) {
    _text = text;
    invalidate();
    repaint();
  }

  public void setPreferredAspectRatio(float ratio) {
    _ratio = ratio;
    invalidate();
  }

  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont());
    Insets in = getInsets();
    int width = getWidth() - in.left - in.right;
    if (width <= 0) {
      width = fm.stringWidth(_text);
      if (_ratio > 0)
        width = Math.min(width, (int) Math.sqrt(width * fm.getHeight() * _ratio));
    }
    int lines = _wrapper.wrapText(_text, fm, width).length;
    return new Dimension(width + in.left + in.right, lines * fm.getHeight() + in.top + in.bottom);
  }

  /**
   * A new width may need a new height, so the window lays out again after a change of width.
   */
  public void setBounds(int x, int y, int width, int height) {
    boolean resized = (width != getWidth());
    super.setBounds(x, y, width, height);
    if (resized) {
      invalidate();
      EventQueue.invokeLater(() -> {
        Window w = SwingUtilities.getWindowAncestor(this);
        if (w != null)
          w.validate();
      });
    }
  }

  public void paint(Graphics g) {
    FontMetrics fm = getFontMetrics(getFont());
    Insets in = getInsets();
    String[] lines = _wrapper.wrapText(_text, fm, getWidth() - in.left - in.right);
    g.setColor(isEnabled() ? getForeground() : Color.gray);
    g.setFont(getFont());
    for (int i = 0; i < lines.length; i++)
      g.drawString(lines[i], in.left, in.top + i * fm.getHeight() + fm.getAscent());
  }

  private WordWrapper _wrapper;
  private String _text;
  private float _ratio = 3.0f;
}
