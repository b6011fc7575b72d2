// Stand-in for the UI toolkit's lightweight container (oracle.ewt.lwAWT.LWContainer): a small working replacement on AWT.
package oracle.ewt.lwAWT;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

/**
 * A lightweight container; like a Panel it lays out with a FlowLayout unless told otherwise.
 */
public class LWContainer extends LWComponent {
  public LWContainer() {
    this(new FlowLayout());
  }

  public LWContainer(LayoutManager layout) {
    setLayout(layout);
  }
}
