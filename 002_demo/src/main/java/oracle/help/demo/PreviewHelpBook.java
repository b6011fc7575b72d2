/*
 * Previews a compiled help book from a local directory in two steps. A first frame collects the
 * directory, the book's base name and a look and feel; OK, or Enter in either text field, hides it
 * and calls _startHelp. _startHelp builds a second frame with a topic id field, creates the Help
 * object and HelpBook shared through the _help and _book fields, and opens the navigator window.
 * The Show Topic branch of actionPerformed depends on those fields, and its button and field exist
 * only after _startHelp has run. Cancel and Quit Demo both end the process with System.exit(0).
 */
package oracle.help.demo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.util.WindowUtils;
import oracle.help.Help;
import oracle.help.common.util.Canonicalizer;
import oracle.help.library.Book;
import oracle.help.library.helpbook.HelpBook;

/**
* This demo displays the use of an Frame to
* display items from an input directory containing an compiled documentation
* set.
*/
public class PreviewHelpBook implements ActionListener
{
  /**
   * Building the object also shows the directory frame, so main needs nothing more than this
   * constructor call.
   */
  public PreviewHelpBook(String initialDirPath)
  {
    _dirFrame = new JFrame("Oracle Help for Java HelpBook Previewer");
    _dirFrame.getContentPane().setLayout(new BorderLayout());
    JPanel form = new JPanel();
    form.setLayout(new BorderLayout());
    form.setBorder(new EmptyBorder(8, 8, 8, 8));
    _dirFrame.getContentPane().add(form, BorderLayout.CENTER);
    _dirPanel = new JPanel();
    _dirPanel.setLayout(new GridBagLayout());
    _dirPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets.top = 5;
    constraints.insets.left = 0;
    constraints.insets.right = 0;
    constraints.insets.bottom = 0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weighty = 1;
    // first row
    constraints.weightx = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    JLabel dirLabel =
      new JLabel("Please select the directory containing the documentation set:");
    _dirPanel.add(dirLabel, constraints);
    //second row
    constraints.weightx = 1;
    // RELATIVE makes the text field the next-to-last cell of its row, so the Browse button, added
    // with REMAINDER, sits on the same row. The field is the only cell in that row with weightx 1,
    // so it gets the extra width.
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    _dirField = new JTextField(initialDirPath);
    _dirField.addActionListener(this);
    _dirPanel.add(_dirField, constraints);
    constraints.weightx = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.EAST;
    _dirButton = new JButton("Browse...");
    _dirButton.addActionListener(this);
    _dirPanel.add(_dirButton, constraints);
    //third row
    constraints.insets.top = 15;
    constraints.anchor = GridBagConstraints.WEST;
    JLabel baseLabel =
      new JLabel("Please enter the basename of the documentation set:");
    _dirPanel.add(baseLabel, constraints);
    //fourth row
    constraints.insets.top = 5;
    constraints.weightx = 1;
    _baseField = new JTextField();
    _baseField.addActionListener(this);
    _dirPanel.add(_baseField, constraints);
    // fifth row
    constraints.insets.top = 15;
    constraints.weightx = 0;
    JLabel lookLabel = new JLabel("Please select the Look and Feel");
    _dirPanel.add(lookLabel, constraints);
    // sixth row
    constraints.insets.top = 5;
    constraints.insets.bottom = 15;
    constraints.weightx = 1;
    // The switcher is rooted at the directory frame, so a look-and-feel change redraws only this
    // frame's component tree. The topic frame, built later, picks up whichever look and feel is
    // current when it is created.
    _lookSwitcher = new LAFSwitcher(_dirFrame);
    _dirPanel.add(_lookSwitcher, constraints);
    // add directory panel to gray pane
    form.add(new GrayPane(_dirPanel), BorderLayout.NORTH);
    // ----   BUTTONPANEL   ---------------------------------------
    DialogButtonBar buttonPanel = new DialogButtonBar();
    buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    _okButton = new JButton("OK");
    _okButton.addActionListener(this);
    buttonPanel.add(_okButton);
    _cancelButton = new JButton("Cancel");
    _cancelButton.addActionListener(this);
    buttonPanel.add(_cancelButton);
    // ----   Add panels to content panel   -----------------------
    form.add(buttonPanel, BorderLayout.SOUTH);
    // switchTo clicks the Oracle radio button, whose action sets the look and feel, redraws the
    // frame and applies the dark background. Doing this before pack means the frame is sized with
    // that look and feel.
    _lookSwitcher.switchTo(LAFSwitcher.ORACLE_DARK);
    _dirFrame.pack();
    WindowUtils.centerWindow(_dirFrame);
    _dirFrame.setVisible(true);
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    // Enter in the directory or base-name field behaves like OK, so the user can submit the form
    // from the keyboard.
    if (source == _okButton ||
        source == _dirField ||
        source == _baseField)
    {
      // The frame is hidden, not disposed, and nothing shows it again, so _startHelp runs only
      // once per run.
      _dirFrame.setVisible(false);
      _startHelp();
    }
    else if (source == _dirButton)
      _runDirectoryDialog();
    else if (source == _showButton ||
             source == _topicField)
    {
      try
      {
        // This branch is reachable only after _startHelp has created the Show button and topic
        // field and set _help and _book. A failure such as an unknown topic id shows an error
        // dialog and leaves the topic frame open for another try.
        _help.showTopic(_book, _topicField.getText());
      }
      catch (Exception ex)
      {
        _error(ex.getMessage());
      }
    }
    else if (source == _cancelButton || source == _quitButton)
      System.exit(0);
  }

