/*
 * Builds a modal form that shows a parameter-entry layout for the CSHDemo sample and ties every
 * label and input to a context-sensitive help key. Each label and its control are registered with
 * the parent's CSHManager under the same key string, and the Help button is keyed to DIALOG. The
 * constructor does all the work: it lays out a GridBagLayout input panel and a row of buttons,
 * then packs the dialog to a fixed size. actionPerformed only hides the dialog or asks the same
 * manager for help on the Help button, so nothing typed into the fields leaves this class.
 */
package oracle.help.demo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import oracle.help.CSHManager;
import oracle.help.Help;

/**
 *Provides a dialog for the CSHDemo sample.
 **/
class ParamDialog
  extends JDialog
  implements ActionListener
{
  // ---   Constructors   -------------------------------------------

  public ParamDialog(CSHDemo parent)
  {
    // The true flag makes the dialog modal, so a caller's setVisible(true) blocks until OK, Cancel
    // or the close box hides it again.
    super(parent, "New Parameter", true);

    _parent = parent;
    
    // Each addComponent call below goes to this one manager, and actionPerformed asks the parent
    // for its manager again, so both must be the same object for the Help button lookup to match.
    CSHManager manager = _parent.getCSHManager();
    _parent.getHelpObject();
    Help.registerClientWindow(this);

    getContentPane().setLayout(new BorderLayout());

    // NORTH
    JPanel content = new JPanel(new BorderLayout());
    content.setBorder(new EmptyBorder(10, 10, 10, 10));
    getContentPane().add(content, BorderLayout.NORTH);

    // ----   INPUT PANEL   ---------------------------------------

    JPanel inputPanel = new JPanel();
    GridBagLayout inputLayout = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    inputPanel.setLayout(inputLayout);
    // The constraints object is reused for every cell, so fill and insets set here apply
    // everywhere, and each row changes only gridwidth (and, for the last row, gridheight).
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(5, 5, 5, 5);

    // ----   For Item...   ---------------------------------------

    JLabel forItemLabel = new JLabel("For Item:", SwingConstants.RIGHT);
    inputPanel.add(forItemLabel, c);
    // The label and the combo box below are both registered under FORITEM, so either component
    // maps to the same help key; the same pairing repeats for every row.
    manager.addComponent(forItemLabel, FORITEM, true, true);

    // REMAINDER makes the combo box the last cell of its row, so the next add starts a new row;
    // gridwidth is set back to 1 before each label to keep the label column one cell wide.
    c.gridwidth = GridBagConstraints.REMAINDER;
    JComboBox forItemBox = new JComboBox();
    forItemBox.setEditable(false);
    forItemBox.addItem("Sales.Fact.Cost");
    forItemBox.addItem("Sales.Fact.Customer.Count");
    forItemBox.addItem("Sales.Fact.Profit");
    inputPanel.add(forItemBox, c);
    manager.addComponent(forItemBox, FORITEM, true, true);

    // ----   Name...   -------------------------------------------

    c.gridwidth = 1;
    JLabel nameLabel = new JLabel("Name:", SwingConstants.RIGHT);
    inputPanel.add(nameLabel, c);
    manager.addComponent(nameLabel, NAME, true, true);

    c.gridwidth = GridBagConstraints.REMAINDER;
    JTextField nameField = new JTextField();
    inputLayout.setConstraints(nameField, c);
    inputPanel.add(nameField, c);
    manager.addComponent(nameField, NAME, true, true);

    // ----   Create condition with operator...   -----------------

    c.gridwidth = 1;
    // The empty panel fills the label column so the check box lines up under the input column.
    JPanel blankPanel = new JPanel();
    inputPanel.add(blankPanel, c);

    // With a width of 2 plus a REMAINDER cell after it, this row spans at least three columns, so
    // the REMAINDER fields in the other rows stretch across the extra columns.
    c.gridwidth = 2;
    JCheckBox createCheckBox = new JCheckBox("Create condition with " +
                                             "operator:");
    inputPanel.add(createCheckBox, c);
    manager.addComponent(createCheckBox, CREATECHECK, true, true);

    c.gridwidth = GridBagConstraints.REMAINDER;
    JComboBox operatorBox = new JComboBox();
    operatorBox.setEditable(false);
    operatorBox.addItem("=");
    operatorBox.addItem("<>");
    operatorBox.addItem(">");
    operatorBox.addItem("<");
    operatorBox.addItem("LIKE");
    operatorBox.addItem("NOT LIKE");
    inputPanel.add(operatorBox, c);
    // The operator box uses its own key, CHECKCHOICE, rather than CREATECHECK, so its help can
    // differ from the check box beside it.
    manager.addComponent(operatorBox, CHECKCHOICE, true, true);

    // ----   Prompt...   -----------------------------------------

    c.gridwidth = 1;
    JLabel promptLabel = new JLabel("Prompt:", SwingConstants.RIGHT);
    inputPanel.add(promptLabel, c);
    manager.addComponent(promptLabel, PROMPT, true, true);

    c.gridwidth = GridBagConstraints.REMAINDER;
    JTextField promptField = new JTextField();
    inputPanel.add(promptField, c);
    manager.addComponent(promptField, PROMPT, true, true);

    // ----   Description...   ------------------------------------

    c.gridwidth = 1;
    JLabel descriptionLabel = new JLabel("Description:",
                                         SwingConstants.RIGHT);
    inputPanel.add(descriptionLabel, c);
    manager.addComponent(descriptionLabel, DESCRIPTION, true, true);

    c.gridwidth = GridBagConstraints.REMAINDER;
    JTextField descriptionField = new JTextField();
    inputPanel.add(descriptionField, c);
    manager.addComponent(descriptionField, DESCRIPTION, true, true);

    // ----   Let user enter multiple values   --------------------

    c.gridwidth = 1;
    JPanel blankPanel2 = new JPanel();
    inputPanel.add(blankPanel2, c);

    c.gridwidth = GridBagConstraints.REMAINDER;
    JCheckBox multipleCheckBox = new JCheckBox("Let user enter multiple " +
                                               "values");
    inputPanel.add(multipleCheckBox, c);
    manager.addComponent(multipleCheckBox, MULTIPLECHECK, true, true);

    // ----   Default value...   ----------------------------------

    c.gridheight = GridBagConstraints.REMAINDER;
    // gridheight REMAINDER was set just above and stays on the constraints for both the label and
    // the field, marking this pair as the final row of the grid.
    c.gridwidth = 1;
    JLabel defaultLabel = new JLabel("Default Value:",
                                     SwingConstants.RIGHT);
    inputPanel.add(defaultLabel, c);
    manager.addComponent(defaultLabel, DEFAULT, true, true);

    c.gridwidth = GridBagConstraints.REMAINDER;
    JTextField defaultField = new JTextField();
    inputPanel.add(defaultField, c);
    manager.addComponent(defaultField, DEFAULT, true, true);

    // ----   BUTTONPANEL   ---------------------------------------

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
    // The grid has one row of four equal cells; the empty panel added next takes the first cell,
    // so the three buttons fill the right three quarters.
    buttonPanel.setLayout(new GridLayout(1, 4, 5, 5));
    buttonPanel.add(new JPanel());

    _okButton = new JButton("OK");
    buttonPanel.add(_okButton);
    _okButton.addActionListener(this);

    _cancelButton = new JButton("Cancel");
    buttonPanel.add(_cancelButton);
    _cancelButton.addActionListener(this);

    _helpButton = new JButton("Help");
    buttonPanel.add(_helpButton);
    _helpButton.addActionListener(this);
    // Key the help button to the key "dialog":
    manager.addComponent(_helpButton, DIALOG);

    // ----   Add panels to content panel   -----------------------

    content.add(inputPanel, BorderLayout.CENTER);
    content.add(buttonPanel, BorderLayout.SOUTH);

    // ---   Dialog stuff   ---------------------------------------

    this.addWindowListener(
      new WindowAdapter()
      {
        // Closing the window only hides it, as Cancel does, so the dialog and whatever was typed
        // into it remain and can be shown again.
        public void windowClosing(WindowEvent event)
        {
          setVisible(false);
        }
      }
    );

    // pack sizes the dialog to its preferred size first, and turning resizing off then keeps it at
    // that size.
    this.pack();
    this.setResizable(false);
  }

  // ---   ActionListener methods   ---------------------------------

  public void actionPerformed(ActionEvent event)
  {
    // OK and Cancel do exactly the same thing here: no field value is read or stored, so the
    // dialog just closes.
    if ((event.getSource() == _okButton) ||
        (event.getSource() == _cancelButton))
    {
      setVisible(false);
    }
    else if (event.getSource() == _helpButton)
    {
      // Calls the CSHManager to show help for the help button
      _parent.getCSHManager().showHelpForComponent(_helpButton);
    }
  }

  // ---   Data members   -------------------------------------------

  private CSHDemo _parent;
  /**
   * The buttons are kept as fields so actionPerformed can identify the clicked button by comparing
   * the event source by reference.
   */
  private JButton _okButton;
  private JButton _cancelButton;
  private JButton _helpButton;

  /**
   * These strings are the keys passed to CSHManager.addComponent; changing one changes which help
   * entry the matching components resolve to.
   */
  public static final String FORITEM = "foritem";
  public static final String NAME = "name";
  public static final String CREATECHECK = "createcheck";
  public static final String CHECKCHOICE = "checkchoice";
  public static final String PROMPT = "prompt";
  public static final String DESCRIPTION = "description";
  public static final String MULTIPLECHECK = "multiplecheck";
  public static final String DEFAULT = "default";
  public static final String DIALOG = "dialog";
}
