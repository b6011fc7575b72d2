/*
 * Drives a Views page inside a live HelpWizard frame over a help set written to a temporary
 * folder. The page overrides displayError so error texts go into a list instead of a modal dialog.
 * Each test finds components by type or by button text, works them on the Swing event thread, and
 * then checks the recorded errors, the page's or dialog's state, or the values in the
 * WizardProperties both pages share. The frame is disposed after each test.
 */
package oracle.help.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.HelpWizard;
import oracle.help.wizard.base.IterativeWizardPane;
import oracle.help.wizard.base.WizardSubpage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Views page in a shown wizard (needs a display, e.g. Xvfb); errors are recorded instead of
 * shown.
 */
class ViewPageTest {
  /**
   * Shared by the Views and Tools pages, so assertions read whatever the wizard stored here.
   */
  WizardProperties properties = new WizardProperties();
  List<String> errors = new ArrayList<String>();
  ViewPage page;
  JFrame frame;

  @BeforeEach
  void show(@TempDir Path dir) throws Exception {
    File file = WizardPropertiesTest.writeHelpSet(dir);
    properties.loadProperties(file);
    SwingUtilities.invokeAndWait(() -> {
      // The override keeps the base page's modal error dialog from blocking the event thread that
      // the tests run their clicks on.
      page = new ViewPage(properties) {
        public void displayError(String message) {
          errors.add(message);
        }
      };
      frame = new JFrame();
      // The wizard shows the first page from its constructor, so the Views page is built at once;
      // the Tools page is built only when Next first shows it.
      frame.add(new HelpWizard(new BaseHelpWizardPage[] { page, new ToolsPage(properties) }));
      frame.setSize(700, 500);
      frame.setVisible(true);
    });
  }

  @AfterEach
  void close() throws Exception {
    SwingUtilities.invokeAndWait(() -> frame.dispose());
  }

  @Test
  void missingDataFileIsRefused() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // The first file prompt found depth first is taken as the data field; writeHelpSet writes no
      // missing.toc in the folder.
      find(page, FilePromptContainer.class).get(0).getTextField().setText("missing.toc");
      assertFalse(page.validatePage());
    });
    // Exactly one error, and the loaded view still names book.toc, so a refused page stores
    // nothing.
    assertEquals(List.of(page.getStringResource("WIZARD_VIEWS_ERROR")), errors);
    assertEquals("book.toc", properties.getHelpSetSectionsByID("view")[0].getDataLocationString());
  }

  @Test
  void customTypeNeedsBothFieldsAndANewName() throws Exception {
    LWChoice type = find(page, LWChoice.class).get(0);
    // Picking the last entry, Custom..., opens the modal dialog.
    SwingUtilities.invokeLater(() -> type.select(type.getItemCount() - 1));
    // The selection is posted with invokeLater because the modal dialog would block an
    // invokeAndWait until it closed; waitForDialog polls from the test thread instead.
    BufferedDialog dialog = waitForDialog();
    List<LWTextField> fields = find(dialog, LWTextField.class);
    LWButton add = find(dialog, LWButton.class).get(0);

    // With both fields still empty, this click must record the blank error first.
    SwingUtilities.invokeAndWait(() -> add.doClick());
    // Both fields are filled, but this name must still be refused with the name error, the second
    // recorded entry.
    SwingUtilities.invokeAndWait(() -> {
      fields.get(0).setText("OHJ TOC Navigator");
      fields.get(1).setText("com.example.Navigator");
      add.doClick();
    });
    assertEquals(List.of(page.getStringResource("WIZARD_VIEWS_CUSTOM_BLANK_ERROR"),
                         page.getStringResource("WIZARD_VIEWS_CUSTOM_NAME_ERROR")), errors);

    // Changing only the name lets the add go through: the dialog must close and the type choice
    // must show the new entry.
    SwingUtilities.invokeAndWait(() -> {
      fields.get(0).setText("Example");
      add.doClick();
    });
    SwingUtilities.invokeAndWait(() -> {
      assertFalse(dialog.isVisible());
      assertEquals("Example", type.getSelectedItem());
    });
  }

  @Test
  void finishAfterBackKeepsTheEditsOfTheLaterPage() throws Exception {
    List<String> commands = new ArrayList<String>();
    SwingUtilities.invokeAndWait(() -> {
      HelpWizard wizard = find(frame.getContentPane(), HelpWizard.class).get(0);
      wizard.addActionListener(e -> commands.add(e.getActionCommand()));
      // Next removes the Views page from the wizard and builds the Tools page, so the first choice
      // found in the wizard belongs to the Tools page.
      button("WIZARD_NEXT").doClick();
      LWChoice tool = find(wizard, LWChoice.class).get(0);
      tool.select(tool.getItemCount() - 1);
      // Back leaves the Tools page built but off screen; Finish then shows and validates each
      // built page in turn, so the Tools selection must still reach the properties.
      button("WIZARD_BACK").doClick();
      button("WIZARD_FINISH").doClick();
      assertEquals(List.of(HelpWizard.FINISH), commands);
      assertEquals(tool.getSelectedItem(), properties.getWizardProperty(WizardProperties.WIZARD_KEY_TOOL));
    });
  }

  @Test
  void subpageListFollowsANewLocaleAndTheNamingOfANamelessPage() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      IterativeWizardPane pane = find(page, IterativeWizardPane.class).get(0);
      Container parent = pane.getParent();
      parent.remove(pane);
      pane.setLocale(Locale.FRENCH);
      parent.add(pane, BorderLayout.CENTER);
      assertEquals("Sans titre", pane.getNewPageName());

      // The subpage starts with a null name and is named only after it is added, so the list must
      // follow the property change; its entry is expected at index 1, after the one loaded view.
      WizardSubpage nameless = new WizardSubpage(null, null);
      pane.addSubpage(nameless);
      nameless.setDisplayName("popup");
      assertEquals("popup", find(pane, LWList.class).get(0).getItem(1));
    });
  }

  /**
   * Returns the first button in the frame's content pane whose text equals the resource text under
   * the key; buttons in dialogs are not searched.
   */
  LWButton button(String key) {
    for (LWButton button : find(frame.getContentPane(), LWButton.class))
      if (button.getText().equals(page.getStringResource(key)))
        return button;
    throw new AssertionError("no button " + key);
  }

  /**
   * Polls every window for up to about ten seconds (100 tries, 100 ms apart) and returns the first
   * BufferedDialog that is showing.
   */
  static BufferedDialog waitForDialog() throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof BufferedDialog && w.isShowing())
          return (BufferedDialog) w;
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog shown");
  }

  /**
   * Collects every component of the type below c, but not c itself, depth first in component
   * order, so a nested match comes right after its container.
   */
  static <T> List<T> find(Container c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        found.addAll(find((Container) child, type));
    }
    return found;
  }
}
