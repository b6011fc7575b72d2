package oracle.help;

import java.awt.Dimension;
import java.awt.Point;

import oracle.help.common.Topic;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.help.topicDisplay.TopicDisplayException;

/**
 * Shows the windows of the help system: the navigator window and the topics.
 * {@link AppletWindowManager} shows topics through the browser of an applet,
 * {@link DefaultWindowManager} in topic windows of its own.
 */
public interface WindowManager
{
    /**
    * Displays a topic.
    *
    * @param newWindow whether a new window is asked for; honoured only where new windows are
    *        supported
    * @param location where a new window goes, or null
    * @param size the size of a new window, or null
    */
    public void displayTopic( Topic aTopic, boolean newWindow, Point location, Dimension size ) throws TopicDisplayException;

    public void setFavoritesModel( FavoritesModel favoritesModel );

    public FavoritesModel getFavoritesModel();

    /**
     * The navigator window is made on the first call.
     */
    public void showNavigatorWindow();

    public void hideNavigatorWindow();

    /**
     * When false, a request for a new window shows the topic in the current one.
     */
    public boolean isNewWindowSupported();

    public boolean isPrintingSupported();

    /**
     * The topics' pages are printed in the order given.
     */
    public void printTopics( Topic[] topics );

    /**
     * The handler handles links of the given protocol; a window manager may leave it unused.
     */
    public void registerCustomProtocolHandler( String customProtocol, CustomProtocolHandler handler );

    /**
     * Windows are hidden, not disposed, so showing them again reuses them.
     */
    public void hideAllWindows();

    public void dispose();
}
