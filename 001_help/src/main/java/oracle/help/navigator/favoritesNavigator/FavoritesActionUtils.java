package oracle.help.navigator.favoritesNavigator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.util.StringUtils;
import oracle.bali.ewt.util.WindowUtils;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.tree.TopicTreeItem;
import oracle.help.java.tree.TopicTreeListener;
import oracle.help.java.util.MnemonicUtils;
import oracle.help.topicDisplay.TopicDisplay;

public class FavoritesActionUtils
{
  private static final String _RENAME         = "addfavoriteitem.rename";
  private static final String _TOPIC_NAME     = "addfavoriteitem.topicname";
  private static final String _NEW_FOLDER     = "addfavoriteitem.newfolder";
  private static final String _FOLDER_NAME    = "addfavoriteitem.foldername";

  private FavoritesActionUtils()
  {
  }


  public static void addFavoriteItem( FavoritesModel model, TopicDisplay display, Frame parentFrame )
  {
    String text = display.getCurrentPageTitle();

    // target and hstitle are not set
    String target = null;
    String hstitle = null;
    // Only the current page URL identifies the favorite; target and hstitle stay null.
    String url  = display.getCurrentURL().toString();

    // create and display the "add" dialog
    new AddFavoriteItemDialog( parentFrame, model, text, target, hstitle, url );
  }


  public static void renameFavoriteItem( Component owner, TopicTreeNode selectedNode, FavoritesModel model )
  {
    ResourceBundle miscBundle = ResourceBundle.getBundle("oracle.help.resource.MiscBundle");
    String renameString = miscBundle.getString(_RENAME);

    // create the "rename folder" dialog, and display its results
    JEWTDialog dialog = JEWTDialog.createDialog(owner, renameString, 3);
    JPanel folderNameBox = new JPanel();

    // A node without a topic is renamed starting from an empty name.
    String topicName = "";
    Topic selectedTopic = selectedNode.getTopic();
    if ( selectedTopic != null )
    {
      topicName = selectedTopic.getLabel();
    }

    JTextField nameField = new JTextField(topicName, 20);
    nameField.requestFocus();
    JLabel nameLabel = MnemonicUtils.createLabel(miscBundle.getString(_TOPIC_NAME), nameField);
    folderNameBox.add( nameLabel );
    folderNameBox.add( Box.createHorizontalStrut(5) );
    folderNameBox.add( nameField );

    dialog.setContent( folderNameBox );
    dialog.setResizable( true );
    dialog.setInitialFocus( nameField );

    if (dialog.runDialog())
    {
      // rename the selected node
      model.renameFavoriteItem(selectedNode, nameField.getText().trim());
    }
  }


  public static void createNewFolder( Component owner, TopicTreeNode parent, FavoritesModel model )
  {
    ResourceBundle miscBundle = ResourceBundle.getBundle("oracle.help.resource.MiscBundle");
    String newFolderString = miscBundle.getString(_NEW_FOLDER);

    // create the "new folder" dialog, and display its results
    JEWTDialog dialog = JEWTDialog.createDialog(owner, newFolderString, 3);
    JPanel folderNameBox = new JPanel();

    // The default folder name is the dialog title with its mnemonic marker removed.
    JTextField nameField = new JTextField(StringUtils.stripMnemonic(newFolderString), 20);
    nameField.requestFocus();
    JLabel nameLabel = MnemonicUtils.createLabel(miscBundle.getString(_FOLDER_NAME), nameField);
    folderNameBox.add( nameLabel );
    folderNameBox.add( Box.createHorizontalStrut(5) );
    folderNameBox.add( nameField );

    dialog.setContent( folderNameBox );
    dialog.setResizable( true );
    dialog.setInitialFocus( nameField );

    if (dialog.runDialog())
    {
      // a folder has no target, title or URL
      model.addFavoriteItem(nameField.getText(), null, null, null, parent);
    }
  }

  /** The AddFavoriteItemDialog class implements the dialog "add" option for
   *  favorite items.
   */
  private static class AddFavoriteItemDialog extends JDialog implements ActionListener
  {
    // resource bundle and keys shared with the favorites navigator
    private static final String _MISC_RESOURCE_BUNDLE = "oracle.help.resource.MiscBundle";
    private static final String _CANCEL = "cancel";
    private static final String _KEY_CLOSE = "CLOSE";
  
