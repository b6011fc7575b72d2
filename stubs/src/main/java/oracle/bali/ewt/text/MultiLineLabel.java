// Stand-in for the UI toolkit's multi-line label (oracle.bali.ewt.text): a small working replacement.
package oracle.bali.ewt.text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * A label whose text is wrapped to its width.
 */
public class MultiLineLabel extends JComponent
{
  public MultiLineLabel(WordWrapper wrapper, String text)
  {
    _wrapper = wrapper;
    _text = (text != null) ? text : "";
    updateUI();
  }

  public void updateUI()
  {
    LookAndFeel.installColorsAndFont(this, "Label.background", "Label.foreground", "Label.font");
  }

  /** As wide as the longest line when wrapped to the current width (or 300 before layout). */
  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    List lines = _lines(fm);
    int width = 0;
    for (int i = 0; i < lines.size(); i++)
      width = Math.max(width, fm.stringWidth((String)lines.get(i)));
    return new Dimension(width, lines.size() * fm.getHeight());
  }

  protected void paintComponent(Graphics g)
  {
    FontMetrics fm = getFontMetrics(getFont());
    g.setFont(getFont());
    g.setColor(getForeground());
    List lines = _lines(fm);
    for (int i = 0; i < lines.size(); i++)
      BasicGraphicsUtils.drawString(this, (Graphics2D)g, (String)lines.get(i), 0,
                                    i * fm.getHeight() + fm.getAscent());
  }

  private List _lines(FontMetrics fm)
  {
    return _wrapper.wrap(_text, fm, (getWidth() > 0) ? getWidth() : 300);
  }

  private final WordWrapper _wrapper;
  private final String _text;
}
