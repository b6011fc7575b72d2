package oracle.help.navigator.favoritesNavigator;

import oracle.bali.ewt.dTree.DTreeDeferredChild;
import oracle.bali.ewt.dTree.DTreeDeferringParent;
import oracle.bali.ewt.dTree.DTreeItem;
import oracle.bali.ewt.dTree.DTreeItemFactory;
import oracle.bali.ewt.model.OneDModel;
import oracle.help.common.TopicTreeNode;
import oracle.help.java.tree.TopicTreeModel;

public class FavoriteItemFactory implements DTreeItemFactory
{
  private FavoritesModel _model;

  public FavoriteItemFactory(FavoritesModel model)
  {
    _model = model;
  }

  public DTreeItem createItem( DTreeDeferringParent parent, int index )
	{
		OneDModel src = parent.getModel();
		// The model's entries are assumed to be TopicTreeNode instances; a null entry creates no
		// item.
		TopicTreeNode node = (TopicTreeNode)src.getData(index);

		if (node == null) return null;

		// create a DTree item from the supplied node
		DTreeDeferredChild child;
		if ( node.isBranch() )
		{
			// Branches get their own child model, and this factory is passed on so deeper levels
			// are built the same way.
			child = new FavoriteBranchItem( new TopicTreeModel(node), this, _model );
		}
		else
		{
			child = new FavoriteLeafItem(_model);
		}

		// set up linkage between the tree item and the node
		node.setClientData( child );

		// return the item's DTree item to the parent
		return (DTreeItem)child;
	}

}
