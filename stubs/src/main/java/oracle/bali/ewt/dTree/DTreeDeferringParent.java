// Stand-in for the UI toolkit's lazily filled tree item (oracle.bali.ewt.dTree).
package oracle.bali.ewt.dTree;

import oracle.bali.ewt.model.OneDModel;

/**
 * Implemented by a DTreeItem whose children are the entries of a OneDModel, made by a factory when
 * first needed and kept up to date with the model's changes.
 */
public interface DTreeDeferringParent
{
  public OneDModel getModel();

  public DTreeItemFactory getItemFactory();
}
