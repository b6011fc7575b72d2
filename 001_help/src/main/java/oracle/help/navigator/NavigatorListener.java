/*
 * Callbacks for topics selected or activated in a navigator.
 */
package oracle.help.navigator;

import java.util.EventListener;

public interface NavigatorListener extends EventListener
{
  public void topicSelected(NavigatorEvent event);

  public void topicActivated(NavigatorEvent event);
}
