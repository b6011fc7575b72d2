package oracle.help.navigator;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JPanel;

import oracle.bali.share.event.ListenerManager;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.library.Book;
import oracle.help.library.Library;

/**
 * A panel that shows the views of one type, e.g. the contents, and reports the topics chosen in
 * it to its NavigatorListeners. A view's type names the navigator class that shows it.
 */
public abstract class Navigator extends JPanel
{
  /**
   * Makes the navigator of the named class over the library's views of that type.
   *
   * @param label the tab label, or null for the navigator's default label
   * @param labelImage ignored unless a caller shows it; may be null
   * @param initializeNow whether a lazy navigator builds its content at once rather than when it
   *        is first shown
   */
  public static Navigator createNavigator(String className, Library library, String label,
                                          java.awt.Image labelImage, boolean initializeNow)
    throws Exception
  {
    // The class needs a no-argument constructor. Reflection failures go to the caller.
    Navigator nav = (Navigator)Class.forName(className).getDeclaredConstructor().newInstance();
    nav.setLabel(label);
    // The class name is also the view type, so only the views meant for this navigator are handed
    // in.
    nav.initNavigator(getViewsOfType(library, className));
    // Otherwise a lazy navigator builds its content when it is first added to a shown container.
    if (initializeNow && nav instanceof LazyNavigator)
      ((LazyNavigator)nav).initializeLazyNavigator();
    return nav;
  }

  /**
   * The views of all books of the library whose type is the given navigator class.
   */
  private static View[] getViewsOfType(Library library, String type)
  {
    ArrayList views = new ArrayList();
    Book[] books = library.getBooks();
    for (int i = 0; i < books.length; i++)
    {
      View[] bookViews = books[i].getViews();
      for (int j = 0; j < bookViews.length; j++)
        if (type.equals(bookViews[j].getType()))
          views.add(bookViews[j]);
    }
    return (View[])views.toArray(new View[views.size()]);
  }

  /**
   * Shows the given views.
   */
  public abstract void initNavigator(View[] views);

  public abstract void addView(View view);

  public abstract void removeView(View view);

  /**
   * The topic selected in the navigator, or null.
   */
  public abstract Topic getCurrentSelection();

  /**
   * The label shown when none is set.
   */
  public abstract String getDefaultLabel();

  public String getLabel()
  {
    // With no label set, the default label is looked up on every call.
    return (_label != null) ? _label : getDefaultLabel();
  }

  public void setLabel(String label)
  {
    _label = label;
  }

  public void addNavigatorListener(NavigatorListener listener)
  {
    _listeners.addListener(listener);
  }

  /**
   * Sends a TOPIC_SELECTED or TOPIC_ACTIVATED event to the listeners.
   */
  protected void fireNavigatorEvent(NavigatorEvent event)
  {
    Enumeration listeners = _listeners.getListeners();
    // A null enumeration is treated as no listeners.
    while (listeners != null && listeners.hasMoreElements())
    {
      NavigatorListener l = (NavigatorListener)listeners.nextElement();
      // Every id other than TOPIC_ACTIVATED is delivered as a selection.
      if (event.getID() == NavigatorEvent.TOPIC_ACTIVATED)
        l.topicActivated(event);
      else
        l.topicSelected(event);
    }
  }

  private String _label;
  private ListenerManager _listeners = new ListenerManager();
}
