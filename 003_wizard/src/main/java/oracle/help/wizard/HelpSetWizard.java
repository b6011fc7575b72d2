package oracle.help.wizard;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.HelpWizard;

/**
 * Starts the wizard on the help set file named on the command line: the Tools, Views and Window
 * Types pages, and on Finish the help set is saved over the file (a backup kept when BACKUP_FILES
 * is TRUE).
 */
public class HelpSetWizard {
  public static void main(String[] args) {
    if (args.length != 1) {
      System.err.println("Usage: HelpSetWizard <help set file>");
      // Exit code 2 is for wrong usage, and 1 is for a file that fails to load.
      System.exit(2);
    }

    File file = new File(args[0]);
    WizardProperties properties = new WizardProperties();
    try {
      properties.loadProperties(file);
    } catch (IOException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }

    // A file that was not written by the wizard has no base name or backup setting: it is saved
    // under its own name, keeping a backup.
    String name = file.getName();
    if (properties.getWizardProperty(WizardProperties.WIZARD_KEY_BASENAME) == null)
      properties.setWizardProperty(WizardProperties.WIZARD_KEY_BASENAME,
        name.endsWith(".hs") ? name.substring(0, name.length() - 3) : name);
    if (properties.getWizardProperty(WizardProperties.WIZARD_KEY_BACKUP_FILES) == null)
      properties.setWizardProperty(WizardProperties.WIZARD_KEY_BACKUP_FILES, WizardProperties.TRUE);

    // Swing components are built on the event thread.
    EventQueue.invokeLater(() -> _show(properties));
  }

  private static void _show(WizardProperties properties) {
    ResourceBundle resources = ResourceBundle.getBundle("oracle.help.resource.WizardResources");
    JFrame frame = new JFrame(resources.getString("WIZARD_FRAME_TITLE") + " - "
                              + properties.getHelpSetFile().getName());
    HelpWizard wizard = new HelpWizard(new BaseHelpWizardPage[] {
      new ToolsPage(properties), new ViewPage(properties), new WinTypePage(properties)
    });

    wizard.addActionListener(e -> {
      // Any command other than Finish closes the frame without saving.
      if (HelpWizard.FINISH.equals(e.getActionCommand())) {
        try {
          properties.saveProperties();
        } catch (IOException ex) {
          JOptionPane.showMessageDialog(frame, ex.getMessage(),
            resources.getString("WIZARD_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
          // If the save fails, the frame stays open so Finish can be tried again.
          return;
        }
      }
      frame.dispose();
    });

    // Closing disposes only the frame and does not exit the JVM.
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.getContentPane().add(wizard);
    frame.setSize(700, 500);
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }
}
