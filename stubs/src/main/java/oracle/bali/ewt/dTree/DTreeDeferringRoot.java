// Stand-in for the UI toolkit's lazily filled tree root (oracle.bali.ewt.dTree).
package oracle.bali.ewt.dTree;

import javax.swing.Icon;

import oracle.bali.ewt.model.OneDModel;

/**
 * A root item whose children are made by a factory from the entries of a model.
 */
public class DTreeDeferringRoot extends DTreeItem implements DTreeDeferringParent
{
  public DTreeDeferringRoot(Icon icon, String label, OneDModel model, DTreeItemFactory factory)
  {
    super(icon, label);
    _model = model;
    _factory = factory;
  }

  public OneDModel getModel()
  {
    return _model;
  }

  public DTreeItemFactory getItemFactory()
  {
    return _factory;
  }

  private final OneDModel _model;
  private final DTreeItemFactory _factory;
}
