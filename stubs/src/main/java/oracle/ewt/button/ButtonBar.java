// Stand-in for the UI toolkit's button bar (oracle.ewt.button.ButtonBar): a small working replacement on AWT.
package oracle.ewt.button;

import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWContainer;

/**
 * A row of buttons at the right end of its space.
 */
public class ButtonBar extends LWContainer {
  public ButtonBar() {
    super(new FlowLayout(FlowLayout.RIGHT, 5, 0));
  }
}
