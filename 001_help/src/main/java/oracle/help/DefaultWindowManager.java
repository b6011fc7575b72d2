package oracle.help;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;

import oracle.help.common.Topic;
import oracle.help.htmlBrowser.ICEBrowser;
import oracle.help.library.Library;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.help.topicDisplay.TopicDisplayException;
import oracle.help.topicDisplay.TopicWindow;

/**
 * The {@link WindowManager} of desktop programs: a navigator window holding a
 * {@link DefaultNavigatorPanel}, and topic windows that show topics in a browser of the given
 * viewer class.
 */
public class DefaultWindowManager implements WindowManager
{
    /**
    * @param browserViewerClass the browser of the topic windows: ICEBrowser or a subclass of
    *        it, with a public no-argument constructor
    * @param newWindowSupported whether a topic may be shown in a new topic window when asked for
    */
    public DefaultWindowManager( Class browserViewerClass, DefaultNavigatorPanel navigatorPanel,
                                 Library library, boolean newWindowSupported )
    {
        _viewerClass = browserViewerClass;
        _navigatorPanel = navigatorPanel;
        _library = library;
        _newWindowSupported = newWindowSupported;
        // The panel reports activated topics to the last window manager made over it.
        _navigatorPanel.setWindowManager( this );
    }

    /**
    * Sets the page the topic windows' Help on Help action shows.
    */
    public void setHelpOnHelp( URL helpOnHelp )
    {
        _helpOnHelp = helpOnHelp;
    }

    /**
    * Shows the topic in the current topic window, or in a new one when asked for and supported,
    * and brings that window to the front.
    */
    public void displayTopic( Topic aTopic, boolean newWindow, Point location, Dimension size ) throws TopicDisplayException
    {
        TopicWindow window = _currentTopicWindow;
        // The first topic always makes a window. Later topics reuse the current window unless a
        // new one is asked for and new windows are supported.
        if( window == null || ( newWindow && _newWindowSupported ) )
        {
            // _createTopicWindow also makes the new window current, so following topics go into
            // it.
            window = _createTopicWindow();
            // Location and size apply only to a window made here; a reused window keeps its place
            // and size.
            if( location != null )
                window.setLocation( location );
            if( size != null )
                window.setSize( size );
        }
        window.displayTopic( aTopic );
        _showWindow( window );
    }

    public void setFavoritesModel( FavoritesModel favoritesModel )
    {
        _favoritesModel = favoritesModel;
    }

    public FavoritesModel getFavoritesModel()
    {
        return _favoritesModel;
    }

    public void showNavigatorWindow()
    {
        Window navWindow = _navigatorPanel.getCurrentNavigatorWindow();
        if( navWindow == null )
            navWindow = _navigatorPanel.createNavigatorFrame();
        _showWindow( navWindow );
    }

    public void hideNavigatorWindow()
    {
        Window navWindow = _navigatorPanel.getCurrentNavigatorWindow();
        if( navWindow != null )
            navWindow.setVisible( false );
    }

    public boolean isNewWindowSupported()
    {
        return _newWindowSupported;
    }

    public boolean isPrintingSupported()
    {
        try
        {
            // With no topic window yet, one is made, unshown, just to ask its browser. A browser
            // that cannot be made counts as no printing.
            return _getTopicWindow().isPrintingSupported();
        }
        catch( TopicDisplayException e )
        {
            return false;
        }
    }

    /**
    * Prints the topics' pages in one job through the browser of the current topic window.
    */
    public void printTopics( Topic[] topics )
    {
        try
        {
            URL[] urls = new URL[topics.length];
            for( int i = 0; i < topics.length; i++ )
                urls[i] = topics[i].getTarget().getURL();
            _getTopicWindow().printURLs( urls );
        }
        catch( TopicDisplayException e )
        {
            System.err.println( e.getMessage() );
        }
    }

    /**
    * Links are shown by the browser, which knows its own protocols only; the handler is not used.
    */
    public void registerCustomProtocolHandler( String customProtocol, CustomProtocolHandler handler )
    {
    }

    public void hideAllWindows()
    {
        hideNavigatorWindow();
        // Topic windows are only hidden. They stay listed, and the current one is reused by the
        // next topic.
        for( int i = 0; i < _topicWindows.size(); i++ )
            ( (Window)_topicWindows.get( i ) ).setVisible( false );
    }

    public synchronized void dispose()
    {
        _navigatorPanel.dispose();
        for( int i = 0; i < _topicWindows.size(); i++ )
            ( (TopicWindow)_topicWindows.get( i ) ).dispose();
        _topicWindows.clear();
        // With no current window, the next topic makes a new one.
        _currentTopicWindow = null;
    }

    // ================
    //  private methods
    // ================

    private TopicWindow _getTopicWindow() throws TopicDisplayException
    {
        return ( _currentTopicWindow != null ) ? _currentTopicWindow : _createTopicWindow();
    }

    private TopicWindow _createTopicWindow() throws TopicDisplayException
    {
        ICEBrowser browser;
        try
        {
            // A null class means ICEBrowser. Any other class must be ICEBrowser or a subclass with
            // a public no-argument constructor; a failed cast or constructor call becomes a
            // TopicDisplayException.
            browser = ( _viewerClass != null )
                ? (ICEBrowser)_viewerClass.getDeclaredConstructor().newInstance()
                : new ICEBrowser();
        }
        catch( Exception e )
        {
            throw new TopicDisplayException( "Cannot create the browser " + _viewerClass + ": " + e );
        }
        _currentTopicWindow = new TopicWindow( browser, _library, this, _helpOnHelp );
        // A new topic window goes beside the navigator window rather than over it.
        Window navWindow = _navigatorPanel.getCurrentNavigatorWindow();
        if( navWindow != null )
            _currentTopicWindow.setLocation( navWindow.getX() + navWindow.getWidth(), navWindow.getY() );
        _topicWindows.add( _currentTopicWindow );
        return _currentTopicWindow;
    }

    private void _showWindow( Window aWindow )
    {
        aWindow.setVisible( true );
        // setVisible does not restore an iconified frame, so it is set back to normal before
        // toFront.
        if( aWindow instanceof Frame && ( (Frame)aWindow ).getState() == Frame.ICONIFIED )
            ( (Frame)aWindow ).setState( Frame.NORMAL );
        aWindow.toFront();
    }

    private Class _viewerClass;
    private DefaultNavigatorPanel _navigatorPanel;
    private Library _library;
    private boolean _newWindowSupported;
    private URL _helpOnHelp;
    private FavoritesModel _favoritesModel;
    private TopicWindow _currentTopicWindow;
    private ArrayList _topicWindows = new ArrayList();
}