    // keys for localized strings used by this dialog
    private static final String _ADD_TO_FAVORITES = "addfavoriteitem.addtofavorites";
    private static final String _TOPIC_NAME = "addfavoriteitem.topicname";
    private static final String _CREATE_IN = "addfavoriteitem.createin";
    private static final String _DELETE = "addfavoriteitem.delete";
    private static final String _NEW_FOLDER_DOT = "addfavoriteitem.newfolderdot";
    private static final String _RENAME_DOT = "addfavoriteitem.renamedot";
  
    private ResourceBundle _miscBundle = null;
  
    // the model that receives the new favorite item
    private FavoritesModel _model;
  
    // field holding the name of the new favorite item
    private JTextField _text;
  
    // target is not used currently
    private String _target;
  
    // hstitle is not used currently
    private String _hstitle;
  
    // url represents the topic URL that is used to store favorites for the
    //  current page
    private String _url;
  
    // _favoritesNav is used to display the favorites tree, and let users
    //  select/create/rename/delete folders
    private FavoritesNavigator _favoritesNav;
  
    // _add is the button that adds the representation of the current topic
    //  to the selected folder
    private JButton _add;
  
    // _close cancels the dialog
    private JButton _close;
  
    // _newFolder adds a new Favorites item into the current selected branch
    private JButton _newFolder;
  
    // _rename displays a dialog to allow users to rename the selected folder
    private JButton _rename;
  
