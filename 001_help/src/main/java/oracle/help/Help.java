package oracle.help;

import java.applet.AppletContext;
import java.awt.Dialog;
import java.awt.Window;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.help.common.IndirectTarget;
import oracle.help.common.SimpleTopic;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.library.Book;
import oracle.help.library.Library;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.favoritesNavigator.DefaultFavoritesModel;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.help.navigator.favoritesNavigator.FavoritesNavigator;

/**
 * The help system of a program: the books it shows, the navigator window over their views, and
 * the windows that show their topics.
 */
public class Help
{
    /**
    * Help in windows of its own, topics shown by an ICEBrowser.
    *
    * @param combineBooks true for one navigator per view type, showing the views of all books;
    *        false for one navigator per view, so each book's views get tabs of their own
    * @param newWindowSupported whether a topic may be shown in a new topic window
    */
    public Help( boolean combineBooks, boolean newWindowSupported )
    {
        // A null viewer class gives ICEBrowser, and navigators build their content when first
        // shown.
        this( null, false, combineBooks, newWindowSupported );
    }

    /**
    * Help in windows of its own.
    *
    * @param browserViewerClass the browser of the topic windows, ICEBrowser or a subclass of it;
    *        null for ICEBrowser
    * @param initializeNavigatorsNow whether navigators build their content as soon as they are
    *        made rather than when first shown
    */
    public Help( Class browserViewerClass, boolean initializeNavigatorsNow, boolean combineBooks,
                 boolean newWindowSupported )
    {
        // The field initializer has already made _library. The panel and the window manager share
        // it with this help, so books added here reach both.
        _navigatorPanel = new DefaultNavigatorPanel( _library, combineBooks, initializeNavigatorsNow );
        _windowManager = new DefaultWindowManager( browserViewerClass, _navigatorPanel, _library,
                                                   newWindowSupported );
    }

    /**
    * Help for an applet: the navigator window is a window of its own, while topics are shown by
    * the browser that hosts the applet, in the frame or window named targetFrame. Topics never
    * go to new windows there, whatever newWindowSupported says.
    */
    public Help( AppletContext appletContext, String targetFrame, boolean combineBooks,
                 boolean newWindowSupported )
    {
        // Navigators in an applet always build their content when first shown.
        _navigatorPanel = new DefaultNavigatorPanel( _library, combineBooks, false );
        _windowManager = new AppletWindowManager( appletContext, targetFrame, _navigatorPanel, _library );
    }

    /**
    * Lets the help windows be used while the given window is open: a modal dialog is made modal
    * to its own owner's windows only.
    */
    public static void registerClientWindow( Window window )
    {
        // Windows other than dialogs are left as they are. Document modality blocks only the
        // windows of the dialog's own owner chain, so help windows outside it stay usable.
        if( window instanceof Dialog )
            ( (Dialog)window ).setModalityType( Dialog.ModalityType.DOCUMENT_MODAL );
    }

    /**
    * Adds a book; its views join the navigators.
    */
    public void addBook( Book book )
    {
        // The book goes into the library before the navigators, so it already counts for id lookup
        // and the navigator window's title.
        _library.addBook( book );
        _navigatorPanel.addBook( book );
    }

    public void showNavigatorWindow()
    {
        _windowManager.showNavigatorWindow();
    }

    /**
    * Shows the navigator window with the given navigator's tab in front.
    */
    public void showNavigatorWindow( Navigator navigator )
    {
        // The tab is selected before the window is shown, so the window opens on it.
        _navigatorPanel.selectNavigator( navigator );
        _windowManager.showNavigatorWindow();
    }

    /**
    * The navigators of the navigator window, in tab order.
    */
    public Navigator[] getAllNavigators()
    {
        return _navigatorPanel.getNavigators();
    }

    /**
    * Shows the topic the id maps to in the book, or in any book of this help when book is null.
    *
    * @throws Exception naming the id when it is not mapped, or when the topic cannot be shown
    */
    public void showTopic( Book book, String id ) throws Exception
    {
        // The id is checked before anything is shown, so an unknown id only throws and leaves the
        // windows as they are.
        URL url = ( book != null ) ? book.mapIDToURL( id ) : _library.mapIDToURL( id );
        if( url == null )
        {
            ResourceBundle res = ResourceBundle.getBundle( "oracle.help.resource.MenuLabels",
                                                           StaticLocaleContext.getLocale() );
            throw new Exception( MessageFormat.format( res.getString( "help.unknownid" ), id ) );
        }
        // The topic's label is the id itself, and its target is kept as the id, which is mapped
        // again when the page is shown.
        _windowManager.displayTopic( new SimpleTopic( id, new IndirectTarget( book, id ), book ),
                                     false, null, null );
    }

    /**
    * Sets the page that the topic windows' Help on Help action shows.
    */
    public void setHelpOnHelp( URL helpOnHelp )
    {
        // Window managers of other classes do not take the page.
        if( _windowManager instanceof DefaultWindowManager )
            ( (DefaultWindowManager)_windowManager ).setHelpOnHelp( helpOnHelp );
    }

    /**
    * Adds the Favorites tab, whose favorites are kept in the given XML file, and lets the topic
    * windows add to them.
    */
    public void enableFavoritesNavigator( URL favoritesFile )
    {
        // The window manager and the navigator share one model, so favorites added from a topic
        // window appear in the tab.
        FavoritesModel model = new DefaultFavoritesModel( favoritesFile, _library );
        _windowManager.setFavoritesModel( model );
        FavoritesNavigator navigator = new FavoritesNavigator();
        navigator.setFavoritesModel( model );
        // The Favorites tab is appended after the tabs of the books added so far.
        _navigatorPanel.addNavigator( navigator );
    }

    /**
    * Shows the navigator window, or hides all help windows.
    */
    public void setVisible( boolean visible )
    {
        if( visible )
            _windowManager.showNavigatorWindow();
        else
            _windowManager.hideAllWindows();
    }

    public void dispose()
    {
        _windowManager.dispose();
    }

    private Library _library = new Library();
    private DefaultNavigatorPanel _navigatorPanel;
    private WindowManager _windowManager;
}
