package oracle.help;

import java.applet.AppletContext;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;

import oracle.help.common.Topic;
import oracle.help.htmlBrowser.NativeBrowser;
import oracle.help.library.Library;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.help.topicDisplay.BrowserTopicDisplay;
import oracle.help.topicDisplay.TopicDisplayException;

/**
 * This implementation of the {@link WindowManager} interface is used when
 * running the help system from within an applet.
 *
 * <p>
 * It implements the navigator window displaying/hiding operations
 * as well as the capability of showing on HTML topic using an
 * applet browser instance, respecting the (optional) parameter value
 * specifying in which frame or window the topic should be displayed.
 *
 * <p>
 * Since the <i>printTopic</i> operation is not available when running in an applet context,
 * the implementation of that part of the interface is witout effect.
 */
public class AppletWindowManager implements WindowManager
{
    private DefaultNavigatorPanel _navigatorPanel;
    private AppletContext _appletContext;
    private BrowserTopicDisplay _nativeBrowserDisplay;
    private oracle.help.library.Library _library;
    private FavoritesModel _favoritesModel;

    /**
    * Creates an AppletWindowManager instance for a given applet, TOC and Library tree component
    * and library for which the {@link WindowManager} is needed.
    *
    * @param appletContext the AppletContext instance corresponding to the Applet
    * @param targetFrame the target window or frame for opening topics
    * @param navigatorPanel the {@link DefaultNavigatorPanel} instance used for displaying TOC
    *        and search results
    *
    * @param library the {@link oracle.help.library.Library} instance to which this window manager
    *                instance is associated
    *
    */
    public AppletWindowManager( AppletContext appletContext, String targetFrame, DefaultNavigatorPanel navigatorPanel, oracle.help.library.Library library )
    {
        //-- initialize instance variables
        _appletContext = appletContext;
        _navigatorPanel = navigatorPanel;

        //-- ensure that the provided DefaultNavigatorPanel instance knows
        //   us as its associated WindowManager
        _navigatorPanel.setWindowManager( this );

        //-- keep the library instance to pass to the BrowserTopicDisplay instance
        //   being created below
        this._library = library;

        // A failure here is not propagated: construction still succeeds and the display stays
        // null, so displayTopic raises a TopicDisplayException.
        try {
            //-- create the NativeBrowser instance
            NativeBrowser nBrowser = new NativeBrowser( appletContext, targetFrame );
            //-- ..and create the corresponding TopicDisplay (UI) instance
            this._nativeBrowserDisplay  = new BrowserTopicDisplay( nBrowser, _library );
        }
        catch( Exception e ) {
            System.err.println("Failed to create AppletContext based TopicDisplay");

            _nativeBrowserDisplay = null;
        }
    }

    // ==============================================
    //  Implementation of WindowManager interface
    // ==============================================

    /**
    * Displays a given topic in a Topic Window.
    *
    * @param aTopic The topic to display in the Topic Window
    * @param newWindow To indicate explicitly that a new window should be created
    *       to display the topic
    * @throws TopicDisplayException If the Topic Window cannot be created or shown.
    */
    public void displayTopic( Topic aTopic, boolean newWindow, Point location, Dimension size ) throws TopicDisplayException
    {
        // When the browser display could not be created, a TopicDisplayException is raised;
        // newWindow, location and size are ignored because all topics go through the single
        // applet browser.
        if( this._nativeBrowserDisplay != null )
            this._nativeBrowserDisplay.displayTopic(aTopic);
        else
            throw new TopicDisplayException("Failed to create AppletContext based TopicDisplay");
    }

    /**
    * Sets the favorites model.
    *
    */
    public void setFavoritesModel( FavoritesModel favoritesModel ) {
        // The model is only stored for getFavoritesModel and is never passed on to the navigator
        // panel or the browser display.
        _favoritesModel = favoritesModel;

    }

    public FavoritesModel getFavoritesModel() {
        return _favoritesModel;
    }

    /**
    * Get the applet context
    *
    * @return The Applet context in which the application runs
    */
    public AppletContext getAppletContext()
    {
        return this._appletContext;
    }

    /**
    * Displays the TOC/Search Results/Index Window.
    *
    */
    public void showNavigatorWindow()
    {
        Window navWindow = _navigatorPanel.getCurrentNavigatorWindow();

        // The navigator frame is created lazily, on the first request to show it; later calls
        // reuse whatever window the panel reports as current.
        if( navWindow == null )
            navWindow = _navigatorPanel.createNavigatorFrame();

        // The window must be visible before its iconified state is cleared and it is raised, since
        // a hidden window cannot be brought to the front.
        navWindow.setVisible( true );
        _ensureNotMinimized( navWindow );
        navWindow.toFront();
    }

    /**
    * Hides the TOC/Search Results/Index Window.
    *
    */
    public void hideNavigatorWindow()
    {
        Window navWindow = _navigatorPanel.getCurrentNavigatorWindow();

        // Nothing to hide if the navigator window was never created; this call never creates one.
        if( navWindow != null )
            navWindow.setVisible( false );
    }

    /**
    * Tells whether topics can be shown in new windows.
    *
    * @return <i>true</i> if new window are supported. By default all
    * help viewing will be done in the same browser i.e. display in the same
    * window.
    */
    public boolean isNewWindowSupported()
    {
        // Always false, so callers should expect every topic to replace the one shown in the same
        // browser window or frame.
        return false;
    }

    /**
    * Returns true if printing is supported or false if it is not.
    */
    public boolean isPrintingSupported()
    {
        // Always false; printTopics does nothing in this implementation.
        return false;
}

    /**
    * Printing is not supported in an applet context; this does nothing.
    *
    * @param topics The topics to print
    */
    public void printTopics( Topic[] topics )
    {
        //--- NOT SUPPORED IN THIS IMPL
    }

    /**
     * Custom protocol handlers are ignored here; the handler is neither stored nor used.
     */
    public void registerCustomProtocolHandler( String customProtocol, CustomProtocolHandler handler ) {
        // not supported.
    }

    /**
    * Cause all windows to be hidden.
    */
    public void hideAllWindows()
    {
        //-- hide all we got in the context of the applet, that is, the TOC/Search Window
        hideNavigatorWindow();
    }

    /**
     * Dispose resources.
     */
    public synchronized void dispose()
    {
        // The navigator panel is always disposed, while the browser display may be null if its
        // creation failed in the constructor.
        this._navigatorPanel.dispose();
        if( this._nativeBrowserDisplay != null )
            this._nativeBrowserDisplay.dispose();
        // Clearing the context makes getAppletContext return null after dispose.
        this._appletContext = null;
    }


    // ================
    //  private methods
    // ================

    private void _ensureNotMinimized( Window aWindow )
    {
        // Only a Frame carries an iconified state, so other Window types, such as dialogs, are
        // left unchanged.
        if( aWindow instanceof Frame ) {
			Frame windowFrame = (Frame)aWindow;

			// Restoring to NORMAL matters because setVisible and toFront alone leave an iconified
			// frame minimized.
			if( windowFrame.getState() == Frame.ICONIFIED )
				windowFrame.setState( Frame.NORMAL );
        }
    }

}
