package oracle.help.demo;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import oracle.bali.ewt.imageCanvas.ImageCanvas;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.ewt.util.WindowUtils;
import oracle.help.CSHManager;
import oracle.help.Help;
import oracle.help.common.util.Canonicalizer;
import oracle.help.java.util.ImageLoader;
import oracle.help.library.Book;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.Navigator;

/**
 * This class takes the location of a helpset as well as the optional
 * location of a Help On Help start page.  These are provided as parameters
 * to the program.  It uses this helpset to create an instance of the Help
 * object.  Demonstrates some features of the "context sensitive" help.
 */
public class CSHDemo extends JFrame implements ActionListener
{
  /**
   * Set once in the constructor. If creating the help objects fails, the process exits, so this
   * field is never null once construction returns.
   */
  private Help          _help;
  private Book          _aBook;
  private CSHManager    _contextManager;

  /**
   * Created on first use by either "New..." or the options button, then reused. Both paths show
   * the same dialog instance.
   */
  private ParamDialog   _paramDialog;

  private Image         _loginImage;
  private Image         _loginSelImage;
  private Image         _openImage;
  private Image         _openSelImage;
  private Image         _refreshImage;
  private Image         _refreshSelImage;
  private Image         _optionImage;
  private Image         _optionSelImage;
  private Image         _helpImage;
  private Image         _helpSelImage;
  private Image         _aboutImage;
  private Image         _aboutSelImage;

  private JButton       _loginButton;
  private JButton       _openButton;
  private JButton       _refreshButton;
  private JButton       _optionButton;
  private JButton       _helpButton;
  private JButton       _aboutButton;

  private JToolBar      _toolbar;

  // Menu
  private JMenuItem     _exitMenuItem;
  private JMenuItem     _contentsMenuItem;
  private JMenuItem     _searchMenuItem;
  private JMenuItem     _indexMenuItem;

  private JMenuItem     _newParamMenuItem;

  /**
   *   Standalone stuff.  Exits with a usage message if the arguments
   *   are not supplied.
   */
  public static void main (String[] args) 
  {
    // use the OrAcle look and feel for these samples
    _useOracleLookAndFeel();

    // this sample requires the full pathname of the helpset
    if ((args.length < 1) || (args.length > 2)) 
    {
      // Reached when there are zero or more than two arguments. Exactly one helpset path is
      // required; the help-on-help start page is optional.
      System.err.println("Usage: CSHDemo <full path to helpset file>" + 
               " <optional path to help on help start page>");
      System.exit(1);
    }

    // construct a URL to the helpset and get it.
    // Make sure the path starts with a "/" and
    // calls Canonicalizer.fixSeparators() to fix any backslashes.

    HelpSet helpSet = null;

    // Create the complete URL for the helpset
    String fileString = args[0];
    // An absolute Unix path gets "file:" prepended, e.g. "/opt/h/demo.hs" becomes
    // "file:/opt/h/demo.hs". Any other path gets "file:/", e.g. "C:\h\demo.hs" becomes
    // "file:/C:\h\demo.hs" before its separators are fixed.
    String urlString;
    if (fileString.charAt (0) == '/')
      urlString = "file:" + fileString;
    else
      urlString = "file:/" + fileString;
    urlString = Canonicalizer.fixSeparators(urlString);

    // Create the complete URL for the Help on Help start page
    URL helponhelp = null;
    // A help-on-help path that does not form a valid URL leaves this null. The demo then runs
    // without a help-on-help page instead of exiting.
    if (args.length == 2)
    {
      fileString = args[1];
      String hohString;
      if (fileString.charAt (0) == '/')
        hohString = "file:" + fileString;
      else
        hohString = "file:/" + fileString;
      hohString = Canonicalizer.fixSeparators(hohString);
      try
      {
        helponhelp = new URL(hohString);
      }
      catch (Exception ex)
      {
        helponhelp = null;
      }
    }

    // try to open the helpset from the URL
    try 
    {
      // Any failure, whether a bad URL or an unreadable helpset, ends the process with status 1.
      // So helpSet is non-null when the frame is built.
      URL hsURL = new URL(urlString);
      helpSet = new HelpSet(hsURL);
    }
    catch (Exception e)
    {
      System.err.println("CSHDemo Error:  " + e.getMessage());
      System.exit(1);
    }

    // A HelpSet is passed where the constructor expects a Book.
    CSHDemo cshDemo = new CSHDemo(helpSet, helponhelp);
    cshDemo.setVisible(true); 
  }

