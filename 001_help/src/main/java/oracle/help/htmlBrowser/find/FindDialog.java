package oracle.help.htmlBrowser.find;

import ice.pilots.html4.Search;
import ice.storm.StormBase;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.util.StringUtils;
import oracle.bali.ewt.util.WindowUtils;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.util.MnemonicUtils;

/** 
 * Dialog to prompt the user for search term.
 * This class will prompt user for the search term and other options,
 * and then passes this information to Search object. If results
 * are found, Search object will highlight them in the text.
 **/

public class FindDialog extends JDialog implements ActionListener
{
  /**
   * Create a FindDialog instance for a particular document.
   * The dialog is modal and is shown as soon as it is constructed.
   * @param parent the parent frame
   * @param search the Search object to do actual searching. 
   **/

  public FindDialog(Frame parent, Search search)
    {
      // The dialog is modal, so setVisible(true) at the end of this constructor blocks until the
      // dialog is closed; everything the dialog needs must be set up before that call.
      super(parent, true);
      
      ResourceBundle rb = ResourceBundle.getBundle(MISC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale());
      setTitle(StringUtils.stripMnemonic (rb.getString(FIND)));
      
      // May be null; actionPerformed then ignores Find Next and Enter instead of searching.
      _search = search;

      _textField = new JTextField(20);
      // Pressing Enter in the field fires an ActionEvent with the field as source, which runs the
      // same search path as the Find Next button.
      _textField.addActionListener(this);
      _findWhat = MnemonicUtils.createLabel(rb.getString(FIND_WHAT), _textField);
      _caseSensitive = MnemonicUtils.createCheckBox(rb.getString(CASE_SENSITIVE));

      _findNext = MnemonicUtils.createButton(rb.getString(FIND_NEXT));
      _findNext.addActionListener(this);
      _close = MnemonicUtils.createButton(rb.getString(CLOSE));
      _close.addActionListener(this);

      
      JPanel left = new JPanel(new FlowLayout());
      left.add(_findWhat);
      left.add(_textField);
    
      JPanel searchPanel = new JPanel(new BorderLayout());
      searchPanel.add(left, BorderLayout.NORTH);
      searchPanel.add(_caseSensitive, BorderLayout.SOUTH);
      searchPanel.setBorder(new EmptyBorder(5,5,5,5));

      JPanel buttonPanel = new JPanel(new BorderLayout());
      buttonPanel.add(_findNext, BorderLayout.NORTH);
      buttonPanel.add(_close, BorderLayout.SOUTH);
      buttonPanel.setBorder(new EmptyBorder(5,5,5,5));
      
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(searchPanel, BorderLayout.WEST);
      getContentPane().add(buttonPanel, BorderLayout.EAST);
     
      // Closing the window from its title bar goes through the shared window closer, while Escape
      // and the Close button go through actionPerformed.
      addWindowListener(WindowUtils.getWindowCloser());
      JComponent rootPane = getRootPane();
      // Escape is routed back to this listener with the _KEY_CLOSE command, so it closes the
      // dialog exactly like the Close button while any child has focus.
      rootPane.registerKeyboardAction(
				this, 
				_KEY_CLOSE, 
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

      pack();
      WindowUtils.centerWindow(this, parent);
      // Asked for before the modal dialog is shown, because setVisible(true) blocks until it
      // closes.
      _textField.requestFocus();
      setVisible(true);
    }
  
  /** 
   * This method is a listener for JTextField's. If the user types
   * Enter, then this method initiates a findNext() using the 
   * current text found in the text field. The method is also used to 
   * close the dialog.
   * @param evt the ActionEvent
   **/

  public void actionPerformed(ActionEvent evt)
    {
      Object source = evt.getSource();
      // Escape arrives with the root pane as source, so it is recognised by its action command
      // rather than by source.
      if (source == _close || _KEY_CLOSE.equals(evt.getActionCommand()))
	{
          setVisible(false);
	  dispose();
	}
      else if (source == _findNext || source == _textField)
	{
	  if (_search != null)
	    {
	      // Case sensitivity is pushed on every search, so toggling the box takes effect on the
	      // next Find Next even when the text is unchanged.
	      _search.setMatchCase(_caseSensitive.isSelected());
	      // only refresh the searchText if it has changed
	      if (!_textField.getText().equals(_prevSearch))
	        {
           		// Text is reset only when it differs, so repeated Find Next on the same text keeps
           		// advancing from the last match instead of restarting.
           		_prevSearch = _textField.getText();
		        _search.setSearchText(_prevSearch);
		      }
		      
	      // A false result means no further match; the user gets a warning and the dialog stays
	      // open.
	      if (!_search.findNext())
		{
	          ResourceBundle rb = ResourceBundle.getBundle(MISC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale());
          JOptionPane.showMessageDialog(this, rb.getString(FIND_FINISHED), rb.getString(FIND), JOptionPane.WARNING_MESSAGE);
		}
	    }
	}
    }

  /* this keeps track of previous value in _textField */
  private String _prevSearch = "";
  
  private Search _search;
  private StormBase _base;
  private JLabel _findWhat;
  private JTextField _textField;
  private JCheckBox _caseSensitive;
  private JButton _findNext;
  private JButton _close;
  private String _viewportId;

  private static final String MISC_RESOURCE_BUNDLE = "oracle.help.resource.MiscBundle";
  private static final String FIND                = "find.title";
  private static final String FIND_WHAT           = "find.prompt";
  private static final String FIND_FINISHED       = "find.finished";
  private static final String CASE_SENSITIVE      = "find.case";
  private static final String FIND_NEXT           = "find.next";
  private static final String CLOSE               = "find.close";
  private static final String CANCEL              = "cancel";
  private static final String _KEY_CLOSE = "CLOSE";
}
