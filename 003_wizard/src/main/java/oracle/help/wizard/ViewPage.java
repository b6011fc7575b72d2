/*
 * Lets the user edit the list of "view" sections of a help set, where each section holds a
 * navigator type class, a data engine class, a data location file and an optional title and label.
 * An iterative pane lists one subpage per section, and all subpages share one form.
 * ViewSubpageHandler creates or removes sections in the wizard properties as subpages are added or
 * deleted. It fills the form from a section when that section is selected, and writes the form
 * back when the subpage is validated. Each choice is kept index-aligned with a PropertyInfo vector
 * whose last entry is the localized custom entry. Selecting that entry opens CustomPropertyDialog,
 * which inserts a user-named class just before it. createComponents builds every control the
 * handlers touch, so it must run before any event arrives.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.help.library.helpset.HelpSetSection;
import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.HelpWizard;
import oracle.help.wizard.base.IterativeWizardPane;
import oracle.help.wizard.base.SubpageEvent;
import oracle.help.wizard.base.SubpageListener;
import oracle.help.wizard.base.SubpageValidateEvent;
import oracle.help.wizard.base.WizardSubpage;

class ViewPage extends BaseHelpWizardPage
                                          implements ItemListener, TextListener {

  ////////////////////////////////////////////////////////////////////////////
  // Private Instance Variables
  ////////////////////////////////////////////////////////////////////////////

  private IterativeWizardPane      _iterativePane;
  /**
   * Kept in a field so validatePage can call subpageValidate directly, running the same save and
   * check that the pane triggers through its listener.
   */
  private ViewSubpageHandler       _subpageHandler;
  /**
   * Form shared by every view subpage; the pane shows either this form or _blankPanel, switching
   * when the subpage count moves between zero and one.
   */
  private LWContainer              _contentPanel;
  private LWContainer              _blankPanel;
  private LWChoice                 _viewType;
  private LWChoice                 _dataEngine;
  private FilePromptContainer      _dataLocation;
  /**
   * Suffix for generated subpage names. It starts at 1 and is only ever incremented, so names are
   * not reused: loading two sections gives View 1 and View 2, and a subpage added after deleting
   * View 2 becomes View 3.
   */
  private int                      _uniqueNameCount;
  /**
   * Parallel to the items of _viewType: element i describes choice item i, so a selected choice
   * index is used directly as a vector index. createComponents appends the custom entry, with a
   * null class name, and every later insertion goes just before it.
   */
  private Vector                   _typePropertyInfos;
  /**
   * Parallel to the items of _dataEngine under the same ordering rule as _typePropertyInfos.
   */
  private Vector                   _enginePropertyInfos;
  private WizardProperties         _wizardProperties;
  private LWCheckbox               _labelCheck;
  private LWTextField              _labelField;
  private LWCheckbox               _titleCheck;
  private LWTextField              _titleField;
  private LWTextField              _fileNameField;
  /**
   * Localized text of the custom entry, used both as a choice item and to detect when that item is
   * selected.
   */
  private String                   _customPropertyString;

  ////////////////////////////////////////////////////////////////////////////
  // Private Class Variables
  ////////////////////////////////////////////////////////////////////////////

  private static final String _TITLE_KEY   = "WIZARD_VIEWS_TITLE";
  private static final String _CAPTION_KEY = "WIZARD_VIEWS_TEXT";

  private static final String  PROP_TYPE_TOC     = "OHJ TOC Navigator";
  private static final String  PROP_TYPE_KEYWORD = "OHJ Keyword Navigator";
  private static final String  PROP_TYPE_SEARCH  = "OHJ Search Navigator";
  private static final String  PROP_ENGINE_HHC   = "HHC Engine";
  private static final String  PROP_ENGINE_HHK   = "HHK Engine";
  private static final String  PROP_ENGINE_XMLTOC = "XML TOC Engine";
  private static final String  PROP_ENGINE_XMLINDEX = "XML Index Engine";
  private static final String  PROP_ENGINE_TOC   = "TOC Engine";
  private static final String  PROP_ENGINE_TOK   = "TOK Engine";
  private static final String  PROP_ENGINE_SEARCH = "Search Engine";

  /* Standard View Classes */

  private static final String  NAVIGATOR_TOC     =
            "oracle.help.navigator.tocNavigator.TOCNavigator";
  private static final String  NAVIGATOR_KEYWORD =
            "oracle.help.navigator.keywordNavigator.KeywordNavigator";
  private static final String  NAVIGATOR_SEARCH =
            "oracle.help.navigator.searchNavigator.SearchNavigator";


  /* Engine Classes */

  private static final String ENGINE_HHC         =
             "oracle.help.engine.HHCEngine";
  private static final String ENGINE_HHK         =
             "oracle.help.engine.HHKEngine";
  private static final String ENGINE_XMLTOC      =
             "oracle.help.engine.XMLTOCEngine";
  private static final String ENGINE_XMLINDEX    =
             "oracle.help.engine.XMLIndexEngine";
  private static final String ENGINE_TOC         =
             "oracle.help.engine.TOCEngine";
  private static final String ENGINE_TOK         =
             "oracle.help.engine.TOKEngine";
  private static final String ENGINE_SEARCH      =
             "oracle.help.engine.SearchEngine";


  /**
   * Each row pairs the text shown in the choice with the fully qualified class stored in a
   * section. The constructor keeps this order, so row 0 becomes the default selection when a
   * section names no type.
   */
  private static final String[][] TYPE_CLASSES =
  {{ PROP_TYPE_TOC,     NAVIGATOR_TOC },
   { PROP_TYPE_KEYWORD, NAVIGATOR_KEYWORD },
   { PROP_TYPE_SEARCH,  NAVIGATOR_SEARCH }
  };

  /**
   * Same pairing for data engines; row 0 is the default engine.
   */
  private static final String[][] ENGINE_CLASSES =
  {{ PROP_ENGINE_HHC,    ENGINE_HHC },
   { PROP_ENGINE_HHK,    ENGINE_HHK },
   { PROP_ENGINE_XMLTOC, ENGINE_XMLTOC },
   { PROP_ENGINE_XMLINDEX, ENGINE_XMLINDEX },
   { PROP_ENGINE_TOC,    ENGINE_TOC },
   { PROP_ENGINE_TOK,    ENGINE_TOK },
   { PROP_ENGINE_SEARCH, ENGINE_SEARCH }
  };


  ////////////////////////////////////////////////////////////////////////////
  // PUBLIC INSTANCE METHODS
  ////////////////////////////////////////////////////////////////////////////

  /** Constructs an instance of the wizard "view" page.
   ** @param wp the wizard properties object.
   **/
  public ViewPage (WizardProperties wp) {
    // Only the built-in entries are added here. The custom entry needs a string resource, so
    // createComponents appends it later.
    _wizardProperties = wp;
    _typePropertyInfos = new Vector();
    _enginePropertyInfos = new Vector();
    _uniqueNameCount = 1;

    for (int i = 0; i < TYPE_CLASSES.length; i++) {
      PropertyInfo propertyInfo = new PropertyInfo (TYPE_CLASSES[i][0],
                                                    TYPE_CLASSES[i][1]);
      _typePropertyInfos.addElement (propertyInfo);
    }

    for (int i = 0; i < ENGINE_CLASSES.length; i++) {
      PropertyInfo propertyInfo = new PropertyInfo (ENGINE_CLASSES[i][0],
                                                    ENGINE_CLASSES[i][1]);
      _enginePropertyInfos.addElement (propertyInfo);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // ItemListener Methods
  ////////////////////////////////////////////////////////////////////////////

  /** Invoked when the state of a checkbox or choice changes.
   ** @param ie The event to process.
   **/
  public void itemStateChanged (ItemEvent ie) {
    // Only a SELECTED change onto the custom entry opens the dialog. Other selections need no
    // handling, because saving reads the choice index directly.
    if (ie.getSource() == _viewType) {
      if ((ie.getStateChange() == ItemEvent.SELECTED) &&
         _viewType.getSelectedItem().equals (_customPropertyString)) {
        // The boolean tells the dialog whether to add a view type (true) or a data engine (false).
        CustomPropertyDialog dialog = new CustomPropertyDialog
              (this,
               WindowUtils.parentFrame(getParent()), true);
        dialog.setVisible (true);
      }
    }
    else if (ie.getSource() == _dataEngine) {
      if ((ie.getStateChange() == ItemEvent.SELECTED) &&
         _dataEngine.getSelectedItem().equals (_customPropertyString)) {
        CustomPropertyDialog dialog = new CustomPropertyDialog
              (this,
               WindowUtils.parentFrame(getParent()), false);
        dialog.setVisible (true);
      }
    }
    else if (ie.getSource() == _labelCheck) {
      // Keeps each text field enabled only while its checkbox is ticked. This matches saving,
      // which writes the field text only when the box is checked and null otherwise.
      _labelField.setEnabled (ie.getStateChange() == ItemEvent.SELECTED);
    }
    else if (ie.getSource() == _titleCheck) {
      _titleField.setEnabled (ie.getStateChange() == ItemEvent.SELECTED);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // TextListener Methods
  ////////////////////////////////////////////////////////////////////////////

  /** Invoked when the text value changed.
   ** @param te The event to process.
   **/
  public void textValueChanged (TextEvent te) {
  }

  ////////////////////////////////////////////////////////////////////////////
  // PROTECTED INSTANCE METHODS
  ////////////////////////////////////////////////////////////////////////////

  /**
   ** Creates the components of the "view" page.
   ** @param panel the panel within which to place the components.
   **/
  protected void createComponents (Container panel) {

  /* Set the custom property string */

    _customPropertyString = getStringResource ("WIZARD_VIEWS_PROP_CUSTOM");


  /* Initialize the view panel */

    _contentPanel = new LWContainer();
    _contentPanel.setBorderPainter (new FixedBorderPainter (3, 3, 3, 3));
    _contentPanel.setLayout (new GridBagLayout());
    // One constraints object is reused for every add. Label cells use RELATIVE width and zero
    // weight, and value cells use REMAINDER width and weight 1.0. The result is a two-column form
    // whose values take the spare width, so every field touched here must be reset before each
    // add.
    GridBagConstraints gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.WEST;
    gc.weighty = 1.0;
    gc.fill = GridBagConstraints.HORIZONTAL;


  /* Create the view type property components */

    gc.insets.left = 0;
    gc.weightx = 0.0;
    gc.gridwidth = GridBagConstraints.RELATIVE;
    LWLabel viewType = new LWLabel (
                       getStringResource ("WIZARD_VIEWS_PROP_TYPE"));
    _contentPanel.add (viewType, gc);

    // The left inset separates each value cell from its label.
    gc.insets.left = 5;
    gc.weightx = 1.0;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    _viewType = new LWChoice();

    PropertyInfo propertyInfo;
    PropertyInfo customProperty =
        new PropertyInfo (_customPropertyString, null);
    // Appending the custom entry before the choice is filled gives the vector and the choice the
    // same last item at the same index.
    _typePropertyInfos.addElement (customProperty);

    for (int i = 0; i < _typePropertyInfos.size(); i++) {
      propertyInfo = (PropertyInfo) _typePropertyInfos.elementAt(i);
      _viewType.addItem (propertyInfo.getPropertyName());
    }

    _viewType.addItemListener (this);
    _contentPanel.add (_viewType, gc);

    gc.insets.left = 0;
    gc.weightx = 0.0;
    gc.gridwidth = GridBagConstraints.RELATIVE;
    LWLabel engine = new LWLabel (
                       getStringResource ("WIZARD_VIEWS_PROP_ENGINE"));
    _contentPanel.add (engine, gc);

    gc.insets.left = 5;
    gc.weightx = 1.0;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    _dataEngine = new LWChoice();

    // Each choice gets its own custom PropertyInfo, with the same text and a null class.
    customProperty = new PropertyInfo (_customPropertyString, null);
    _enginePropertyInfos.addElement (customProperty);

    for (int i = 0; i < _enginePropertyInfos.size(); i++) {
      propertyInfo = (PropertyInfo) _enginePropertyInfos.elementAt(i);
      _dataEngine.addItem (propertyInfo.getPropertyName());
    }

    _dataEngine.addItemListener (this);
    _contentPanel.add (_dataEngine, gc);

    // Only the inset is reset, so the file prompt keeps REMAINDER width and weight 1.0 from the
    // engine choice and spans a full row.
    gc.insets.left = 0;
    _dataLocation = new FilePromptContainer(
      (HelpWizard) this.getParent(),
      getStringResource ("WIZARD_VIEWS_PROP_LOCATION"),
      getStringResource ("WIZARD_VIEWS_LOAD"), _wizardProperties);
    _fileNameField = _dataLocation.getTextField();
    _contentPanel.add (_dataLocation, gc);


  /* Create view name property components */

    gc.insets.left = 0;
    gc.weightx = 0.0;
    gc.gridwidth = GridBagConstraints.RELATIVE;
    _labelCheck =
      new LWCheckbox (getStringResource ("WIZARD_VIEWS_PROP_LABEL"), false);
    _labelCheck.addItemListener (this);
    _contentPanel.add (_labelCheck, gc);

    gc.insets.left = 5;
    gc.weightx = 1.0;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    _labelField = new LWTextField();
    // Disabled to match the checkbox, which starts unchecked.
    _labelField.setEnabled (false);
    _contentPanel.add (_labelField, gc);

    gc.insets.left = 0;
    gc.weightx = 0.0;
    gc.gridwidth = GridBagConstraints.RELATIVE;
    _titleCheck =
      new LWCheckbox (getStringResource ("WIZARD_VIEWS_PROP_TITLE"), false);
    _titleCheck.addItemListener (this);
    _contentPanel.add (_titleCheck, gc);

    gc.insets.left = 5;
    gc.weightx = 1.0;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    _titleField = new LWTextField();
    _titleField.setEnabled (false);
    _contentPanel.add (_titleField, gc);


  /* Initialize the blank panel */

    _blankPanel = new LWContainer (new BorderLayout());
    // Shown instead of the form while there are no view subpages.
    _blankPanel.setBorderPainter (new FixedBorderPainter (10, 10, 10, 10));

    MultiLineLabel description =
      new MultiLineLabel (WordWrapper.getTextWrapper(),
                          getStringResource ("WIZARD_VIEWS_NONE"));
    _blankPanel.add (description, BorderLayout.NORTH);

  /* Create the iterative pane */

    _iterativePane = new IterativeWizardPane();
    // Subpages are optional, so the page can be finished with no views.
    _iterativePane.setSubpageRequired (false);
    // Starts on the blank panel; _initializeIterativePane switches to the form when sections
    // exist.
    _iterativePane.setInteractiveArea (_blankPanel);
    _iterativePane.setListHeader (
      new LWLabel(getStringResource ("WIZARD_VIEWS_CURRENT")));
    _iterativePane.setInteractiveAreaTitle (
      getStringResource ("WIZARD_VIEWS_PROPERTY"));

    panel.setLayout (new BorderLayout());
    panel.add (BorderLayout.CENTER, _iterativePane);
    _subpageHandler = new ViewSubpageHandler();
    _iterativePane.addSubpageListener (_subpageHandler);

    // Must come last, because it uses the pane, both panels and the naming counter set up above.
    _initializeIterativePane();
  }

  /** Returns the key to retrieve the title of the wizard page.
   ** @return the key to retrieve the title of the wizard page.
   **/
  protected String getTitleKey() {
    return _TITLE_KEY;
  }

  /** Returns the key to retrieve the text caption of the wizard page.
   ** @return the key to retrieve the text caption of the wizard page.
   **/
  protected String getCaptionKey() {
    return _CAPTION_KEY;
  }

  /** Validates the wizard page before the next page is shown.
   ** @return whether to allow this page to be hidden.
   */
  protected boolean validatePage() {
    // Base checks run first; if they fail, no subpage data is saved.
    if (!super.validatePage())
      return false;

    /* Validate the data for the currently selected item. */

    boolean ok = true;

    // With no subpages there is nothing to save, so the page is accepted.
    if (_iterativePane.getSubpageCount() > 0) {
      WizardSubpage currentSubpage = _iterativePane.getCurrentSubpage();
      // The validation event is built by hand so the current subpage is saved and checked before
      // leaving the page.
      SubpageValidateEvent svEvent = new SubpageValidateEvent
        (_iterativePane, SubpageValidateEvent.SUBPAGE_VALIDATE, currentSubpage);

      _subpageHandler.subpageValidate (svEvent);

      // The handler cancels the event when the data location fails its check; returning false then
      // keeps the wizard on this page.
      if (svEvent.isCancelled()) {
        ok = false;
      }
    }

    return ok;
  }

  ////////////////////////////////////////////////////////////////////////////
  // PRIVATE INSTANCE METHODS
  ////////////////////////////////////////////////////////////////////////////

  /**
   ** Initializes the iterative pane. This method adds and initializes the
   ** data editing page for each "view" section in the wizard properties.
   **/
  private void _initializeIterativePane() {

  /* Remove all of the elements */

    _iterativePane.removeAllSubpages();

  /* Add a subpage for each view section */

    HelpSetSection[] sections = _wizardProperties.getHelpSetSectionsByID ("view");

    // A null result means there are no view sections and is handled like an empty array.
    if (sections != null) {
      for (int i = 0; i < sections.length; i++) {
        HelpSetSection section = sections[i];
        WizardSubpage page = new WizardSubpage();
        // Each subpage carries its section as data, which the handler reads back on selection,
        // validation and deletion.
        page.setData (section);
        _iterativePane.addSubpage (page);
        // Names follow load order and use the shared counter, so loaded and added subpages are
        // never given the same number.
        page.setDisplayName ("View " + _uniqueNameCount);
        _uniqueNameCount++;
      }
    }

  /* Display "no data" message or views page depending on node count */

    if (_iterativePane.getSubpageCount() == 0)
      _iterativePane.setInteractiveArea (_blankPanel);
    else
      _iterativePane.setInteractiveArea (_contentPanel);
  }

  /**
   ** Load view properties into all of the dialog components.
   ** @param section the help set section to load.
   **/
  private void _loadViewProperties (HelpSetSection section) {
    // A null section leaves every control unchanged.
    if (section != null) {
  /* View type combo */

      if (section.getDescriptiveTypeName() != null) {
        // A stored descriptive name takes priority over the class. It is selected by its text, so
        // it must match a choice item exactly.
        _viewType.select (section.getDescriptiveTypeName());
      }
      else if (section.getTypeClass() != null) {
        // Without a name, the class is matched against the known entries. The custom entry's null
        // class never matches, and the first hit's index is also the choice index because of the
        // parallel order.
        boolean foundType = false;

        for (int i = 0;
             (i < _typePropertyInfos.size()) && !foundType; i++) {
          PropertyInfo propertyInfo =
            (PropertyInfo) _typePropertyInfos.elementAt(i);

          if (section.getTypeClass().equals (propertyInfo.getClassName())) {
            _viewType.select (i);
            foundType = true;
          }
        }

  /* The view type class is not one of the known types.
   * Add this user-defined type to the list of types and add it as
   * a property info object */

        if (!foundType) {
          String typeClass = section.getTypeClass();
          // The new entry is named after the simple class name. For pkg.nav.MyNavigator,
          // lastIndexOf('.') is 7 and the name is MyNavigator; a class with no dot gives -1 + 1 =
          // 0 and keeps the whole string.
          String className = typeClass.substring
               (typeClass.lastIndexOf('.') + 1,
                typeClass.length());

          PropertyInfo propertyInfo =
            new PropertyInfo (className,
                              section.getTypeClass());
          // Inserting at size() - 1 in both the vector and the choice keeps the custom entry last
          // and the indices aligned. The entry stays, so a later load of the same class finds it
          // in the loop.
          _typePropertyInfos.insertElementAt
            (propertyInfo,
             _typePropertyInfos.size() - 1);
          _viewType.insert (className, _viewType.getItemCount() - 1);
          _viewType.select (className);
        }
      }
      else {
        // With neither a name nor a class, the first built-in type is selected.
        _viewType.select (0);
      }

  /* Data engine combo */

      if (section.getDescriptiveEngineName() != null) {
        // Engines load by the same rules as types: name first, then class lookup, then a new entry
        // from the simple class name, then the first engine.
        _dataEngine.select (section.getDescriptiveEngineName());
      }
      else if (section.getEngineClass() != null) {
        boolean foundEngine = false;

        for (int i = 0; (i < _enginePropertyInfos.size()) && !foundEngine;
                        i++) {
          PropertyInfo propertyInfo =
            (PropertyInfo) _enginePropertyInfos.elementAt(i);

          if (section.getEngineClass().equals (propertyInfo.getClassName())) {
            _dataEngine.select (i);
            foundEngine = true;
          }
        }

  /* The data engine class is not one of the known engines.
   * Add this user-defined type to the list of engine types and add it as
   * a property info object */

        if (!foundEngine) {
          String engineClass = section.getEngineClass();
          // Same simple-name derivation as for types; a class without a dot keeps its full text.
          String className = engineClass.substring
                (engineClass.lastIndexOf('.') + 1,
                 engineClass.length());
          PropertyInfo propertyInfo =
            new PropertyInfo (className,
                              section.getEngineClass());
          // Kept just before the custom engine entry, so vector and choice stay aligned.
          _enginePropertyInfos.insertElementAt
            (propertyInfo,
             _enginePropertyInfos.size() - 1);
          _dataEngine.insert (className, _dataEngine.getItemCount() - 1);
          _dataEngine.select (className);
        }
      }
      else {
        _dataEngine.select (0);
      }

  /* Data Location File */

      if (section.getDataLocationString() != null) {
        // A missing location clears the field, so text from the previously shown section does not
        // carry over.
        _dataLocation.getTextField().setText
          (section.getDataLocationString());
      }
      else {
        _dataLocation.getTextField().setText ("");
      }

  /* View title */

      if (section.getViewTitle() != null) {
        // A stored title ticks the checkbox and enables the field. A null title unticks, disables
        // and empties it, so stale text from another section is not kept.
        _titleCheck.setState (true);
        _titleField.setEnabled (true);
        _titleField.setText (section.getViewTitle());
      }
      else {
        _titleCheck.setState (false);
        _titleField.setEnabled (false);
        _titleField.setText ("");
      }

  /* View label */

      if (section.getViewLabel() != null) {
        // The label follows the same rules as the title.
        _labelCheck.setState (true);
        _labelField.setEnabled (true);
        _labelField.setText (section.getViewLabel());
      }
      else {
        _labelCheck.setState (false);
        _labelField.setEnabled (false);
        _labelField.setText ("");
      }
    }
  }

  /**
   ** Save view properties into the helpset object.
   ** @param section the help set section to save.
   **/
  private void _saveViewProperties (HelpSetSection section) {
    // A null section is left unsaved.
    if (section != null) {
  /* View type combo */

      int selectedIndex = -1;

      // The selected index is used directly as the vector index because of the parallel order.
      // Both the text and the class are stored, so a later load matches by name before class.
      selectedIndex = _viewType.getSelectedIndex();

      if (selectedIndex < _typePropertyInfos.size()) {
        PropertyInfo propertyInfo =
              (PropertyInfo) _typePropertyInfos.elementAt(selectedIndex);

        if (propertyInfo != null) {
          section.setDescriptiveTypeName (propertyInfo.getPropertyName());
          section.setTypeClass (propertyInfo.getClassName());
        }
      }

  /* Data engine combo */

      selectedIndex = _dataEngine.getSelectedIndex();

      // Engine values are saved the same way, by index into the engine vector.
      if (selectedIndex < _enginePropertyInfos.size()) {
        PropertyInfo propertyInfo =
               (PropertyInfo) _enginePropertyInfos.elementAt(selectedIndex);

        if (propertyInfo != null) {
          section.setDescriptiveEngineName (propertyInfo.getPropertyName());
          section.setEngineClass (propertyInfo.getClassName());
        }
      }

  /* Data Location File */

      section.setDataLocationString (_dataLocation.getFileName());

  /* View name data */

      if (_titleCheck.getState()) {
        // An unticked box stores null even if the field holds text, and loading reads null as no
        // title.
        section.setViewTitle (_titleField.getText());
      }
      else {
        section.setViewTitle (null);
      }

      // The label is saved by the same checkbox rule as the title.
      if (_labelCheck.getState()) {
        section.setViewLabel (_labelField.getText());
      }
      else {
        section.setViewLabel (null);
      }
    }
  }

  /**
   * Immutable pair of the text shown in a choice and the class name saved into a section; a null
   * class name marks the custom entry. Because this is an inner class, each instance needs an
   * enclosing ViewPage, so the dialog creates them with owner.new.
   */
  private class PropertyInfo {

  /* private instance variables */

    private String  _propertyName;
    private String  _className;

  /* Public methods */

    public PropertyInfo (String propertyName, String className) {
      _propertyName = propertyName;
      _className    = className;
    }

    public String getPropertyName () {
      return _propertyName;
    }

    public String getClassName () {
      return _className;
    }
  }

  /**
   * Static nested dialog that reaches the page's private choices and vectors through owner. It
   * collects a display name and a class name, and on a valid add inserts them into either the type
   * list or the engine list, as chosen by the constructor flag.
   */
  private static class CustomPropertyDialog extends BufferedDialog
         implements ActionListener {

  /* Private instance variables */
    private boolean     _isCustomType;
    private LWButton    _addButton;
    private LWButton    _cancelButton;
    private LWTextField _nameField;
    private LWTextField _classField;
    private final ViewPage owner;

  ////////////////////////////////////////////////////////////////////////////
  // PUBLIC INSTANCE METHODS
  ////////////////////////////////////////////////////////////////////////////

  /** Constructs an instance of the custom property dialog.
   ** @param parent the view page that owns the dialog.
   ** @param parentFrame the parent frame of the dialog.
   ** @param isCustomType if this dialog has a custom type or a custom engine.
   **/
    public CustomPropertyDialog (ViewPage parent,
                                 Frame parentFrame, boolean isCustomType) {
      super (parentFrame, true);
      owner = parent;
      _isCustomType = isCustomType;
      String prefix;

      // The prefix picks the resource set: keys such as WIZARD_VIEWS_CUSTOM_TYPE_TITLE or
      // WIZARD_VIEWS_CUSTOM_ENGINE_TITLE supply the title, caption and field labels.
      if (_isCustomType)
        prefix = "WIZARD_VIEWS_CUSTOM_TYPE_";
      else
        prefix = "WIZARD_VIEWS_CUSTOM_ENGINE_";

      setLayout (new BorderLayout());
      setTitle(parent.getStringResource (prefix + "TITLE"));
      LWContainer panel = new LWContainer();
      panel.setBorderPainter (new FixedBorderPainter (10, 10, 10, 10));
      panel.setLayout (new BorderLayout());
      add (panel, BorderLayout.CENTER);

      MultiLineLabel description =
        new MultiLineLabel (WordWrapper.getTextWrapper(),
                            parent.getStringResource (prefix + "CAPTION"));
      description.setPreferredAspectRatio (0.0f);
      description.setBorderPainter (new FixedBorderPainter (0, 0, 10, 0));
      LWContainer fieldPanel = new LWContainer();
      panel.add (BorderLayout.NORTH, description);
      panel.add (BorderLayout.CENTER, fieldPanel);

      fieldPanel.setBorderPainter (new FixedBorderPainter (5, 5, 5, 5));
      fieldPanel.setLayout (new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = GridBagConstraints.NORTHWEST;
      gc.weightx = 1.0;
      gc.insets.top = 5;
      gc.insets.left = 5;
      gc.insets.right = 5;
      gc.insets.bottom = 5;
      gc.fill = GridBagConstraints.HORIZONTAL;
      // The weightx of 1.0 above is overridden here, so the name label gets zero weight and the
      // field beside it takes the spare width.
      gc.weightx = 0.0;
      gc.gridwidth = GridBagConstraints.RELATIVE;

      LWLabel nameLabel =
        new LWLabel(parent.getStringResource(prefix + "NAME"));
      _nameField = new LWTextField();
      fieldPanel.add (nameLabel, gc);

      gc.weightx = 1.0;
      gc.gridwidth = GridBagConstraints.REMAINDER;
      fieldPanel.add (_nameField, gc);

      gc.weightx = 0.0;
      gc.gridwidth = GridBagConstraints.RELATIVE;

      LWLabel classLabel =
        new LWLabel(parent.getStringResource(prefix + "CLASS"));
      _classField = new LWTextField();
      fieldPanel.add (classLabel, gc);

      gc.weightx = 1.0;
      gc.gridwidth = GridBagConstraints.REMAINDER;
      fieldPanel.add (_classField, gc);

      // The button bar gets a row of its own with extra space above. It inherits REMAINDER width
      // from the class field.
      gc.insets.top = 15;
      gc.insets.bottom = 0;
      ButtonBar buttonBar = new ButtonBar();
      _addButton =
        new LWButton (parent.getStringResource ("WIZARD_VIEWS_CUSTOM_ADD"));
      _addButton.addActionListener (this);
      buttonBar.add (_addButton);

      _cancelButton =
        new LWButton (parent.getStringResource ("WIZARD_VIEWS_CUSTOM_CANCEL"));
      _cancelButton.addActionListener (this);
      buttonBar.add (_cancelButton);
      fieldPanel.add (buttonBar, gc);

      // The size is fixed and laid out before centering, so centering uses the final dimensions.
      setSize (450, 250);
      validate();
      WindowUtils.centerWindow (this, parentFrame);
    }

    public void actionPerformed (ActionEvent evt) {
      if (evt.getSource() == _cancelButton) {
        setVisible (false);

        // Cancel moves the owner's choice back to its first entry; otherwise the choice would stay
        // on the custom entry, whose class name is null.
        if (_isCustomType)
          owner._viewType.select (0);
        else
          owner._dataEngine.select (0);

        dispose();
      }
      else if (evt.getSource() == _addButton) {
        boolean success = false;

        if (_isCustomType)
          success = _addType();
        else
          success = _addEngine();

        // On failure the dialog stays open, after the error has been shown, so the input can be
        // corrected.
        if (success) {
          setVisible (false);
          dispose();
        }
      }
    }

  ////////////////////////////////////////////////////////////////////////////
  // PRIVATE INSTANCE METHODS
  ////////////////////////////////////////////////////////////////////////////

    private boolean _addType() {
      boolean success = true;
      String name = _nameField.getText();
      String className = _classField.getText();

      // A blank name or class fails first. The duplicate loop below runs only while success is
      // true, so only one error is shown.
      if (name.equals ("") || className.equals ("")) {
        success = false;
        owner.displayError (owner.getStringResource
                            ("WIZARD_VIEWS_CUSTOM_BLANK_ERROR"));
      }

    /* The name is not unique */

      for (int i = 0;
           (i < owner._typePropertyInfos.size()) && (success == true); i++) {
        PropertyInfo propertyInfo =
          (PropertyInfo) owner._typePropertyInfos.elementAt(i);

        // Names are compared exactly against every entry, including the custom entry, so a name
        // already in the choice is rejected; class names may repeat.
        if (propertyInfo.getPropertyName().equals (name)) {
          success = false;

          owner.displayError (owner.getStringResource ("WIZARD_VIEWS_CUSTOM_NAME_ERROR"));

          break;
        }
      }

      if (success) {
        PropertyInfo propertyInfo = owner.new PropertyInfo (name, className);
        // The new entry is inserted just before the custom entry in both the vector and the
        // choice, then selected, so a later save maps its index to the new class.
        owner._typePropertyInfos.insertElementAt
          (propertyInfo, owner._typePropertyInfos.size() - 1);
        owner._viewType.insert (name, owner._viewType.getItemCount() - 1);
        owner._viewType.select (name);
      }

      return success;
    }

    /**
     * Mirrors _addType, applying the same blank and duplicate checks and the same insertion to the
     * engine vector and choice.
     */
    private boolean _addEngine() {
      boolean success = true;
      String  name = _nameField.getText();
      String  className = _classField.getText();

      if (name.equals ("") || className.equals ("")) {
        success = false;
        owner.displayError (owner.getStringResource("WIZARD_VIEWS_CUSTOM_BLANK_ERROR"));
      }

    /* The name is not unique */

      for (int i = 0;
           (i < owner._enginePropertyInfos.size()) && (success == true); i++) {
        PropertyInfo propertyInfo =
          (PropertyInfo) owner._enginePropertyInfos.elementAt(i);

        if (propertyInfo.getPropertyName().equals (name)) {
          success = false;

          owner.displayError(owner.getStringResource
            ("WIZARD_VIEWS_CUSTOM_NAME_ERROR"));
          break;
        }
      }

      if (success) {
        PropertyInfo propertyInfo = owner.new PropertyInfo (name, className);
        owner._enginePropertyInfos.insertElementAt
          (propertyInfo, owner._enginePropertyInfos.size() - 1);
        owner._dataEngine.insert (name, owner._dataEngine.getItemCount() - 1);
        owner._dataEngine.select (name);
      }

      return success;
    }
  }

  // Handles events generated by the subpage list
  private class ViewSubpageHandler implements SubpageListener {

  ////////////////////////////////////////////////////////////////////////////
  // PUBLIC INSTANCE METHODS
  ////////////////////////////////////////////////////////////////////////////

  /** Constructs an instance of the view page subpage handler.
   **/
    public ViewSubpageHandler() {
    }

    public void subpageAdded (SubpageEvent event) {

      // Each added subpage gets a fresh section carrying the view identifier, which is registered
      // in the wizard properties at once, before any field is edited.
      HelpSetSection section = new HelpSetSection (null, null);
      section.setIdentifier ("view");
      _wizardProperties.addHelpSetSection (section);

      WizardSubpage subpage = event.getSubpage();
      subpage.setData (section);
      // The new subpage is named from the shared counter, continuing after loaded sections.
      subpage.setDisplayName ("View " + _uniqueNameCount);
      _uniqueNameCount++;

      // The first subpage replaces the blank message with the form.
      if (_iterativePane.getSubpageCount() == 1)
        _iterativePane.setInteractiveArea (_contentPanel);

      _iterativePane.markNewPageAsDirty();
    }

    public void subpageSelectionChanged (SubpageEvent event) {
      HelpSetSection section =
        (HelpSetSection) event.getSubpage().getData();
      // Only loads the newly selected section into the shared form; saving happens in
      // subpageValidate.
      _loadViewProperties (section);
    }

    public void subpageValidate(SubpageEvent event) {
      // A failed file name check shows an error, cancels the event and leaves the section unsaved.
      // The cast requires every event passed here, including the one built in validatePage, to be
      // Cancelable.
      if (!_dataLocation.validateFileName()) {
        displayError(getStringResource ("WIZARD_VIEWS_ERROR"));
        ((Cancelable) event).cancel();
      }
      else {
        HelpSetSection section =
          (HelpSetSection) event.getSubpage().getData();
        _saveViewProperties (section);
      }
    }

    public void subpageDeleting(SubpageEvent event) {
    }

    public void subpageReordered(SubpageEvent event) {
    }

    public void subpageDeleted(SubpageEvent event) {
      HelpSetSection section = (HelpSetSection) event.getSubpage().getData();
      // Removes the deleted subpage's section from the wizard properties.
      _wizardProperties.removeHelpSetSection (section);

      // A count of 1 at this event is treated as the last view being removed, so the blank message
      // is shown again.
      if (_iterativePane.getSubpageCount() == 1)
        _iterativePane.setInteractiveArea (_blankPanel);
    }
  }
}
