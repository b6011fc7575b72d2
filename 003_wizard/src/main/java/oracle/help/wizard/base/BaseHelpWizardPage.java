package oracle.help.wizard.base;

import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import oracle.ewt.lwAWT.LWContainer;

/**
 * A page of the HelpWizard. The wizard shows the texts under the page's title and caption keys
 * above it, has the page build its components into itself when it is first shown, and asks
 * validatePage before Next and Finish.
 */
public abstract class BaseHelpWizardPage extends LWContainer {
  /**
   * Creates all of the components of this page in the panel.
   *
   * @param panel The container for this page's components.
   */
  protected abstract void createComponents(Container panel);

  /**
   * Key of this page's title text in the wizard resources; a key the bundle lacks makes
   * getStringResource throw MissingResourceException when the page is shown.
   */
  protected abstract String getTitleKey();

  protected abstract String getCaptionKey();

  /**
   * Returns true if the page may be left. The base page has nothing to check.
   */
  protected boolean validatePage() {
    return true;
  }

  /**
   * Returns the text under the key in the wizard's resources.
   */
  public String getStringResource(String key) {
    // ResourceBundle.getString throws MissingResourceException for a key the bundle lacks and
    // NullPointerException for a null key; it never returns null.
    return _RESOURCES.getString(key);
  }

  /**
   * Shows the message in an error dialog over the page and waits until it is closed.
   */
  public void displayError(String message) {
    JOptionPane.showMessageDialog(this, message, getStringResource("WIZARD_ERROR_TITLE"),
                                  JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Loaded once for the class with the default locale at that time, so a later Locale.setDefault
   * does not reach pages.
   */
  private static final ResourceBundle _RESOURCES =
    ResourceBundle.getBundle("oracle.help.resource.WizardResources");
}
