// Stand-in for the UI toolkit's tree activation listener (oracle.bali.ewt.dTree).
package oracle.bali.ewt.dTree;

import java.util.EventListener;

/**
 * Told when an item is activated by a double click or Enter.
 */
public interface DTreeActivateListener extends EventListener
{
  public void dTreeItemActivate(DTreeItemEvent event);
}
