package oracle.help.navigator.tocNavigator;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.help.common.Topic;
import oracle.help.java.tree.TopicTreeItem;
import oracle.help.java.util.ImageLoader;

/**
 * A table of contents item without children. It shows the topic's own icon if it has one, and
 * a page otherwise.
 */
public class TOCLeafItem extends TopicTreeItem
{
  public TOCLeafItem()
  {
  }

  public Icon getIcon()
  {
    // The icon is worked out once per item, so a topic set on the item afterwards does not change
    // it.
    if (_icon == null)
    {
      Topic topic = getTopic();
      Image image = null;
      if (topic != null && topic.getDefaultIcon() != null)
      {
        image = ImageLoader.loadImage(topic.getDefaultIcon());
      }
      // A topic icon that fails to load falls back to the page icon.
      _icon = (image != null) ? new ImageIcon(image) : _getPageIcon();
    }
    return _icon;
  }

  private static ImageIcon _getPageIcon()
  {
    // Loaded beside this class, so subclasses in other packages share it.
    if (_pageIcon == null)
    {
      _pageIcon = new ImageIcon(ImageLoader.loadImage(TOCLeafItem.class, "images/topic.gif"));
    }
    return _pageIcon;
  }

  /**
   * Shared by all leaf items and loaded on first use.
   */
  private static ImageIcon _pageIcon = null;

  private Icon _icon;
}