  /**
   * Constructor.  Sets up GUI components.
   */
  public CSHDemo(Book book, URL helponhelp)
  {
    super("CSH Demo Application");

    // Initialize help object and the context manager with the book.
    try 
    {
      // Create the help object
      _help = new Help (false, false);
      Help.registerClientWindow (this);
      _contextManager = new CSHManager (_help);
      _contextManager.addBook (book,true);

      // Set the Help on Help start page, if one was given.
      if (helponhelp != null)
        _help.setHelpOnHelp(helponhelp);
    } 
    catch (Exception e) 
    {
      // Exiting here guarantees that the rest of the constructor and actionPerformed never see a
      // null _help or _contextManager.
      System.err.println("CSHDemo:: Failed While Creating Help object");
      e.printStackTrace();
      System.exit(1);
    }

    // Set Layout Manager
    this.getContentPane().setLayout(new BorderLayout());

    // Create tool bar
    _toolbar     = new JToolBar();

   // Load the images.
    _loginImage    = ImageLoader.loadImage(this.getClass(), "images/login.gif");
    // Images are loaded relative to this class's own location, so the images folder must sit
    // beside the class.
    _loginSelImage = ImageLoader.loadImage(this.getClass(), "images/sel_login.gif");
    
    _openImage     = ImageLoader.loadImage(this.getClass(), "images/open.gif");
    _openSelImage  = ImageLoader.loadImage(this.getClass(), "images/sel_open.gif");
    
    _refreshImage    = ImageLoader.loadImage(this.getClass(), "images/refresh.gif");
    _refreshSelImage = ImageLoader.loadImage(this.getClass(), "images/sel_refresh.gif");
    
    _optionImage   = ImageLoader.loadImage(this.getClass(), "images/options.gif");
    _optionSelImage= ImageLoader.loadImage(this.getClass(), "images/sel_options.gif");
    
    _aboutImage    = ImageLoader.loadImage(this.getClass(), "images/about.gif");
    _aboutSelImage = ImageLoader.loadImage(this.getClass(), "images/sel_about.gif");
    
    _helpImage     = ImageLoader.loadImage(this.getClass(), "images/help.gif");
    _helpSelImage  = ImageLoader.loadImage(this.getClass(), "images/sel_help.gif");
    

    // Each button gets an action listener. Only the options and help buttons have branches in
    // actionPerformed, and only those two are enabled below.
    _loginButton   = new JButton(new ImageIcon(_loginImage));  
    _loginButton.addActionListener(this);

    _openButton    = new JButton(new ImageIcon(_openImage));
    _openButton.addActionListener(this);

    _refreshButton = new JButton(new ImageIcon(_refreshImage));
    _refreshButton.addActionListener(this);

    _optionButton  = new JButton(new ImageIcon(_optionImage));
    _optionButton.addActionListener(this);

    _helpButton  = new JButton(new ImageIcon(_helpImage));
    _helpButton.addActionListener(this);
    _aboutButton   = new JButton(new ImageIcon(_aboutImage));
    _aboutButton.addActionListener(this);

    _toolbar.add(_loginButton);
    _toolbar.add(_openButton);
    _toolbar.add(_refreshButton);
    _toolbar.add(_optionButton);
    _toolbar.add(_helpButton);
    _toolbar.add(_aboutButton);

    // Disable some buttons
    _loginButton.setEnabled(false);
    _openButton.setEnabled(false);
    _refreshButton.setEnabled(false);
    _optionButton.setEnabled(true);
    _helpButton.setEnabled(true);
    _aboutButton.setEnabled(false);

    // Add the toolbar in the north
    this.getContentPane().add(_toolbar, BorderLayout.NORTH);

   // Load the image
    Image canvasImage = 
        ImageLoader.loadImage( this.getClass(), "images/canvas2.gif" );

    // Create new ImageCanvas
    ImageCanvas imageCanvas = new ImageCanvas(canvasImage);

    // Add the Image Canvas in JScrollPane to the content pane of Frame
    this.getContentPane().add(new JScrollPane(imageCanvas), 
                                                          BorderLayout.CENTER);

    // Create a menubar
    JMenuBar menuBar = new JMenuBar();

    // Create File Menu
    JMenu    fileMenu  = new JMenu     ("File");
    // Every File item except Exit is a disabled placeholder with no listener.
    JMenuItem hfNew    = new JMenuItem ("New");
    hfNew.setEnabled(false);
    fileMenu.add(hfNew);

    JMenuItem hfOpen   = new JMenuItem ("Open");
    hfOpen.setEnabled(false);
    fileMenu.add(hfOpen);

    JMenuItem hfClose  = new JMenuItem ("Close");
    hfClose.setEnabled(false);
    fileMenu.add(hfClose);
    fileMenu.addSeparator();

    JMenuItem hfSave   = new JMenuItem ("Save");
    hfSave.setEnabled(false);
    fileMenu.add(hfSave);
    fileMenu.addSeparator();

    _exitMenuItem   = new JMenuItem ("Exit");
    fileMenu.add(_exitMenuItem);
    _exitMenuItem.addActionListener(this);
    
    menuBar.add(fileMenu);

    // Create Edit Menu
    JMenu    editMenu  = new JMenu     ("Edit");
    JMenuItem hf_Undo = new JMenuItem ("Undo");
    hf_Undo.setEnabled(false);
    editMenu.add(hf_Undo);
    editMenu.addSeparator();

    JMenuItem hf_Cut  = new JMenuItem ("Cut");
    hf_Cut.setEnabled(false);
    editMenu.add(hf_Cut);

    JMenuItem hf_Copy = new JMenuItem ("Copy");
    hf_Copy.setEnabled(false);
    editMenu.add(hf_Copy);

    JMenuItem hf_Paste= new JMenuItem ("Paste");
    hf_Paste.setEnabled(false);
    editMenu.add(hf_Paste);

    menuBar.add(editMenu);

    // Create Parameters menu item
    JMenu    paramMenu  = new JMenu    ("Parameters");
    // The only live Parameters item. It opens the same dialog as the options toolbar button.
    _newParamMenuItem   = new JMenuItem ("New...");
    _newParamMenuItem.addActionListener(this);
    paramMenu.add(_newParamMenuItem);

    JMenuItem hf_EdParam = new JMenuItem ("Edit...");
    hf_EdParam.setEnabled(false);
    paramMenu.add(hf_EdParam);

    JMenuItem hf_DelParam = new JMenuItem ("Delete");
    hf_DelParam.setEnabled(false);
    paramMenu.add(hf_DelParam);

    menuBar.add(paramMenu);

    // Create Sheet menu item
    JMenu    sheetMenu  = new JMenu    ("Sheet");
    JMenuItem hfNS   = new JMenuItem ("New Sheet...");
    hfNS.setEnabled(false);
    sheetMenu.add(hfNS);

    JMenuItem hfES   = new JMenuItem ("Edit Sheet...");
    hfES.setEnabled(false);
    sheetMenu.add(hfES);

    JMenuItem hfDT   = new JMenuItem ("Duplicate as Table...");
    hfDT.setEnabled(false);
    sheetMenu.add(hfDT);

    JMenuItem hfDC   = new JMenuItem ("Duplicate as Crosstab...");
    hfDC.setEnabled(false);
    sheetMenu.add(hfDC);

    sheetMenu.addSeparator();


    JMenuItem hfRS   = new JMenuItem ("Rename Sheet...");
    hfRS.setEnabled(false);
    sheetMenu.add(hfRS);

    JMenuItem hfDS   = new JMenuItem ("Delete Sheet...");
    hfDS.setEnabled(false);
    sheetMenu.add(hfDS);

    JMenuItem hfET   = new JMenuItem ("Edit Title...");
    hfET.setEnabled(false);
    sheetMenu.add(hfET);

    menuBar.add(sheetMenu);

    // Create Format menu item
    JMenu    formatMenu  = new JMenu    ("Format");
    JMenuItem hfF1   = new JMenuItem ("Data...");
    hfF1.setEnabled(false);
    formatMenu.add(hfF1);

    JMenuItem hfF2   = new JMenuItem ("Headings...");
    hfF2.setEnabled(false);
    formatMenu.add(hfF2);

    JMenuItem hfF3   = new JMenuItem ("Exceptions...");
    hfF3.setEnabled(false);
    formatMenu.add(hfF3);

    menuBar.add(formatMenu);


    JMenu    helpMenu  = new JMenu    ("Help");
    // The three Help items map by position to navigators: contents is 0, index is 1, and search is
    // 2.
    _contentsMenuItem = new JMenuItem ("Help Contents");
    _contentsMenuItem.addActionListener(this);
    helpMenu.add(_contentsMenuItem);

    _indexMenuItem   = new JMenuItem ("Topic Index");
    _indexMenuItem.addActionListener(this);
    helpMenu.add(_indexMenuItem);

    _searchMenuItem  = new JMenuItem ("Full Text Search");
    _searchMenuItem.addActionListener(this);
    helpMenu.add(_searchMenuItem);

    menuBar.add(helpMenu);

    // Add the menu bar
    this.setJMenuBar(menuBar);

    // Register window listener
    this.addWindowListener(new WindowAdapter()
    {
      /* Frame closing event */
      public void windowClosing(WindowEvent we)
      {
        // Hiding the frame before exit matches the Exit menu path in actionPerformed.
        setVisible(false);
        System.exit(0);
      }
    });

    // Do not allow Resizing of Frame
    this.setResizable(false);

    // pack() lays the frame out, then setSize() overrides the size with a fixed 500x400. With
    // resizing disabled, the frame keeps that size. Centering comes after, so it uses the final
    // size.
    this.pack();
    this.setSize(500, 400);

    // Center Frame
    WindowUtils.centerWindow(this);
  }

