package oracle.help.navigator.favoritesNavigator;

import java.awt.Image;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.help.java.util.ImageLoader;
import oracle.help.navigator.tocNavigator.TOCLeafItem;

// this is a simple extension of the TOCLeafItem class; we cache the
//  folder icon used for Favorite nodes that do not link to topics
public class FavoriteLeafItem extends TOCLeafItem
{
  /**
   * The folder icon is cached per item, unlike the static icons in FavoriteBranchItem.
   */
  private Icon _folderIcon;
  private FavoritesModel _model;

  public FavoriteLeafItem(FavoritesModel model)
  {
    _model = model;
  }

  public void processKeyEvent( KeyEvent e )
  {
    // Same Delete rule as FavoriteBranchItem: only on key release and never for the favorites
    // root.
    if ( (e.getKeyCode() == KeyEvent.VK_DELETE) && (e.getID() == KeyEvent.KEY_RELEASED)
         && (this.getTopicTreeNode() != _model.getFavoritesRoot()) )
    {
      _model.removeFavoriteItem(this.getTopicTreeNode());
    }
    else
    {
      super.processKeyEvent( e );
    }
  }


	/** get the topic's icon, or a folder icon if the node has no target
	 */
  public Icon getIcon()
  {
    // A leaf with no topic, or a topic without a target, is shown as a folder.
    if ( getTopic() != null && getTopic().hasTarget() )
    {
      return super.getIcon();
    }
    else
    {
      if (_folderIcon == null)
      {
        Image folderImage = ImageLoader.loadImage(this.getClass(), "images/closedfolder.gif");
        _folderIcon = new ImageIcon(folderImage);
      }
      return _folderIcon;
    }
  }
}
