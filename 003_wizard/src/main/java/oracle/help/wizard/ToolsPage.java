/*
 * Builds the wizard page where a source tool and a target browser are picked, and moves both
 * choices to and from a WizardProperties object that the caller passes in. createComponents lays
 * out a label and drop-down for each, stacked in one column, then preselects them from stored
 * values. validatePage writes the current selections back under the tool and browser keys. The
 * choices exist only after createComponents, so it must run before validatePage.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.help.wizard.base.BaseHelpWizardPage;

class ToolsPage extends BaseHelpWizardPage {
    
    public ToolsPage(WizardProperties properties) {
        super();

        _wizardProperties = properties;
    }
    
     /**
      * Creates all of the components for this page
      *
      * @param panel The container for this page's components.
      */
    protected void createComponents(Container panel) {
        panel.setLayout(new BorderLayout());

        GridBagLayout gbl = new GridBagLayout();
        
        Container mainPanel = new LWContainer();
        mainPanel.setLayout(gbl);

        GridBagConstraints constraints;
        
        constraints = new GridBagConstraints();
        // REMAINDER ends the row after every add, so label, choice, label and choice stack in one
        // column; this one constraints object is reused for all four adds.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1;
        constraints.insets.top = 5;
        constraints.insets.left = 5;
        constraints.insets.right = 5;
        constraints.insets.bottom = 5;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        mainPanel.add(new LWLabel(getStringResource("WIZARD_TOOLS_TOOL_LABEL")), constraints);
        
        _toolChoice = new LWChoice();

        for (int i=0; i<TOOLS.length; i++) {
            _toolChoice.addItem(TOOLS[i]);
        }

        mainPanel.add(_toolChoice, constraints);
        
        // Only the adds after this point get the larger top gap, which separates the browser pair
        // from the tool pair.
        constraints.insets.top = 10;

        mainPanel.add(new LWLabel(getStringResource("WIZARD_TOOLS_BROWSER_LABEL")), constraints);

        _browserChoice = new LWChoice();

        for (int i=0; i<BROWSERS.length; i++) {
            _browserChoice.addItem(BROWSERS[i]);
        }

        mainPanel.add(_browserChoice, constraints);

        // NORTH keeps the grid at its preferred height at the top instead of stretching it down
        // the page.
        panel.add(mainPanel, BorderLayout.NORTH);
        
        // Runs after both choices are filled, so stored values can select matching items.
        _initializeComponents();
    }

    /**
     * Gets the Title Resource Key for this page.
     *
     * @return The Title Resource Key for this page.
     */
    protected String getTitleKey() {
        return _TITLE_KEY;
    }

    /**
     * Gets the Caption Resource Key for this page.
     *
     * @return The Caption Resource Key for this page.
     */
    protected String getCaptionKey() {
        return _CAPTION_KEY;
    }

    /**
     * Validates this page, returning true if its contents are OK.
     *
     * @return true if the page is valid and false otherwise.
     */
    protected boolean validatePage() {
        // When the base check fails, nothing is written to the properties.
        if (! super.validatePage()) {
            return false;
        }

        _wizardProperties.setWizardProperty(WizardProperties.WIZARD_KEY_TOOL, _toolChoice.getSelectedItem());
        _wizardProperties.setWizardProperty(WizardProperties.WIZARD_KEY_BROWSER, _browserChoice.getSelectedItem());

        return true;
    }

    private void _initializeComponents() {
        String    tool    = _wizardProperties.getWizardProperty(WizardProperties.WIZARD_KEY_TOOL);
        String    browser = _wizardProperties.getWizardProperty(WizardProperties.WIZARD_KEY_BROWSER);
        
        // A null value means the key was never set, so the choice keeps its default selection.
        if (tool != null) {
            _toolChoice.select(tool);
        }

        if (browser != null) {
            _browserChoice.select(browser);
        }
    }
    
    /**
     * Read in _initializeComponents and written in validatePage.
     */
    private WizardProperties  _wizardProperties;
    
    private LWChoice     _toolChoice;
    private LWChoice     _browserChoice;
    
    private static final String          _TITLE_KEY                  = "WIZARD_TOOLS_TITLE";
    private static final String          _CAPTION_KEY                = "WIZARD_TOOLS_TEXT";
    
    /**
     * The entry's text equals WizardProperties.WIZARD_VALUE_TOOL_ROBOHTML_HTMLHELP, and the
     * BROWSERS entry equals WIZARD_VALUE_BROWSER_ICEBROWSER, so validatePage stores those exact
     * values.
     */
    private static final String[]        TOOLS                       =
    {
        "RoboHTML 2000 -- HTMLHelp"
    };
    
    private static final String[]        BROWSERS                    =
    {
        "ICE Browser 5.0 (default)"
    };
}