    // _delete removes the selected node in the _favoritesNav
    private JButton _delete;
  
  
    /** Create the dialog for "add" user interface.
     *
     *  @param frame the parent frame for the dialog
     *  @param model the model that receives the new item
     *  @param text the initial name of the item
     *  @param target the target of the item
     *  @param hstitle the helpset title of the item
     *  @param url the URL of the item
     */
    public AddFavoriteItemDialog(Frame frame, FavoritesModel model, String text, String target, String hstitle, String url)
    {
      super(frame, true);
      _model = model;
      _target = target;
      _hstitle = hstitle;
      _url = url;

      _text = new JTextField(text, 30);
      // This bundle uses the help system's locale, whereas the two static helpers use the JVM
      // default locale.
      _miscBundle = ResourceBundle.getBundle(_MISC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale());
  
      _buildUI(frame);
    }
  
  
    /**
     *  Handles the dialog's buttons and the close key.
     */
    public void actionPerformed(ActionEvent e)
    {
      Object src = e.getSource();
      // Escape sends the CLOSE command with the dialog itself as source, so both the Cancel button
      // and the key close it.
      if ( src == _close || _KEY_CLOSE.equals( e.getActionCommand() ) )
      {
        this.setVisible(false);
        this.dispose();
      }
      else if (src == _add)
      {
        // add the item under the node selected in the navigator
        _model.addFavoriteItem(_text.getText(), _target, _hstitle, _url, _favoritesNav.getCurrentSelectionNode());

        this.setVisible(false);
        this.dispose();
      }
      else if (src == _newFolder)
      {
        // the navigator's selection becomes the parent for the new item
        FavoritesActionUtils.createNewFolder(this, _favoritesNav.getCurrentSelectionNode(), _model);
      }
      else if (src == _rename)
      {
        FavoritesActionUtils.renameFavoriteItem(this, _favoritesNav.getCurrentSelectionNode(), _model);
      }
      else if (src == _delete)
      {
        // No confirmation is asked, and the root is guarded only because the Delete button is
        // disabled when it is selected.
        _model.removeFavoriteItem( _favoritesNav.getCurrentSelectionNode() );
      }
    }
  
  
    // the layout is relatively simple, use a BorderLayout:
    //  Center: the item to be added and the folder to add it to
    //  East: set of buttons to control add, cancel, new folder, rename and delete
    private void _buildUI(Frame frame)
    {
      JPanel mainPanel = new JPanel();
      mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
      mainPanel.setLayout(new BorderLayout(10, 15));
      this.getContentPane().add(mainPanel);
  
      // create box panel to hold the topic name field
      Box nameBox = Box.createHorizontalBox();
  
      // add a label and the topic name input text field
      JLabel instructionLabel = MnemonicUtils.createLabel(_miscBundle.getString(_TOPIC_NAME), _text);
      nameBox.add(instructionLabel);
      nameBox.add(Box.createHorizontalStrut(5));
      nameBox.add(_text);
  
      // create the favoritesNav, and graft it into the UI
      _favoritesNav = new FavoritesNavigator();
      _favoritesNav.setFavoritesModel(_model);
      // The navigator must have its model before it is initialized, or it has no tree to show.
      _favoritesNav.initializeLazyNavigator();
      _favoritesNav.addTopicTreeListener(new FavoritesListener());
  
      // add the Favorites output navigator box with an instruction label
      Box navBox = Box.createHorizontalBox();
      Box labelBox = Box.createVerticalBox();
  
      JLabel createInLabel = MnemonicUtils.createLabel(_miscBundle.getString(_CREATE_IN), _favoritesNav);
      labelBox.add(createInLabel);
  
      navBox.add(labelBox);
      navBox.add(Box.createHorizontalStrut(20));
      navBox.add(_favoritesNav);
  
      // initialize the fields
      Box mainBox = Box.createVerticalBox();
      mainBox.add(nameBox);
      mainBox.add(navBox);
      mainPanel.add(mainBox, BorderLayout.CENTER);
  
      // add buttons
      String addToFavString = _miscBundle.getString(_ADD_TO_FAVORITES);
      this.setTitle(StringUtils.stripMnemonic(addToFavString));
  
      // add is the default button
      _add = MnemonicUtils.createButton(addToFavString);
      _add.addActionListener(this);
      _add.setDefaultCapable(true);
      // The default button makes Enter in the name field act like Add.
      this.getRootPane().setDefaultButton(_add);
  
      String newFolderString = _miscBundle.getString(_NEW_FOLDER_DOT);
      _newFolder = MnemonicUtils.createButton(newFolderString);
      _newFolder.addActionListener(this);
  
      // rename is insensitive unless a node is selected
      String renameString = _miscBundle.getString(_RENAME_DOT);
      _rename = MnemonicUtils.createButton(renameString);
      _rename.addActionListener(this);
      _rename.setEnabled(false);
  
      // delete is insensitive unless a node is selected
      String deleteString = _miscBundle.getString(_DELETE);
      _delete = MnemonicUtils.createButton(deleteString);
      _delete.addActionListener(this);
      _delete.setEnabled(false);
  
      _close = MnemonicUtils.createButton(_miscBundle.getString(_CANCEL));
      _close.addActionListener(this);
  
      // add the buttons to the dialog
      Box buttonBox = Box.createVerticalBox();
  
      // add and close buttons
      buttonBox.add(Box.createVerticalStrut(20));
      buttonBox.add(_add);
      buttonBox.add(Box.createVerticalStrut(5));
      buttonBox.add(_close);
      buttonBox.add(Box.createVerticalStrut(25));
      buttonBox.add(_newFolder);
      buttonBox.add(Box.createVerticalStrut(5));
      // _newFolder is added twice; Swing moves a component on a second add, so only one button
      // appears.
      buttonBox.add(_newFolder);
      buttonBox.add(Box.createVerticalStrut(5));
      buttonBox.add(_rename);
      buttonBox.add(Box.createVerticalStrut(5));
      buttonBox.add(_delete);
  
      mainPanel.add(buttonBox, BorderLayout.EAST);
  
      // establish default close listener, set up key action
      this.addWindowListener(WindowUtils.getWindowCloser());
      JComponent rootPane = this.getRootPane();
      // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape work wherever the focus is inside the
      // dialog.
      rootPane.registerKeyboardAction(this, _KEY_CLOSE, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  
      // finalize the dialog, set up location and keyboard focus
      this.pack();
  
      // center the dialog over the parent frame
      WindowUtils.centerWindow(this, frame);
  
      // The dialog is modal, so setVisible blocks until it closes; grabFocus goes before it.
      _add.grabFocus();
      setVisible(true);
    }
  
  
    private class FavoritesListener implements TopicTreeListener
    {
      public void topicActivated(TopicTreeItem item, boolean newWindow) {}
  
      public void topicSelected(TopicTreeItem item)
      {
        // rename and delete are disabled for the root node of the favorites
        if (item != null && item.getTopicTreeNode() == _model.getFavoritesRoot())
        {
          _rename.setEnabled( false );
          _delete.setEnabled( false );
        }
        else
        {
          _rename.setEnabled( true );
          _delete.setEnabled( true );
        }
      }
  
      public void popupDisplayed( TopicTreeItem popupSelection, JPopupMenu menu ) {}
    }
  }
}
