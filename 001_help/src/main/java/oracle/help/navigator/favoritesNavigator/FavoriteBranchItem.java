package oracle.help.navigator.favoritesNavigator;

import java.awt.Image;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import oracle.bali.ewt.dTree.DTreeItemFactory;
import oracle.bali.ewt.model.OneDModel;
import oracle.help.java.util.ImageLoader;
import oracle.help.navigator.tocNavigator.TOCBranchItem;

/** This is a simple extension of the TOCBranchItem class which uses
 *  folder icons and supports deleting favorite items.
 */
public class FavoriteBranchItem extends TOCBranchItem
{
	/**
	 * The icons are static, so they are loaded once and shared by every branch item.
	 */
	private static ImageIcon _expandedIcon = null;
	private static ImageIcon _collapsedIcon = null;
	private DTreeItemFactory _factory;
  // reference to the Favorites model for this navigator; used to support
  //  deleting favorite items
  private FavoritesModel _model;

	public FavoriteBranchItem(OneDModel source, DTreeItemFactory itemFactory, FavoritesModel model)
	{
		super(source);
		_factory = itemFactory;
    _model = model;
	}


	public DTreeItemFactory getItemFactory()
	{
		return _factory;
	}


	protected ImageIcon getExpandedIcon()
	{
		if (_expandedIcon == null)
		{
			Image defaultExpandedImage = ImageLoader.loadImage(this.getClass(), "images/openfolder.gif");
			_expandedIcon = new ImageIcon(defaultExpandedImage);
		}

		return _expandedIcon;
	}


	protected ImageIcon getCollapsedIcon()
	{
		if (_collapsedIcon == null)
		{
			Image defaultCollapsedImage = ImageLoader.loadImage(this.getClass(), "images/closedfolder.gif");
			_collapsedIcon = new ImageIcon(defaultCollapsedImage);
		}
		return _collapsedIcon;
	}


  /**
   * Delete works on key release; all other keys, and Delete on the root, go to the normal TOC
   * handling.
   */
  public void processKeyEvent( KeyEvent e )
  {
    // only delete node if it is not the root
    if ( (e.getKeyCode() == KeyEvent.VK_DELETE) && (e.getID() == KeyEvent.KEY_RELEASED)
         && (this.getTopicTreeNode() != _model.getFavoritesRoot()) )
    {
      // The root can never be deleted from the keyboard, because the condition above compares
      // against the model's root.
      _model.removeFavoriteItem(this.getTopicTreeNode());
    }
    else
    {
      super.processKeyEvent( e );
    }
  }
}
