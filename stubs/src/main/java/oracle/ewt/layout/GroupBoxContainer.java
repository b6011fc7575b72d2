// Stand-in for the UI toolkit's group box (oracle.ewt.layout.GroupBoxContainer): a small working replacement on AWT.
package oracle.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * A title over a framed box holding one content component.
 */
public class GroupBoxContainer extends LWContainer {
  public GroupBoxContainer() {
    super(new BorderLayout(0, 4));
    setBorderPainter(new FixedBorderPainter(0, 6, 6, 6));
  }

  public void setTitle(Component title) {
    _title = _replace(_title, title, BorderLayout.NORTH);
  }

  public void setContent(Component content) {
    _content = _replace(_content, content, BorderLayout.CENTER);
  }

  public void paint(Graphics g) {
    int top = (_title == null) ? 0 : _title.getY() + _title.getHeight();
    g.setColor(SystemColor.controlShadow);
    g.drawRect(0, top, getWidth() - 2, getHeight() - top - 2);
    g.setColor(SystemColor.controlLtHighlight);
    g.drawRect(1, top + 1, getWidth() - 2, getHeight() - top - 2);
    super.paint(g);
  }

  private Component _replace(Component old, Component c, String where) {
    if (old != null)
      remove(old);
    if (c != null)
      add(c, where);
    invalidate();
    repaint();
    return c;
  }

  private Component _title;
  private Component _content;
}
