/*
 * Swing previewer that asks for a helpset file path and a look and feel, then loads that helpset
 * into an Oracle Help instance and offers a second window for showing topics by id. main passes
 * its arguments to the constructor, which builds and shows the path window. One listener,
 * actionPerformed, handles every button and field. OK or Enter in the path field hides that window
 * and calls _startHelp, which builds the topic window, creates _help and _book, and opens the
 * navigator. Show Topic relies on the _help and _book that _startHelp sets, while Cancel and Quit
 * end the process.
 */
package oracle.help.demo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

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
import oracle.help.library.helpset.HelpSet;

/**
 * Demo app that allows users to view Oracle Help for Java HelpSets.
 */
public class PreviewHelpSet implements ActionListener {

    // Used to select the HelpSet file
    private JFrame   _dirFrame;
    private JPanel   _dirPanel;
    private JTextField _helpsetField;
    private JTextField _baseField;
    
    // Used to view the HelpSet
    private JFrame   _topicFrame;
    private JPanel   _topicPanel;
    private JTextField _topicField;
    
    // Used in both frames
    private JButton  _dirButton;
    private JButton  _okButton;
    private JButton  _cancelButton;
    private JButton  _showButton;
    private JButton  _quitButton;
    private LAFSwitcher  _lookSwitcher;
    
    // Used to drive Help system
    private Help     _help;
    private Book     _book;
    /**
     * An empty string means no favorites file; _startHelp then skips enabling the favorites
     * navigator.
     */
    private String   _favoritesPath = "";
    
    
    
    public PreviewHelpSet(String helpSetPath, String favoritesPath) {
        
        // _favoritesPath is a file pointing to the favorites xml
        _favoritesPath = favoritesPath;
        
        _dirFrame = new JFrame("Oracle Help for Java HelpBook Previewer");
        _dirFrame.getContentPane().setLayout(new BorderLayout());
        
	JPanel borderPane = new JPanel();
	borderPane.setLayout(new BorderLayout());
	borderPane.setBorder(new EmptyBorder(8,8,8,8));
	_dirFrame.getContentPane().add(borderPane, BorderLayout.CENTER);
	
        _dirPanel = new JPanel();
	_dirPanel.setLayout(new GridBagLayout());
	_dirPanel.setBorder(new EmptyBorder(3,3,3,3));
	// One constraints object is reused for every add, so each setting carries over to later rows
	// until it is changed again; for example, the EAST anchor set for Browse also applies to the
	// look and feel rows.
	GridBagConstraints cs = new GridBagConstraints();
	cs.insets.top = 5;
	cs.insets.left =0;
	cs.insets.right = 0;
	cs.insets.bottom = 0;
	cs.fill = GridBagConstraints.BOTH;
	cs.anchor = GridBagConstraints.WEST;
	cs.weighty = 1.0;
	// First Row
	cs.weightx = 0.0;
	cs.gridwidth = GridBagConstraints.REMAINDER;	
	_dirPanel.add(new JLabel("Please enter the full path " +
                               "to your helpset file:                  "), cs);
	
	cs.weightx = 1.0;
	// RELATIVE makes the text field fill every cell but the last, so the Browse button (REMAINDER)
	// ends the same row.
	cs.gridwidth  = GridBagConstraints.RELATIVE;
	_helpsetField = new JTextField(helpSetPath);
	_helpsetField.addActionListener(this);
	_dirPanel.add(_helpsetField, cs);
	
	cs.weightx = 0.0;
	cs.gridwidth = GridBagConstraints.REMAINDER;
	cs.anchor = GridBagConstraints.EAST;
	_dirButton = new JButton("Browse...");
	_dirButton.addActionListener(this);
	_dirPanel.add(_dirButton, cs);

	cs.insets.top = 15;
	cs.weightx = 0.0;
	_dirPanel.add(new JLabel("Please select the Look and Feel"), cs);

	cs.insets.top = 5;
	cs.insets.bottom = 15;
	cs.weightx = 1.0;
	_lookSwitcher = new LAFSwitcher(_dirFrame);
	_dirPanel.add(_lookSwitcher, cs);
	
	// add to _dirFrame
	borderPane.add(new GrayPane(_dirPanel), BorderLayout.NORTH);
	
	// Create the _dirFrame's button bar
	DialogButtonBar dirMainButtonPanel = new DialogButtonBar();
	dirMainButtonPanel.setBorder(new EmptyBorder(5,5,5,5));
	_okButton = new JButton("OK");
	_okButton.addActionListener(this);
	dirMainButtonPanel.add(_okButton);
	_cancelButton = new JButton("Cancel");
	_cancelButton.addActionListener(this);
	dirMainButtonPanel.add(_cancelButton);
	
	borderPane.add(dirMainButtonPanel, BorderLayout.SOUTH);
	
        _lookSwitcher.switchTo("oracle.bali.ewt.olaf.OracleLookAndFeel");
        
	// Packing first gives the frame its final size, so the centering below uses the real
	// dimensions.
	_dirFrame.pack();
        
        WindowUtils.centerWindow(_dirFrame);
        
	_dirFrame.setVisible(true);
    }
    
    
    /**
     * Pressing Enter in a text field fires the same action event as clicking a button. Each branch
     * picks its handler by comparing the event source by identity.
     */
    public void actionPerformed(ActionEvent ev) {
	Object source = ev.getSource();
	
	if ((source == _okButton) || 
            (source == _helpsetField) || 
            (source == _baseField)) {
	    // The path window is only hidden, not disposed, because _startHelp still reads
	    // _helpsetField.
	    _dirFrame.setVisible(false);
	    _startHelp();
	}
	else if (source == _dirButton) {
	    _runFileDialog();
	}
        else if ((source == _showButton) || (source == _topicField)) {
	        try {
		    // _showButton and _topicField exist only after _startHelp has set _help and _book. A
		    // failure here, such as an unknown id, only shows a dialog, and the window stays open.
		    _help.showTopic(_book, _topicField.getText());
	        } catch (Exception e) {
		    _error(e.getMessage());
	        }
	    }
	    else if (source == _cancelButton || source == _quitButton) {
	            System.exit(0);
	    }
    }
    
    
    /**
     * Builds the topic window and loads the helpset; any load failure ends the process.
     */
    private void _startHelp() {
	_topicFrame = new JFrame("Oracle Help for Java HelpBook Previewer");
	_topicPanel = new JPanel();
	_topicFrame.getContentPane().setLayout(new BorderLayout());
	_topicFrame.getContentPane().add(_topicPanel);
	_topicPanel.setLayout(new GridBagLayout());
	_topicPanel.setBorder(new EmptyBorder(5,5,3,5));
	GridBagConstraints cs = new GridBagConstraints();
	cs.insets.top = 5;
	cs.insets.left =0;
	cs.insets.right = 0;
	cs.insets.bottom = 0;
	cs.fill = GridBagConstraints.BOTH;
	cs.anchor = GridBagConstraints.WEST;
	cs.weighty = 1.0;
	
	cs.weightx = 0.0;
	// Every component in this panel is added with REMAINDER, so each takes its own row.
	cs.gridwidth = GridBagConstraints.REMAINDER;
	_topicPanel.add(new JLabel("Enter topic id to show:"), cs);
	
	cs.weightx = 1.0;
	cs.insets.bottom = 15;
	_topicField = new JTextField();
	_topicField.addActionListener(this); 
	_topicPanel.add(_topicField, cs);
	
	DialogButtonBar buttonP = new DialogButtonBar();
	_showButton = new JButton("Show Topic");
	_showButton.addActionListener(this);
	buttonP.add(_showButton);
	_quitButton= new JButton("Quit Demo");
	_quitButton.addActionListener(this);
	buttonP.add(_quitButton);
	_topicPanel.add(buttonP, cs);
	
	// Create the Help system and load the helpset
	_help = new Help(true, true);
        String helpsetPath = _helpsetField.getText();
        // The typed path becomes a file URL. "/home/u/a.hs" becomes "file:/home/u/a.hs", and
        // "C:\docs\a.hs" becomes "file:/C:\docs\a.hs" before it goes through
        // Canonicalizer.fixSeparators. An empty path is left empty, so the URL constructor throws.
        if (helpsetPath.length() > 0) {
            if (helpsetPath.charAt(0) == '/') 
                helpsetPath = "file:"+helpsetPath;
            else 
                helpsetPath = "file:/"+helpsetPath;
            helpsetPath = Canonicalizer.fixSeparators(helpsetPath);
        }
        try {
            _book = new HelpSet(new URL(helpsetPath));
            _help.addBook(_book);
        } catch (Exception e) {
	    // The message dialog is modal, so the stack trace and exit with status 1 happen only after
	    // the user dismisses it.
	    _error(e.getMessage() + "\nView Stack Trace.");
            e.printStackTrace();
	    System.exit(1);
	}
        
	_topicFrame.pack();

	_topicFrame.setVisible(true);
            
        // Allow favorites navigator to function
        if (!"".equals(_favoritesPath)) {
                try {
                    File f = new File(_favoritesPath);
                    _help.enableFavoritesNavigator(f.toURL());
                }
                catch (MalformedURLException mex) {
                    mex.printStackTrace();
                }
        }
        
	_help.showNavigatorWindow();
    }
    

