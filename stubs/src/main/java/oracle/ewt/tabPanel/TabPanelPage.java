// Stand-in for the UI toolkit's tab page (oracle.ewt.tabPanel.TabPanelPage): a small working replacement on AWT.
package oracle.ewt.tabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.UIManager;

import oracle.ewt.lwAWT.LWContainer;

/**
 * One page of a TabPanel, filled by its content on the panel background.
 */
public class TabPanelPage extends LWContainer {
  TabPanelPage(Component content) {
    super(new BorderLayout());
    add(content, BorderLayout.CENTER);
  }

  public void paint(Graphics g) {
    g.setColor(UIManager.getColor("Panel.background"));
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paint(g);
  }
}
