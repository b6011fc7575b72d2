package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JFileChooser;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.help.wizard.base.HelpWizard;

/**
 * A labelled file name field with a button that browses for the file. Names are relative to the
 * help set's directory where the file lies inside it, as the help set file refers to them.
 */
class FilePromptContainer extends LWContainer implements ActionListener {
  public FilePromptContainer(HelpWizard wizard, String label, String buttonLabel,
                             WizardProperties properties) {
    super(new BorderLayout(5, 0));
    _wizard = wizard;
    _properties = properties;

    _textField = new LWTextField();
    LWButton browse = new LWButton(buttonLabel);
    browse.addActionListener(this);

    add(new LWLabel(label), BorderLayout.WEST);
    add(_textField, BorderLayout.CENTER);
    add(browse, BorderLayout.EAST);
  }

  public LWTextField getTextField() {
    return _textField;
  }

  /**
   * Returns the file name as entered, without surrounding blanks.
   */
  public String getFileName() {
    return _textField.getText().trim();
  }

  /**
   * Returns true if the name is that of an existing file, either absolute or relative to the help
   * set's directory.
   */
  public boolean validateFileName() {
    String name = getFileName();
    if (name.length() == 0)
      return false;

    File file = new File(name);
    // A relative name resolves against the help set directory. If that directory is null, the name
    // resolves as given.
    if (!file.isAbsolute())
      file = new File(_properties.getHelpSetDir(), name);
    // A directory is not a valid file name.
    return file.isFile();
  }

  public void actionPerformed(ActionEvent e) {
    String dir = _properties.getHelpSetDir();
    // A null directory opens the chooser in its default directory.
    JFileChooser chooser = new JFileChooser(dir);

    if (chooser.showOpenDialog(_wizard) != JFileChooser.APPROVE_OPTION)
      return;

    // The path is made absolute so startsWith compares it against an absolute base.
    Path file = chooser.getSelectedFile().toPath().toAbsolutePath();
    String name = file.toString();
    if (dir != null) {
      Path base = new File(dir).toPath().toAbsolutePath();
      // Only files inside the help set directory become relative, with '/' separators. For
      // example, base /h and file /h/img/a.gif give "img/a.gif". Other files keep their absolute
      // path.
      if (file.startsWith(base))
        name = base.relativize(file).toString().replace(File.separatorChar, '/');
    }
    _textField.setText(name);
  }

  private HelpWizard _wizard;
  private WizardProperties _properties;
  private LWTextField _textField;
}