    /**
     * Opens a chooser seeded from the current field text and writes the chosen file's absolute
     * path back into the field. Cancelling or closing the dialog leaves the field unchanged.
     */
    private void _runFileDialog() {
	JFileChooser fileChooser = null;
	if (_helpsetField.getText().equals("")) {
	    fileChooser = new JFileChooser();
	}
	else {
	    // If the typed path is a file or does not exist, the chooser starts in the nearest
	    // existing parent directory instead.
	    File preDir = new File(_helpsetField.getText());
	    fileChooser = new JFileChooser(preDir);
	}
	
	fileChooser.setDialogTitle("Please select the directory with the files.");
	fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	int returnVal = fileChooser.showOpenDialog(_dirFrame);
	if (returnVal == JFileChooser.APPROVE_OPTION) {
	    
	    File file = fileChooser.getSelectedFile();
	    if (file != null)
		_helpsetField.setText(file.getAbsolutePath());
	}
    }
    
    
    private void _error(String msg) {
	// A null parent centers the dialog on the screen; the call blocks until the user closes it.
	JOptionPane.showMessageDialog(null,msg,
                                      "PreviewHelpSet Error", 
                                      JOptionPane.ERROR_MESSAGE);
    }
    
    
    /**
     * @param args args[0] = path to a helpset file.
     *             args[1] = filepath (not URL) to the favorites.xml file
     */
    public static void main(String args[]) {
        
        // Missing arguments default to empty strings, so the path field starts blank and favorites
        // stay disabled.
        String path = "";
        if (args.length >= 1) {
            path = args[0];
        }
        
        String favorites = "";
        if (args.length >= 2) {
            favorites = args[1];
        }
	// The constructor shows the window itself, so main returns at once and the Swing event thread
	// keeps the application running.
	new PreviewHelpSet(path, favorites);
    }
}
