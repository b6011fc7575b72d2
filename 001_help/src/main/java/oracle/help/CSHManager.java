package oracle.help;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import oracle.help.library.Book;
import oracle.help.navigator.Navigator;

/**
 * Context sensitive help: components of a program are registered with topic ids, and help for a
 * component shows the topic of the nearest registered component that holds it, e.g. on F1.
 */
public class CSHManager
{
    public CSHManager( Help help )
    {
        _help = help;
    }

    /**
    * Adds a book to the help.
    *
    * @param isDefaultBook whether the components' topic ids are looked up in this book; until a
    *        default book is given they are looked up in all books
    */
    public void addBook( Book book, boolean isDefaultBook )
    {
        _help.addBook( book );
        if( isDefaultBook )
            _defaultBook = book;
    }

    /**
    * Registers a component with a topic id; F1 on it shows the topic.
    */
    public void addComponent( Component component, String topicId )
    {
        addComponent( component, topicId, true, false );
    }

    /**
    * Registers a component with a topic id.
    *
    * @param enableF1Key whether F1 pressed on the component shows the topic
    * @param includeChildren whether F1 on the component's current children shows it too
    */
    public void addComponent( Component component, String topicId, boolean enableF1Key,
                              boolean includeChildren )
    {
        // A second registration of the same component replaces its topic id, but the F1 listener
        // is added again.
        _topicIds.put( component, topicId );
        if( enableF1Key )
            _addF1Key( component, includeChildren );
    }

    /**
    * Shows the topic of the component, or of the nearest container of it that is registered.
    * A topic that cannot be shown is reported on the error output.
    */
    public void showHelpForComponent( Component component )
    {
        // The walk goes from the component up through its parents. A component registered with its
        // own id therefore wins over any container that holds it. A component with no registered
        // ancestor shows nothing.
        for( ; component != null; component = component.getParent() )
        {
            String topicId = (String)_topicIds.get( component );
            if( topicId != null )
            {
                try
                {
                    // While no default book is set this is null, and showTopic then looks the id
                    // up in all books.
                    _help.showTopic( _defaultBook, topicId );
                }
                catch( Exception e )
                {
                    System.err.println( e.getMessage() );
                }
                // The walk stops at the first registered component even when showing its topic
                // failed, so an outer container's topic is never tried.
                return;
            }
        }
    }

    /**
    * The navigators of the navigator window, in tab order.
    */
    public Navigator[] getAllNavigators()
    {
        return _help.getAllNavigators();
    }

    public void showNavigatorWindow()
    {
        _help.showNavigatorWindow();
    }

    /**
    * Shows the navigator window with the navigator's tab in front.
    */
    public void showNavigatorWindow( Navigator navigator )
    {
        _help.showNavigatorWindow( navigator );
    }

    private void _addF1Key( Component component, boolean includeChildren )
    {
        component.addKeyListener( _f1Listener );
        if( includeChildren && component instanceof Container )
        {
            // Only the children present now get the listener; components added later do not.
            // Nested containers are walked all the way down.
            Component[] children = ( (Container)component ).getComponents();
            for( int i = 0; i < children.length; i++ )
                _addF1Key( children[i], true );
        }
    }

    private KeyAdapter _f1Listener = new KeyAdapter()
    {
        public void keyPressed( KeyEvent e )
        {
            if( e.getKeyCode() == KeyEvent.VK_F1 )
            {
                // F1 is marked consumed so that later handling of the event can tell it was used
                // for help.
                e.consume();
                // Help starts from the component that got the key, not from the one that was
                // registered, so the parent walk still finds the nearest id.
                showHelpForComponent( e.getComponent() );
            }
        }
    };

    private Help _help;
    private Book _defaultBook;
    private Map _topicIds = new HashMap();
}
