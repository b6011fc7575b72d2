package oracle.help.topicDisplay;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;

import oracle.help.WindowManager;
import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Topic;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.htmlBrowser.ICEBrowser;
import oracle.help.htmlBrowser.find.FindDialog;
import oracle.help.java.util.MnemonicUtils;
import oracle.help.library.Library;
import oracle.help.navigator.favoritesNavigator.FavoritesActionUtils;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;

/**
 * A frame that shows topics in a browser, with a toolbar to bring up the navigator window, find
 * text in the page, print it, add it to the favorites (while the window manager has a favorites
 * model) and show the help on help page (when one is given).
 */
public class TopicWindow extends JFrame implements TopicDisplay, ActionListener
{
  /**
   * @param library the books whose maps resolve a topic id its own book does not map
   * @param helpOnHelp the help on help page, or null
   */
  public TopicWindow(ICEBrowser browser, Library library, WindowManager windowManager, URL helpOnHelp)
  {
    _browser = browser;
    _library = library;
    _windowManager = windowManager;
    _helpOnHelp = helpOnHelp;

    ResourceBundle res = ResourceBundle.getBundle(MENU_RESOURCE_BUNDLE, StaticLocaleContext.getLocale());
    ResourceBundle misc = ResourceBundle.getBundle(MISC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale());
    JToolBar toolbar = new JToolBar();
    toolbar.setFloatable(false);
    _navigatorButton = _addButton(toolbar, res.getString("topicwindow.navigator"));
    _findButton = _addButton(toolbar, res.getString("topicwindow.find"));
    _printButton = _addButton(toolbar, res.getString("topicwindow.print"));
    // Print stays disabled for the life of the window when the browser cannot print.
    _printButton.setEnabled(browser.isPrintingSupported());
    _favoritesButton = _addButton(toolbar, misc.getString("addfavoriteitem.addtofavorites"));
    // Hidden until a topic is shown, because the favorites model is checked then, not here.
    _favoritesButton.setVisible(false);
    _helpOnHelpButton = _addButton(toolbar, res.getString("topicwindow.helponhelp"));
    _helpOnHelpButton.setVisible(helpOnHelp != null);

    getContentPane().add(toolbar, BorderLayout.NORTH);
    getContentPane().add(browser, BorderLayout.CENTER);
    // Following a link updates the title. The link's new value is used only when the page has no
    // title.
    browser.addPropertyChangeListener(ICEBrowser.LINK_FOLLOWED_PROPERTY,
                                      e -> _showTitle(String.valueOf(e.getNewValue())));
    setSize(600, 500);
  }

  public void displayTopic(Topic topic) throws TopicDisplayException
  {
    // The URL is resolved before anything is shown, so a page that cannot be found throws and
    // leaves the current page in place.
    URL url = BrowserTopicDisplay.getTopicURL(topic, _library);
    try
    {
      _browser.showURL(url);
    }
    catch (IOException e)
    {
      // The IOException is folded into the message because this exception takes no cause.
      throw new TopicDisplayException("Cannot show " + url + ": " + e.getMessage());
    }
    _showTitle(topic.getLabel());
    // The favorites model is looked up on each display, so the button follows the window manager.
    _favoritesButton.setVisible(_windowManager.getFavoritesModel() != null);
  }

  public URL getCurrentURL()
  {
    return _browser.getCurrentURL();
  }

  public String getCurrentPageTitle()
  {
    return _browser.getCurrentPageTitle();
  }

  public boolean isPrintingSupported()
  {
    return _browser.isPrintingSupported();
  }

  /**
   * Prints the pages in one job, asking for the printer first. The job runs on a thread of its
   * own, so the print status dialog's Cancel can be pressed while it prints.
   */
  public void printURLs(final URL[] urls)
  {
    // Returns at once. The URL array is read on the print thread, so the caller should not change
    // it afterwards.
    new Thread(() -> _browser.printURLs(urls, this), "Print").start();
  }

  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    // Print and favorites do nothing while no page is shown.
    if (source == _navigatorButton)
      _windowManager.showNavigatorWindow();
    else if (source == _findButton)
      new FindDialog(this, _browser.getSearch());
    else if (source == _printButton && getCurrentURL() != null)
      printURLs(new URL[] { getCurrentURL() });
    else if (source == _favoritesButton && getCurrentURL() != null)
    {
      // Checked again here, since the model can be gone after the button was made visible.
      FavoritesModel model = _windowManager.getFavoritesModel();
      if (model != null)
        FavoritesActionUtils.addFavoriteItem(model, this, this);
    }
    else if (source == _helpOnHelpButton)
    {
      try
      {
        // The button's text labels the topic, so it becomes the title when the page has none. The
        // button is visible only when a help on help page was given.
        displayTopic(new SimpleTopic(_helpOnHelpButton.getText(),
                                     new SimpleURLTarget(null, _helpOnHelp.toString()), null));
      }
      catch (TopicDisplayException e)
      {
        // A failure is only printed, and the window keeps its page.
        System.err.println(e.getMessage());
      }
    }
  }

  /**
   * Shows the page's title in the title bar, or the fallback when the page has none.
   */
  private void _showTitle(String fallback)
  {
    String title = getCurrentPageTitle();
    // An empty title counts as no title.
    setTitle((title != null && title.length() > 0) ? title : fallback);
  }

  private JButton _addButton(JToolBar toolbar, String text)
  {
    JButton button = MnemonicUtils.createButton(text);
    button.addActionListener(this);
    toolbar.add(button);
    return button;
  }

  private static final String MENU_RESOURCE_BUNDLE = "oracle.help.resource.MenuLabels";
  private static final String MISC_RESOURCE_BUNDLE = "oracle.help.resource.MiscBundle";

  private ICEBrowser _browser;
  private Library _library;
  private WindowManager _windowManager;
  private URL _helpOnHelp;
  private JButton _navigatorButton;
  private JButton _findButton;
  private JButton _printButton;
  private JButton _favoritesButton;
  private JButton _helpOnHelpButton;
}
