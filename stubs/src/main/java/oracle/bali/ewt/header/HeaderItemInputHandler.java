// Stand-in for the UI toolkit's header input handler (oracle.bali.ewt.header).
package oracle.bali.ewt.header;

import java.awt.event.MouseEvent;

/**
 * Gets the mouse input on the items (column titles) of a Header.
 */
public interface HeaderItemInputHandler
{
  public void mouseClicked(MouseEvent e, Header header, int itemIndex);

  public void mousePressed(MouseEvent e, Header header, int itemIndex);

  public void mouseReleased(MouseEvent e, Header header, int itemIndex);

  public void mouseEntered(MouseEvent e, Header header, int itemIndex);

  public void mouseExited(MouseEvent e, Header header, int itemIndex);

  public void mouseMoved(MouseEvent e, Header header, int itemIndex);

  public void mouseDragged(MouseEvent e, Header header, int itemIndex);
}