  private void _startHelp()
  {
    _topicFrame = new JFrame("Oracle Help for Java HelpBook Previewer");
    _topicPanel = new JPanel();
    _topicFrame.getContentPane().setLayout(new BorderLayout());
    _topicFrame.getContentPane().add(_topicPanel);
    _topicPanel.setLayout(new GridBagLayout());
    _topicPanel.setBorder(new EmptyBorder(5, 5, 3, 5));
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets.top = 5;
    constraints.insets.left = 0;
    constraints.insets.right = 0;
    constraints.insets.bottom = 0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weighty = 1;
    // first row
    constraints.weightx = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    JLabel topicLabel = new JLabel("Enter topic id to show:");
    _topicPanel.add(topicLabel, constraints);
    //second row
    constraints.weightx = 1;
    constraints.insets.bottom = 15;
    _topicField = new JTextField();
    _topicField.addActionListener(this);
    _topicPanel.add(_topicField, constraints);
    DialogButtonBar buttonPanel = new DialogButtonBar();
    _showButton = new JButton("Show Topic");
    _showButton.addActionListener(this);
    buttonPanel.add(_showButton);
    _quitButton = new JButton("Quit Demo");
    _quitButton.addActionListener(this);
    buttonPanel.add(_quitButton);
    _topicPanel.add(buttonPanel, constraints);
    _help = new Help(true, true);
    String path = _dirField.getText();
    // An empty path is passed on unchanged. Otherwise a file URL prefix is added: "/home/u/docs"
    // becomes "file:/home/u/docs", and "C:\docs" becomes "file:/C:\docs" before fixSeparators
    // adjusts its separators.
    if (path.length() > 0)
    {
      String tmpPath;
      if (path.charAt(0) == '/')
        tmpPath = "file:" + path;
      else
        tmpPath = "file:" + "/" + path;
      path = Canonicalizer.fixSeparators(tmpPath);
    }
    try
    {
      // The base name comes straight from the text field, and the title is fixed; any failure
      // while loading or adding the book is handled below.
      _book = new HelpBook(path,
                           _baseField.getText(),
                           "Test Documentation");
      _help.addBook(_book);
    }
    catch (Exception e)
    {
      // A book that fails to load is fatal: the message dialog blocks until dismissed, then the
      // stack trace is printed and the process exits with status 1.
      _error(e.getMessage() + "\n" + "View Stack Trace.");
      e.printStackTrace();
      System.exit(1);
    }
    _topicFrame.pack();
    _topicFrame.setVisible(true);
    // The navigator window opens only after the topic frame is visible and the book has been
    // added.
    _help.showNavigatorWindow();
  }

  private void _runDirectoryDialog()
  {
    File file = null;
    JFileChooser chooser;
    // An empty field opens the chooser at its default directory; otherwise it starts at the typed
    // path.
    String dirName = _dirField.getText();
    if (dirName.equals(""))
      // use default dir
      chooser = new JFileChooser();
    else
    {
      file = new File(dirName);
      chooser = new JFileChooser(file);
    }
    chooser.setDialogTitle("Please select the directory with the files.");
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int result = chooser.showOpenDialog(_dirFrame);
    // Cancelling or closing the chooser leaves the directory field unchanged.
    if (result != JFileChooser.APPROVE_OPTION)
      return;
    file = chooser.getSelectedFile();
    if (file != null)
      // set the TextField
      _dirField.setText(file.getAbsolutePath());
  }

  // Show an error message with an specific String
  private void _error(String msg)
  {
    // The null parent means the error dialog is not tied to either frame, and it blocks until the
    // user closes it.
    JOptionPane.showMessageDialog(null,
                                  msg,
                                  "PreviewHelpBook Error",
                                  JOptionPane.ERROR_MESSAGE);
  }

  /**
   * An optional first argument fills in the directory field; any further arguments are ignored.
   */
  public static void main(String[] args)
  {
    String initialDirPath = "";
    if (args.length >= 1)
      initialDirPath = args[0];
    new PreviewHelpBook(initialDirPath);
  }

  /*
   * Private data members
   */
  private JFrame _dirFrame;

  private JPanel _dirPanel;

  private JTextField _dirField;

  private JTextField _baseField;

  private JFrame _topicFrame;

  private JPanel _topicPanel;

  private JTextField _topicField;

  private JButton _dirButton;

  private JButton _okButton;

  private JButton _cancelButton;

  private JButton _showButton;

  private JButton _quitButton;

  private LAFSwitcher _lookSwitcher;

  /**
   * Set only in _startHelp and used by the Show Topic branch of actionPerformed.
   */
  private Help _help;

  private Book _book;

}
