/*
 * Edits the list of help window types held in WizardProperties through an IterativeWizardPane,
 * where each subpage carries one WindowType as its data and a single tabbed form (identity,
 * placement, style, toolbar) shows whichever subpage is selected. createComponents builds that
 * form and then fills the pane from the current window types. ViewSubpageHandler links the pane to
 * the model: adding a subpage registers a new WindowType, selecting one loads its values into the
 * form, and validating writes the form back into it. All subpages share the same widgets, so
 * values move between model and screen only through _loadWinTypeProperties and
 * _saveWinTypeProperties, and validatePage forces a save for the current subpage.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.NumberTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.help.common.WindowCoordinate;
import oracle.help.common.WindowToolbar;
import oracle.help.common.WindowType;
import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.IterativeWizardPane;
import oracle.help.wizard.base.SubpageEvent;
import oracle.help.wizard.base.SubpageListener;
import oracle.help.wizard.base.SubpageValidateEvent;
import oracle.help.wizard.base.WizardSubpage;
import oracle.help.wizard.colorChooser.ColorChooserPane;

class WinTypePage
  extends BaseHelpWizardPage
  implements TextListener,
             ActionListener,
             ItemListener
{
  /**
   * Resource keys handed to the base page through getTitleKey and getCaptionKey for this page's
   * heading and caption.
   */
  private static final String _TITLE_KEY = "WIZARD_WINTYPE_TITLE";
  private static final String _CAPTION_KEY = "WIZARD_WINTYPE_TEXT";

  /**
   * Fallback colors used twice: as the editors' initial values when the form is built, and again
   * on load whenever a window type has no color of its own.
   */
  private static final Color DEFAULT_TEXTFG_COLOR = Color.black;
  private static final Color DEFAULT_LINKFG_COLOR = Color.blue;
  private static final Color DEFAULT_PAGEBG_COLOR = Color.white;

  /**
   * Shared model; window types are read from it at start-up and added to or removed from it by the
   * subpage handler.
   */
  private WizardProperties _wizardProperties;
  /**
   * Holds one subpage per window type and swaps its interactive area between _blankPanel and
   * _contentPanel.
   */
  private IterativeWizardPane _iterativePane;
  /**
   * Kept in a field so validatePage can call its subpageValidate directly rather than waiting for
   * the pane to fire the event.
   */
  private ViewSubpageHandler _subpageHandler;

  /**
   * Message panel shown in place of the form while the pane has no subpages.
   */
  private LWContainer _blankPanel;
  /**
   * Root of the tabbed property form; it is also the parent component for the color chooser
   * dialog.
   */
  private LWContainer _contentPanel;
  private TabPanel _propertyTabPanel;

  // Tab-page - "Identity"
  private TabPanelPage _identityPage;
  /**
   * Its text becomes the display name of the current subpage as the user types, see
   * textValueChanged.
   */
  private LWTextField  _nameField;
  private LWTextField  _titleField;
  /**
   * Marks the window type as the default one; saved through WindowType.setDefault.
   */
  private LWCheckbox   _defaultType;

  // Tab-page - "Placement"
  private TabPanelPage    _placementPage;
  /**
   * Each NumberTextField pairs with a unit choice holding pixels and percent; the X and Y fields
   * also get an orientation choice.
   */
  private NumberTextField _heightField;
  private LWChoice        _heightUnitChoice;
  private NumberTextField _widthField;
  private LWChoice        _widthUnitChoice;
  private NumberTextField _xField;
  private LWChoice        _xUnitChoice;
  private LWChoice        _xOrientChoice;
  private NumberTextField _yField;
  private LWChoice        _yUnitChoice;
  private LWChoice        _yOrientChoice;
  
  /**
   * Localized choice labels, read once in createComponents and used both to fill the choices and
   * to match the selected item on load and save, so the two always compare against the same
   * strings.
   */
  private String _unitPercent;
  private String _unitPixels;
  private String _orientLeft;
  private String _orientRight;
  private String _orientTop;
  private String _orientBottom;

  // Tab-page - "Style"
  private TabPanelPage  _stylePage;
  private LWButton      _textFGButton;
  /**
   * Each color editor holds the saved value, and the button beside it opens a chooser that writes
   * into that editor.
   */
  private ColorHexEditor _textFGEditor;
  private LWButton      _linkFGButton;
  private ColorHexEditor _linkFGEditor;
  private LWButton      _pageBGButton;
  private ColorHexEditor _pageBGEditor;

  // Tab-page - "Toolbar"
  private TabPanelPage _toolbarPage;
  /**
   * When checked, the five per-button checkboxes below are disabled and their states are not
   * saved.
   */
  private LWCheckbox   _toolbarDefaultsCheck;
  private LWCheckbox   _toolbarNavigatorCheck;
  private LWCheckbox   _toolbarPrintCheck;
  private LWCheckbox   _toolbarBackCheck;
  private LWCheckbox   _toolbarSearchCheck;
  private LWCheckbox   _toolbarDockCheck;

  /**
   * Only stores the model; the widgets are created later in createComponents, so every other
   * method assumes that has run.
   */
  public WinTypePage(WizardProperties properties)
  {
    super();
    this._wizardProperties = properties;
  }

  // TextListener
  public void textValueChanged(
    TextEvent e)
  {
    // The untitled placeholder is skipped, so loading a window type that has no name does not
    // rename the subpage or mark it dirty; any other text marks the page dirty and becomes the
    // current subpage's display name.
    if (e.getSource() == _nameField
        && !_nameField.getText().equals(getStringResource("WIZARD_SUBPAGE_UNTITLED")))
    {
      _iterativePane.markNewPageAsDirty();
      _iterativePane.getCurrentSubpage().setDisplayName(_nameField.getText());
    }
  }

  // ActionListener
  public void actionPerformed(
    ActionEvent e)
  {
    // Each Choose button opens a chooser seeded with its own editor's color; the editor changes
    // only when a non-null color comes back, and a cancelled dialog returns the seed unchanged.
    Color color;
    if (e.getSource() == _textFGButton)
    {
      color = _showColorChooser(_textFGEditor.getColor());
      if (color != null)
      {
        _textFGEditor.setColor(color);
      }
    }
    else if (e.getSource() == _linkFGButton)
    {
      color = _showColorChooser(_linkFGEditor.getColor());
      if (color != null)
      {
        _linkFGEditor.setColor(color);
      }
    }
    else if (e.getSource() == _pageBGButton)
    {
      color = _showColorChooser(_pageBGEditor.getColor());
      if (color != null)
      {
        _pageBGEditor.setColor(color);
      }
    }
  }

  // ItemListener
  public void itemStateChanged(
    ItemEvent e)
  {
    // Only the defaults checkbox matters here: SELECTED disables the five button checkboxes and
    // DESELECTED enables them, while any other state change returns without touching them.
    // _loadWinTypeProperties also calls this with a synthetic event to apply the same rule.
    if (e.getSource() == _toolbarDefaultsCheck)
    {
      boolean enabled;

      if (e.getStateChange() == ItemEvent.SELECTED)
      {
        enabled = false;
      }
      else if (e.getStateChange() == ItemEvent.DESELECTED)
      {
        enabled = true;
      }
      else
      {
        return;
      }
      
      _toolbarNavigatorCheck.setEnabled(enabled);
      _toolbarSearchCheck.setEnabled(enabled);
      _toolbarPrintCheck.setEnabled(enabled);
      _toolbarBackCheck.setEnabled(enabled);
      _toolbarDockCheck.setEnabled(enabled);
    }
  }

  /**
   * Builds the four tab pages and the blank panel, installs the iterative pane in the parent, and
   * fills it last, because _initializeIterativePane needs both panels and the pane to exist. One
   * GridBagConstraints object is reused for every add, so each setting carries over until it is
   * changed again.
   */
  protected void createComponents(Container parent)
  {
    _contentPanel = new LWContainer(
      new BorderLayout(0, 0));
    
    _propertyTabPanel = new TabPanel();
    _contentPanel.add(_propertyTabPanel, BorderLayout.CENTER);
    // Wraps the panel's current border painter and adds a fixed margin of 5 on top and 1 on each
    // of the other sides.
    _contentPanel.setBorderPainter(new FixedBorderPainter(
      _contentPanel.getBorderPainter(), 5, 1, 1, 1));

    // These values hold for every later add unless overwritten; the insets in particular are
    // changed and restored several times below.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets.top = 5;
    gbc.insets.left = 0;
    gbc.insets.right = 0;
    gbc.insets.bottom = 5;

    // Tab-page #1 - Identity

    LWContainer identityPanel = new LWContainer();
    identityPanel.setLayout(new GridBagLayout());
    identityPanel.setBorderPainter(
      new FixedBorderPainter(10, 10, 10, 10));

    // Left inset 0 and weightx 0 for the label; the field that follows sets inset 5 and weightx 1,
    // so only the fields take up extra width.
    gbc.weightx = 0;
    // RELATIVE makes the label take all but the last cell, and the field after it ends the row.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    identityPanel.add(
      new LWLabel(getStringResource("WIZARD_WINTYPE_IDENTITY_NAME")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _nameField = new LWTextField();
    _nameField.addTextListener(this);
    identityPanel.add(
      _nameField,
      gbc);

    gbc.insets.left = 0;
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    identityPanel.add(
      new LWLabel(getStringResource("WIZARD_WINTYPE_IDENTITY_TITLE")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _titleField = new LWTextField();
    identityPanel.add(
      _titleField,
      gbc);

    gbc.insets.left = 0;
    // Extra top space separates the checkbox from the two text rows; the top inset goes back to 5
    // right after this add.
    gbc.insets.top = 10;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _defaultType = new LWCheckbox(
      getStringResource("WIZARD_WINTYPE_IDENTITY_DEFAULT"), false);
    identityPanel.add(
      _defaultType,
      gbc);
    
    // Add bordered panel to the tab-page a container that is not
    // painted - this will create the actual border around the tab
    // content.
 
    gbc.insets.top = 5;
    
    LWContainer identityWrapper =
      new LWContainer(new BorderLayout());
    // Placed at NORTH so the grid keeps its preferred height at the top of the tab instead of
    // being stretched to fill it.
    identityWrapper.add(identityPanel, BorderLayout.NORTH);

    // Create the tab - page for identity
    
    _identityPage =
      _propertyTabPanel.addPage(
        getStringResource("WIZARD_WINTYPE_IDENTITY_TAB"),
        identityWrapper);

    // Tab-page #2 - Placement

    LWContainer placementPanel = new LWContainer();
    placementPanel.setLayout(new GridBagLayout());
    placementPanel.setBorderPainter(
      new FixedBorderPainter(10, 10, 10, 10));

    // These strings must be read before the choices are filled, since the same values are later
    // compared on load and save.
    _unitPixels =
      getStringResource("WIZARD_WINTYPE_UNIT_CHOICE_PIXELS");
    _unitPercent =
      getStringResource("WIZARD_WINTYPE_UNIT_CHOICE_PERCENT");
    _orientLeft =
      getStringResource("WIZARD_WINTYPE_ORIENT_CHOICE_LEFT");
    _orientRight =
      getStringResource("WIZARD_WINTYPE_ORIENT_CHOICE_RIGHT");
    _orientTop =
      getStringResource("WIZARD_WINTYPE_ORIENT_CHOICE_TOP");
    _orientBottom =
      getStringResource("WIZARD_WINTYPE_ORIENT_CHOICE_BOTTOM");


    gbc.insets.left = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    placementPanel.add(
      new LWLabel(
        getStringResource("WIZARD_WINTYPE_PLACEMENT_HEIGHT")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    // Height and width rows use label (1 cell), field (2 cells) and unit choice (rest of row); the
    // X and Y rows instead split the field's two cells into a field and a unit choice, followed by
    // the orientation choice.
    gbc.gridwidth = 2;
    _heightField = new NumberTextField();
    placementPanel.add(
      _heightField,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _heightUnitChoice = new LWChoice();
    // Pixels is added first, so index 0 means pixels; select(0) on load relies on that order.
    _heightUnitChoice.addItem(_unitPixels);
    _heightUnitChoice.addItem(_unitPercent);
    placementPanel.add(
      _heightUnitChoice,
      gbc);

    gbc.insets.left = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    placementPanel.add(
      new LWLabel(
        getStringResource("WIZARD_WINTYPE_PLACEMENT_WIDTH")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = 2;
    _widthField = new NumberTextField();
    placementPanel.add(
      _widthField,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _widthUnitChoice = new LWChoice();
    _widthUnitChoice.addItem(_unitPixels);
    _widthUnitChoice.addItem(_unitPercent);
    placementPanel.add(
      _widthUnitChoice,
      gbc);

    gbc.insets.left = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    placementPanel.add(
      new LWLabel(
        getStringResource("WIZARD_WINTYPE_PLACEMENT_XPOS")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = 1;
    _xField = new NumberTextField();
    placementPanel.add(
      _xField,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    // RELATIVE puts the unit choice in the next-to-last cell so that the orientation choice can
    // end the row.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    _xUnitChoice = new LWChoice();
    _xUnitChoice.addItem(_unitPixels);
    _xUnitChoice.addItem(_unitPercent);
    placementPanel.add(
      _xUnitChoice,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _xOrientChoice = new LWChoice();
    // Index 0 is Left here and Top for Y, which is the default that select(0) picks on load.
    _xOrientChoice.addItem(_orientLeft);
    _xOrientChoice.addItem(_orientRight);
    placementPanel.add(
      _xOrientChoice,
      gbc);

    gbc.insets.left = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    placementPanel.add(
      new LWLabel(
        getStringResource("WIZARD_WINTYPE_PLACEMENT_YPOS")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = 1;
    _yField = new NumberTextField();
    placementPanel.add(
      _yField,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    _yUnitChoice = new LWChoice();
    _yUnitChoice.addItem(_unitPixels);
    _yUnitChoice.addItem(_unitPercent);
    placementPanel.add(
      _yUnitChoice,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _yOrientChoice = new LWChoice();
    _yOrientChoice.addItem(_orientTop);
    _yOrientChoice.addItem(_orientBottom);
    placementPanel.add(
      _yOrientChoice,
      gbc);

    // Add bordered panel to the tab-page a container that is not
    // painted - this will create the actual border around the tab
    // content.
    
    LWContainer placementWrapper =
      new LWContainer(new BorderLayout());
    placementWrapper.add(placementPanel, BorderLayout.NORTH);

    // Create the tab - page for placement
    
    _placementPage =
      _propertyTabPanel.addPage(
        getStringResource("WIZARD_WINTYPE_PLACEMENT_TAB"),
        placementWrapper);

    // Tab-page #3 - Style

    LWContainer stylePanel = new LWContainer();
    stylePanel.setLayout(new GridBagLayout());
    stylePanel.setBorderPainter(
      new FixedBorderPainter(10, 10, 10, 10));

    gbc.insets.left = 0;
    // The prompt gets 10 below it, and the bottom inset goes back to 5 for the color rows.
    gbc.insets.bottom = 10;
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    stylePanel.add(
      new LWLabel(
        getStringResource("WIZARD_WINTYPE_STYLE_PROMPT")),
      gbc);

    gbc.insets.bottom = 5;
    gbc.insets.left = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    stylePanel.add(
      new LWLabel(
        getStringResource("WIZARD_WINTYPE_STYLE_TEXTFG")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    // The editor takes the spare width (weightx 1) and the button keeps its natural size (weightx
    // 0) at the end of the row.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    _textFGEditor = new ColorHexEditor();
    _textFGEditor.setColor(DEFAULT_TEXTFG_COLOR);
    stylePanel.add(
      _textFGEditor,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _textFGButton = new LWButton(
      getStringResource("WIZARD_WINTYPE_STYLE_CHOOSE"));
    _textFGButton.addActionListener(this);
    stylePanel.add(
      _textFGButton,
      gbc);
    
    gbc.insets.left = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    stylePanel.add(
      new LWLabel(
        getStringResource("WIZARD_WINTYPE_STYLE_LINKFG")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    _linkFGEditor = new ColorHexEditor();
    _linkFGEditor.setColor(DEFAULT_LINKFG_COLOR);
    stylePanel.add(
      _linkFGEditor,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _linkFGButton = new LWButton(
      getStringResource("WIZARD_WINTYPE_STYLE_CHOOSE"));
    _linkFGButton.addActionListener(this);
    stylePanel.add(
      _linkFGButton,
      gbc);
    
    gbc.insets.left = 0;
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    stylePanel.add(
      new LWLabel(
        getStringResource("WIZARD_WINTYPE_STYLE_PAGEBG")),
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    _pageBGEditor = new ColorHexEditor();
    _pageBGEditor.setColor(DEFAULT_PAGEBG_COLOR);
    stylePanel.add(
      _pageBGEditor,
      gbc);
    gbc.insets.left = 5;
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _pageBGButton = new LWButton(
      getStringResource("WIZARD_WINTYPE_STYLE_CHOOSE"));
    _pageBGButton.addActionListener(this);
    stylePanel.add(
      _pageBGButton,
      gbc);

    // Add bordered panel to the tab-page a container that is not
    // painted - this will create the actual border around the tab
    // content.
    
    LWContainer styleWrapper =
      new LWContainer(new BorderLayout());
    styleWrapper.add(stylePanel, BorderLayout.NORTH);

    // Create the tab - page for style
    
    _stylePage =
      _propertyTabPanel.addPage(
        getStringResource("WIZARD_WINTYPE_STYLE_TAB"),
        styleWrapper);
    
    // Tab-page #4 - Toolbar

    LWContainer toolbarPanel = new LWContainer();
    toolbarPanel.setLayout(new GridBagLayout());
    toolbarPanel.setBorderPainter(
      new FixedBorderPainter(10, 10, 10, 10));

    gbc.insets.left = 0;
    // This weight only affects the defaults row, which spans the whole row; the button checkboxes
    // below are laid out two per row.
    gbc.weightx = 2;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _toolbarDefaultsCheck = new LWCheckbox(
      getStringResource("WIZARD_WINTYPE_BUTTON_DEFAULT"), true);
    _toolbarDefaultsCheck.addItemListener(this);
    toolbarPanel.add(
      _toolbarDefaultsCheck,
      gbc);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    _toolbarNavigatorCheck = new LWCheckbox(
      getStringResource("WIZARD_WINTYPE_BUTTON_NAVIGATOR"), true);
    // Starts disabled to match the defaults checkbox, which is created checked; itemStateChanged
    // keeps the two in step afterward.
    _toolbarNavigatorCheck.setEnabled(false);
    toolbarPanel.add(
      _toolbarNavigatorCheck,
      gbc);
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _toolbarSearchCheck = new LWCheckbox(
      getStringResource("WIZARD_WINTYPE_BUTTON_SEARCH"), true);
    _toolbarSearchCheck.setEnabled(false);
    toolbarPanel.add(
      _toolbarSearchCheck,
      gbc);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    _toolbarPrintCheck = new LWCheckbox(
      getStringResource("WIZARD_WINTYPE_BUTTON_PRINT"), true);
    _toolbarPrintCheck.setEnabled(false);
    toolbarPanel.add(
      _toolbarPrintCheck,
      gbc);
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _toolbarBackCheck = new LWCheckbox(
      getStringResource("WIZARD_WINTYPE_BUTTON_BACK"), true);
    _toolbarBackCheck.setEnabled(false);
    toolbarPanel.add(
      _toolbarBackCheck,
      gbc);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    _toolbarDockCheck = new LWCheckbox(
      getStringResource("WIZARD_WINTYPE_BUTTON_DOCK"), true);
    _toolbarDockCheck.setEnabled(false);
    toolbarPanel.add(
      _toolbarDockCheck,
      gbc);

    // Add bordered panel to the tab-page a container that is not
    // painted - this will create the actual border around the tab
    // content.
    
    LWContainer toolbarWrapper =
      new LWContainer(new BorderLayout());
    toolbarWrapper.add(toolbarPanel, BorderLayout.NORTH);

    // Create the tab - page for toolbar
    
    _toolbarPage =
      _propertyTabPanel.addPage(
        getStringResource("WIZARD_WINTYPE_BUTTON_TAB"),
        toolbarWrapper);
    
    // Special panel when nothing has been selected
    
    _blankPanel = new LWContainer(new BorderLayout());
    // Same 10-pixel margin as the tab contents, so the message lines up with the form it replaces.
    _blankPanel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    MultiLineLabel label = new MultiLineLabel(
      WordWrapper.getTextWrapper(),
      getStringResource("WIZARD_WINTYPE_NONE"));
    _blankPanel.add(label, BorderLayout.NORTH);

    // Configure the iterative pane

    _iterativePane = new IterativeWizardPane();
    // Lets the pane hold zero subpages; that empty state is the one in which _blankPanel is shown.
    _iterativePane.setSubpageRequired(false);

    // Blank panel first; _initializeIterativePane swaps in the form if any window types exist.
    _iterativePane.setInteractiveArea(_blankPanel);
    _iterativePane.setListHeader(new LWLabel(getStringResource("WIZARD_WINTYPE_CURRENT")));
    _iterativePane.setInteractiveAreaTitle(getStringResource("WIZARD_WINTYPE_PROPERTY"));

    parent.setLayout(new BorderLayout());
    parent.add(BorderLayout.CENTER, _iterativePane);

    // Create the iterative pane listener

    _subpageHandler = new ViewSubpageHandler();
    // Registered before the pane is filled, so the handler is already listening when
    // _initializeIterativePane adds the subpages.
    _iterativePane.addSubpageListener(_subpageHandler);

    _initializeIterativePane();
  }

  /**
   * The two key getters let the base page resolve this page's title and caption text.
   */
  protected String getTitleKey()
  {
    return _TITLE_KEY;
  }

  protected String getCaptionKey()
  {
    return _CAPTION_KEY;
  }

  /**
   * Base validation runs first and can reject on its own. After that, if any subpage exists, a
   * validate event for the current subpage is passed straight to the handler, which saves the form
   * into that subpage's WindowType; the page fails only if that event comes back cancelled. With
   * zero subpages there is nothing to save and the result is true.
   */
  protected boolean validatePage()
  {
    if (!super.validatePage())
    {
      return false;
    }

    boolean isValid = true;

    // Validation specific to this page

    if (_iterativePane.getSubpageCount() > 0)
    {
      WizardSubpage currentPage = _iterativePane.getCurrentSubpage();

      SubpageValidateEvent e = new SubpageValidateEvent(
        _iterativePane, SubpageValidateEvent.SUBPAGE_VALIDATE, currentPage);
      _subpageHandler.subpageValidate(e);
      if (e.isCancelled())
      {
        isValid = false;
      }
    }
    
    return isValid;
  }

  /**
   * Shows a modal color chooser with the name field hidden. Only a return value of 1 from
   * showDialog replaces the result; in any other case the given color comes back as it was, so a
   * null input that is not confirmed returns null.
   */
  private Color _showColorChooser(Color currentColor)
  {
    Color newColor = currentColor;
    
    ColorChooserPane chooserPane = new ColorChooserPane();
    chooserPane.setColorNameVisible(false);

    // Set current color

    if (currentColor != null)
    {
      chooserPane.setColor(currentColor);
    }

    // Run the dialog pane; 1 means the dialog was confirmed

    if (ColorChooserPane.showDialog(
          _contentPanel, chooserPane) == 1)
    {
      newColor = chooserPane.getColor();
    }

    return newColor;
  }

  /**
   * Rebuilds the pane from the model: clears all subpages, then adds one per WindowType, each
   * carrying that object as data and named after it. A null array is handled like an empty one.
   * Finally it picks the blank panel for zero subpages and the form otherwise.
   */
  private void _initializeIterativePane()
  {
    _iterativePane.removeAllSubpages();

    WindowType[] windowTypes = _wizardProperties.getWindowTypes();

    if (windowTypes != null)
    {
      for (int i=0; i<windowTypes.length; i++)
      {
        WindowType windowType = windowTypes[i];
        WizardSubpage subpage = new WizardSubpage();
        // The data is attached before addSubpage, so the subpage already refers to its WindowType
        // when it joins the pane.
        subpage.setData(windowType);

        _iterativePane.addSubpage(subpage);
        subpage.setDisplayName(windowType.getName());
      }
    }

    if (_iterativePane.getSubpageCount() == 0)
    {
      _iterativePane.setInteractiveArea(_blankPanel);
    }
    else
    {
      _iterativePane.setInteractiveArea(_contentPanel);
    }
  }

  /**
   * Copies one WindowType into the shared widgets, giving every widget a value so nothing is left
   * over from the window type shown before. The one exception is the toolbar: when it is null,
   * only the defaults checkbox is set. A null window type leaves the form as it is.
   */
  private void _loadWinTypeProperties(WindowType windowType)
  {
    if (windowType == null)
    {
      return;
    }

    // "Identity" properties
    
    if (windowType.getName() != null)
    {
      _nameField.setText(windowType.getName());
    }
    else
    {
      // A missing name shows the untitled placeholder, which textValueChanged ignores.
      _nameField.setText(getStringResource("WIZARD_SUBPAGE_UNTITLED"));
    }
    
    if (windowType.getTitle() != null)
    {
      _titleField.setText(windowType.getTitle());
    }
    else
    {
      // A null title clears the field rather than keeping the previous window type's title.
      _titleField.setText("");
    }
    
    _defaultType.setState(windowType.isDefault());

    // "Placement" properties

    WindowCoordinate coordinate;
    
    coordinate = windowType.getHeight();

    if (coordinate != null)
    {
      // The stored original value is shown, with the unit taken from isPercent; e.g. a percent
      // height of 50 shows 50 with the percent item selected.
      _heightField.setNumber(new Integer(coordinate.getOriginalValue()));
      if (coordinate.isPercent())
      {
        _heightUnitChoice.select(_unitPercent);
      }
      else
      {
        _heightUnitChoice.select(_unitPixels);
      }
    }
    else
    {
      _heightField.setText("");
      // No height clears the number and falls back to index 0, which is pixels.
      _heightUnitChoice.select(0);
    }

    coordinate = windowType.getWidth();

    if (coordinate != null)
    {
      _widthField.setNumber(new Integer(coordinate.getOriginalValue()));
      if (coordinate.isPercent())
      {
        _widthUnitChoice.select(_unitPercent);
      }
      else
      {
        _widthUnitChoice.select(_unitPixels);
      }
    }
    else
    {
      _widthField.setText("");
      _widthUnitChoice.select(0);
    }

    coordinate = windowType.getX();

    if (coordinate != null)
    {
      _xField.setNumber(new Integer(coordinate.getOriginalValue()));
      if (coordinate.isPercent())
      {
        _xUnitChoice.select(_unitPercent);
      }
      else
      {
        _xUnitChoice.select(_unitPixels);
      }
      // The negative flag selects the orientation: an X value with isNegative true shows Right,
      // otherwise Left. The same applies to Y below with Bottom and Top.
      if (coordinate.isNegative())
      {
        _xOrientChoice.select(_orientRight);
      }
      else
      {
        _xOrientChoice.select(_orientLeft);
      }
    }
    else
    {
      _xField.setText("");
      _xUnitChoice.select(0);
      _xOrientChoice.select(0);
    }

    coordinate = windowType.getY();

    if (coordinate != null)
    {
      _yField.setNumber(new Integer(coordinate.getOriginalValue()));
      if (coordinate.isPercent())
      {
        _yUnitChoice.select(_unitPercent);
      }
      else
      {
        _yUnitChoice.select(_unitPixels);
      }
      if (coordinate.isNegative())
      {
        _yOrientChoice.select(_orientBottom);
      }
      else
      {
        _yOrientChoice.select(_orientTop);
      }
    }
    else
    {
      _yField.setText("");
      _yUnitChoice.select(0);
      _yOrientChoice.select(0);
    }

    // "Style" properties
    
    if (windowType.getTextFG() != null)
    {
      // Missing colors fall back to the defaults so the editors never keep a color from the window
      // type loaded before.
      _textFGEditor.setColor(windowType.getTextFG());
    }
    else
    {
      _textFGEditor.setColor(DEFAULT_TEXTFG_COLOR);
    }

    if (windowType.getLinkFG() != null)
    {
      _linkFGEditor.setColor(windowType.getLinkFG());
    }
    else
    {
      _linkFGEditor.setColor(DEFAULT_LINKFG_COLOR);
    }
    
    if (windowType.getPageBG() != null)
    {
      _pageBGEditor.setColor(windowType.getPageBG());
    }
    else
    {
      _pageBGEditor.setColor(DEFAULT_PAGEBG_COLOR);
    }

    // "Toolbar" properties
    
    WindowToolbar toolbar = windowType.getToolbar();

    if (toolbar != null)
    {
      // A stored toolbar restores the defaults flag and all five button states.
      _toolbarDefaultsCheck.setState(toolbar.isDefault());
      _toolbarNavigatorCheck.setState(toolbar.isNavigatorVisible());
      _toolbarPrintCheck.setState(toolbar.isPrintVisible());
      _toolbarSearchCheck.setState(toolbar.isSearchVisible());
      _toolbarBackCheck.setState(toolbar.isBackVisible());
      _toolbarDockCheck.setState(toolbar.isDockVisible());
    }
    else
    {
      // With no toolbar object, only the defaults flag is set; the button checkboxes keep their
      // current states but are disabled by the call below.
      _toolbarDefaultsCheck.setState(true);
    }

    // This should force enable the individual "isX..Visible" checkboxes
    // if we just turned off the "use defaults" flag.
    
    if (_toolbarDefaultsCheck.getState())
    {
      // Calling itemStateChanged directly applies the enable rule from the checkbox's current
      // state, whether or not setState raised an item event of its own.
      itemStateChanged(new ItemEvent(
        _toolbarDefaultsCheck, ItemEvent.ITEM_STATE_CHANGED,
        _toolbarDefaultsCheck, ItemEvent.SELECTED));
    }
    else
    {
      itemStateChanged(new ItemEvent(
        _toolbarDefaultsCheck, ItemEvent.ITEM_STATE_CHANGED,
        _toolbarDefaultsCheck, ItemEvent.DESELECTED));
    }
  }

  /**
   * Writes the form back into the given WindowType; a null argument does nothing. A placement
   * field without a number is skipped, so the window type keeps its earlier value for that
   * coordinate. The other properties are written every time.
   */
  private void _saveWinTypeProperties(WindowType windowType)
  {
    if (windowType == null)
    {
      return;
    }

    // "Identity" properties

    windowType.setName(_nameField.getText());
    // The title is saved as typed, so a cleared field is stored as an empty string.
    windowType.setTitle(_titleField.getText());
    windowType.setDefault(_defaultType.getState());

    WindowCoordinate coordinate;
    Number number;
    boolean isPercent;
    // These flags are shared by all four coordinates. Height and width are saved with isNegative
    // false only because their blocks run before the X block sets it, so reordering the blocks
    // would change what height and width store.
    boolean isNegative = false;
    boolean isHorizontal = false;
    
    // "Placement" properties

    if (_heightField.getNumber() != null)
    {
      // Height is built as a vertical, non-negative coordinate; only the number and the unit come
      // from the form.
      number = _heightField.getNumber();
      isPercent = _heightUnitChoice.getSelectedItem().equals(_unitPercent);
      
      coordinate = new WindowCoordinate(
        number.intValue(), isNegative, isPercent, isHorizontal);
      windowType.setHeight(coordinate.getTextValue());
    }

    if (_widthField.getNumber() != null)
    {
      isPercent = _widthUnitChoice.getSelectedItem().equals(_unitPercent);
      // Width is the horizontal measure and, like height, has no orientation control.
      isHorizontal = true;
      number = _widthField.getNumber();
      
      coordinate = new WindowCoordinate(
        number.intValue(), isNegative, isPercent, isHorizontal);
      windowType.setWidth(coordinate.getTextValue());
    }

    if (_xField.getNumber() != null)
    {
      number = _xField.getNumber();
      isPercent = _xUnitChoice.getSelectedItem().equals(_unitPercent);
      isHorizontal = true;
      // Right sets the negative flag; e.g. 20, percent, Right is built as WindowCoordinate(20,
      // true, true, true), and its text form is stored with setX.
      isNegative = _xOrientChoice.getSelectedItem().equals(_orientRight);

      coordinate = new WindowCoordinate(
        number.intValue(), isNegative, isPercent, isHorizontal);
      windowType.setX(coordinate.getTextValue());
    }

    if ( _yField.getNumber() != null)
    {
      number = _yField.getNumber();
      isPercent = _yUnitChoice.getSelectedItem().equals(_unitPercent);
      // isHorizontal has to be reset here because the width and X blocks left it true.
      isHorizontal = false;
      isNegative = _yOrientChoice.getSelectedItem().equals(_orientBottom);

      coordinate = new WindowCoordinate(
        number.intValue(), isNegative, isPercent, isHorizontal);
      windowType.setY(coordinate.getTextValue());
    }

    // "Style" properties
    
    windowType.setTextFG(_textFGEditor.getColor());
    // Colors are copied from the editors without a null check, unlike the placement fields.
    windowType.setLinkFG(_linkFGEditor.getColor());
    windowType.setPageBG(_pageBGEditor.getColor());


    // "Toolbar" properties
    
    int toolbarMask = 0;

    // With "use defaults" on, the mask stays 0 and the individual checkbox states are not saved at
    // all. Otherwise the EXPLICIT bit is set and each checked box ORs in its own bit,
    // e.g. Navigator plus Print gives EXPLICIT | NAVIGATOR | PRINT = 0x2404.
    if (!_toolbarDefaultsCheck.getState())
    {
      // We only look at the individual flags if we do not want to
      // use the defaults.
      
      toolbarMask |= WindowToolbar.EXPLICIT;

      if (_toolbarNavigatorCheck.getState())
      {
        toolbarMask |= WindowToolbar.NAVIGATOR;
      }
      
      if (_toolbarSearchCheck.getState())
      {
        toolbarMask |= WindowToolbar.SEARCH;
      }
      
      if (_toolbarPrintCheck.getState())
      {
        toolbarMask |= WindowToolbar.PRINT;
      }
      
      if (_toolbarBackCheck.getState())
      {
        toolbarMask |= WindowToolbar.BACK;
      }
      
      if (_toolbarDockCheck.getState())
      {
        toolbarMask |= WindowToolbar.DOCK;
      }
    }

    // A toolbar object is always stored, even when the mask is 0 because the defaults box is
    // checked.
    windowType.setToolbar(new WindowToolbar(toolbarMask));
  }

  /**
   * Links pane events to the model: every new subpage gets a fresh WindowType registered in
   * _wizardProperties, selection loads it, validation saves it, and deletion removes it again.
   */
  private class ViewSubpageHandler
    implements SubpageListener
  {
    public ViewSubpageHandler()
    {
      super();
    }

    // Called when a page is added
    
    public void subpageAdded(
      SubpageEvent e)
    {
      // Starts with a null name, so selecting the new subpage shows the untitled placeholder in
      // the name field.
      WindowType winType = new WindowType(null);
      _wizardProperties.addWindowType(winType);
      e.getSubpage().setData(winType);

      // The first subpage added replaces the blank message with the property form.
      if (_iterativePane.getSubpageCount() == 1)
      {
        _iterativePane.setInteractiveArea(_contentPanel);
      }
    }

    public void subpageSelectionChanged(
      SubpageEvent e)
    {
      // The data is expected to be the WindowType attached on creation; the cast throws if a
      // subpage holds anything else.
      WindowType winType = (WindowType)e.getSubpage().getData();
      
      _loadWinTypeProperties(winType);
    }
    
    public void subpageValidate(
      SubpageEvent e)
    {
      // Saving on validate is how the shared form's edits reach the subpage's WindowType, before
      // the pane moves elsewhere or when validatePage calls this directly.
      WindowType winType = (WindowType)e.getSubpage().getData();

      _saveWinTypeProperties(winType);
    }

    /**
     * No action is needed before deletion; the model is updated in subpageDeleted.
     */
    public void subpageDeleting(
      SubpageEvent e)
    {
    }

    /**
     * Reordering subpages leaves the order of window types in _wizardProperties unchanged.
     */
    public void subpageReordered(
      SubpageEvent e)
    {
    }
    
    public void subpageDeleted(
      SubpageEvent e)
    {
      // Removes the subpage's WindowType from the model so it is no longer part of the wizard's
      // window types.
      WindowType winType = (WindowType)e.getSubpage().getData();
      _wizardProperties.removeWindowType(winType);

      if (_iterativePane.getSubpageCount() == 1)
      {
        _iterativePane.setInteractiveArea(_blankPanel);
      }
    }
  };
}
