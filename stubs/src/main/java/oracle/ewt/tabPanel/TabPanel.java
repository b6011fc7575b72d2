// Stand-in for the UI toolkit's tab panel (oracle.ewt.tabPanel.TabPanel): a small working replacement on Swing.
package oracle.ewt.tabPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Pages shown one at a time, picked by their tabs.
 */
public class TabPanel extends LWComponent {
  public TabPanel() {
    setLayout(new BorderLayout());
    add(_tabs, BorderLayout.CENTER);
  }

  public TabPanelPage addPage(String label, Component content) {
    TabPanelPage page = new TabPanelPage(content);
    _tabs.addTab(label, page);
    return page;
  }

  private JTabbedPane _tabs = new JTabbedPane();
}
