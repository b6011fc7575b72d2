// Stand-in for the UI toolkit's tab page (oracle.ewt.tabPanel.TabPanelPage): a small working replacement on AWT.
package oracle.ewt.tabPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import oracle.ewt.lwAWT.LWContainer;

/**
 * One page of a TabPanel, filled by its content.
 */
public class TabPanelPage extends LWContainer {
  TabPanelPage(Component content) {
    super(new BorderLayout());
    add(content, BorderLayout.CENTER);
  }
}
