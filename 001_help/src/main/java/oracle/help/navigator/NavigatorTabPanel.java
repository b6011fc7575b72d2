package oracle.help.navigator;

import java.util.Enumeration;

import javax.swing.JTabbedPane;

import oracle.bali.share.event.ListenerManager;

/**
 * Shows navigators as tabs, one at a time. The active navigator listeners hear the topics
 * selected and activated in every navigator of the panel.
 */
public class NavigatorTabPanel extends JTabbedPane implements NavigatorListener
{
  public NavigatorTabPanel()
  {
  }

  /**
   * Adds the navigator as the last tab, labelled with its label. A null navigator, e.g. one that
   * could not be made, is left out.
   */
  public void addNavigator(Navigator navigator)
  {
    if (navigator == null)
      return;
    // The label is read only once, here; a later setLabel does not change the tab title.
    addTab(navigator.getLabel(), navigator);
    // The panel hears every navigator it holds and relays the events to its own listeners.
    navigator.addNavigatorListener(this);
  }

  /**
   * The navigators in tab order.
   */
  public Navigator[] getNavigators()
  {
    Navigator[] navigators = new Navigator[getTabCount()];
    for (int i = 0; i < navigators.length; i++)
      navigators[i] = (Navigator)getComponentAt(i);
    return navigators;
  }

  /**
   * Brings the navigator's tab to the front; a navigator not in the panel is ignored.
   */
  public void setSelectedNavigator(Navigator navigator)
  {
    // setSelectedComponent throws IllegalArgumentException for a component that is not in the
    // pane, hence the check.
    if (indexOfComponent(navigator) != -1)
      setSelectedComponent(navigator);
  }

  public void addActiveNavigatorListener(NavigatorListener listener)
  {
    _listeners.addListener(listener);
  }

  public void removeActiveNavigatorListener(NavigatorListener listener)
  {
    _listeners.removeListener(listener);
  }

  public void topicSelected(NavigatorEvent event)
  {
    // Events are passed on unchanged, so their source is still the navigator that fired them.
    Enumeration listeners = _listeners.getListeners();
    while (listeners != null && listeners.hasMoreElements())
      ((NavigatorListener)listeners.nextElement()).topicSelected(event);
  }

  public void topicActivated(NavigatorEvent event)
  {
    Enumeration listeners = _listeners.getListeners();
    while (listeners != null && listeners.hasMoreElements())
      ((NavigatorListener)listeners.nextElement()).topicActivated(event);
  }

  private ListenerManager _listeners = new ListenerManager();
}
