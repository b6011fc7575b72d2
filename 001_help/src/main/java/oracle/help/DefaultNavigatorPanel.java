package oracle.help;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

import oracle.help.common.View;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.library.Book;
import oracle.help.library.Library;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;
import oracle.help.navigator.NavigatorListener;
import oracle.help.navigator.NavigatorTabPanel;
import oracle.help.topicDisplay.TopicDisplayException;

/**
 * The content of the navigator window: a tab for each navigator over the views of the library's
 * books. A view's type names its navigator class, which is made by name, so any navigator class
 * named in a book takes part. A topic activated in a navigator is shown through the
 * {@link WindowManager}.
 */
public class DefaultNavigatorPanel extends JPanel implements NavigatorListener
{
    /**
    * @param combineBooks true for one navigator per view type, showing the views of all books;
    *        false for one navigator per view
    * @param initializeNow whether navigators build their content at once rather than when
    *        first shown
    */
    public DefaultNavigatorPanel( Library library, boolean combineBooks, boolean initializeNow )
    {
        super( new BorderLayout() );
        _library = library;
        _combineBooks = combineBooks;
        _initializeNow = initializeNow;
        // Listening on the tab panel brings topics activated in any navigator to topicActivated,
        // including navigators added later.
        _tabPanel.addActiveNavigatorListener( this );
        add( _tabPanel, BorderLayout.CENTER );
    }

    /**
    * Shows the views of a book just added to the library: each goes to the navigator of its
    * type when books are combined and one exists, else to a new navigator. A navigator class that
    * cannot be made is reported and its view left out.
    */
    public void addBook( Book book )
    {
        View[] views = book.getViews();
        for( int i = 0; i < views.length; i++ )
        {
            String type = views[i].getType();
            // Without combining, the lookup is skipped and every view gets a navigator of its own.
            Navigator navigator = _combineBooks ? (Navigator)_navigatorsByType.get( type ) : null;
            if( navigator != null )
            {
                navigator.addView( views[i] );
                continue;
            }
            try
            {
                // The navigator is made over an empty library and given just this view; the views
                // of its type in other books come through addView.
                navigator = Navigator.createNavigator( type, new Library(), views[i].getLabel(),
                                                       null, _initializeNow );
                navigator.addView( views[i] );
            }
            catch( Throwable e )
            {
                System.err.println( "Cannot make navigator " + type + " for view " +
                                    views[i].getName() + ": " + e );
                // Nothing is registered for a failed type, so a later view of the same type tries
                // to make the navigator again.
                continue;
            }
            // The navigator is registered only once it holds its first view, so later views of the
            // type join a working navigator.
            _navigatorsByType.put( type, navigator );
            addNavigator( navigator );
        }
    }

    /**
    * Adds a navigator as the last tab; its activated topics are shown like those of the others.
    */
    public void addNavigator( Navigator navigator )
    {
        _tabPanel.addNavigator( navigator );
    }

    /**
    * The navigators in tab order.
    */
    public Navigator[] getNavigators()
    {
        return _tabPanel.getNavigators();
    }

    public void selectNavigator( Navigator navigator )
    {
        _tabPanel.setSelectedNavigator( navigator );
    }

    public void setWindowManager( WindowManager windowManager )
    {
        _windowManager = windowManager;
    }

    /**
    * The navigator window, or null before createNavigatorFrame.
    */
    public Window getCurrentNavigatorWindow()
    {
        return _frame;
    }

    /**
    * Makes the navigator window, a frame holding this panel, and keeps it as the current one.
    * Closing it hides it.
    */
    public Window createNavigatorFrame()
    {
        ResourceBundle res = ResourceBundle.getBundle( "oracle.help.resource.MenuLabels",
                                                       StaticLocaleContext.getLocale() );
        Book[] books = _library.getBooks();
        // A single book gives the title. With no books or several, the bundle's label is used. The
        // title is set once here; books added later do not change it.
        _frame = new JFrame( books.length == 1 ? books[0].getBookTitle()
                                               : res.getString( "navigatorwindow.title" ) );
        _frame.getContentPane().add( this, BorderLayout.CENTER );
        _frame.setSize( 320, 500 );
        return _frame;
    }

    public void dispose()
    {
        // After dispose the panel no longer reacts to activated topics.
        _tabPanel.removeActiveNavigatorListener( this );
        if( _frame != null )
            _frame.dispose();
        // Clearing the frame makes the next showNavigatorWindow make a new frame.
        _frame = null;
    }

    /**
     * Selecting a topic shows nothing; only activation displays it.
     */
    public void topicSelected( NavigatorEvent event )
    {
    }

    /**
    * Shows the activated topic in the current topic window.
    */
    public void topicActivated( NavigatorEvent event )
    {
        // Activations that come before a window manager is set, or that carry no topic, are
        // dropped.
        if( _windowManager == null || event.getTopic() == null )
            return;
        try
        {
            // No new window is asked for, and no location or size is given, so the topic goes to
            // the current topic window.
            _windowManager.displayTopic( event.getTopic(), false, null, null );
        }
        catch( TopicDisplayException e )
        {
            System.err.println( e.getMessage() );
        }
    }

    private Library _library;
    private boolean _combineBooks;
    private boolean _initializeNow;
    private WindowManager _windowManager;
    private NavigatorTabPanel _tabPanel = new NavigatorTabPanel();
    private Map _navigatorsByType = new HashMap();
    private JFrame _frame;
}