  /**
   * This method provides access to the cshManager for other developers
   * who want to add more features.
   */
  public CSHManager getCSHManager()
  {
    return _contextManager;
  }

  /**
   * This method returns the Help object that this class creates so that 
   * other developers who want to use this will have access to it.
   */
  public Help getHelpObject()
  {
    return _help;
  }
 
  /**
   * Standard listener invoked when the user selects a menu item or
   * toolbar button.
   */
  public void actionPerformed(ActionEvent ae)
  {
    // Sources are matched by identity against the stored components. Unmatched sources, such as
    // disabled buttons, fall through and do nothing.
    Object target = ae.getSource();
    if (target == _exitMenuItem) 
    {
      this.setVisible(false);
      System.exit(0);
    }
    else if (target == _contentsMenuItem)
    {
      // Show the primary navigator
      Navigator[] nav = _contextManager.getAllNavigators();
      // This branch needs at least one navigator, the index branch at least two, and the search
      // branch at least three; with fewer, the menu item does nothing.
      if (nav != null && nav.length > 0)
        _contextManager.showNavigatorWindow(nav[0]); 
    }
    else if (target == _indexMenuItem)
    {
      // Show the second navigator
      Navigator[] nav = _contextManager.getAllNavigators();
      if (nav != null && nav.length > 1)
        _contextManager.showNavigatorWindow(nav[1]); 
    }
    else if (target == _searchMenuItem)
    {
      Navigator[] nav = _contextManager.getAllNavigators();
      if (nav != null && nav.length > 2)
        _contextManager.showNavigatorWindow(nav[2]); 
    }
    else if (target == _newParamMenuItem)
    {
      // The dialog is centered over the frame only when it is created. Later showings reuse
      // wherever it was left.
      if (_paramDialog == null)
      {
        _paramDialog = new ParamDialog(this);
        WindowUtils.centerWindow(_paramDialog, this);
      }

      _paramDialog.setVisible(true);
    }
    else if (target == _optionButton)
    {
      if (_paramDialog == null)
      {
        _paramDialog = new ParamDialog(this);
        WindowUtils.centerWindow(_paramDialog, this);
      }

      _paramDialog.setVisible(true);
    }
    else if (target == _helpButton)
    {
      // Show the navigator window
      _contextManager.showNavigatorWindow();
    }
  }

  /**
   * main calls this before any Swing component exists, so every component picks up this look and
   * feel. If it is unsupported, the exception is ignored and the default look and feel stays.
   */
  private static void _useOracleLookAndFeel()
  {
    try 
    {
      UIManager.setLookAndFeel(new OracleLookAndFeel());
    } 
    catch (UnsupportedLookAndFeelException e) 
    {
    } 
  }
}
