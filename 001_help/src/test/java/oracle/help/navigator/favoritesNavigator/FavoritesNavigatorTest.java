/*
 * Drives a FavoritesNavigator on screen by dispatching synthetic mouse and key events straight to
 * its DTree. Each test starts from a model holding one folder that contains one item bound to the
 * sample help set's "name" ID. The folder is expanded so three rows show: root, folder, item.
 * Listeners collect navigator events and popup menus into lists, and the frame is disposed after
 * each test.
 */
package oracle.help.navigator.favoritesNavigator;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.bali.ewt.dTree.DTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.java.tree.TopicTreeItem;
import oracle.help.java.tree.TopicTreeListener;
import oracle.help.library.Library;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.NavigatorEvent;
import oracle.help.navigator.NavigatorListener;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FavoritesNavigatorTest
{
  @TempDir Path _dir;
  FavoritesModel _model;
  TopicTreeNode _folder, _item;
  FavoritesNavigator _nav;
  DTree _tree;
  JFrame _frame;
  /**
   * Filled by the NavigatorListener; tests read its last entry.
   */
  List<NavigatorEvent> _events = new ArrayList<>();
  List<JPopupMenu> _popups = new ArrayList<>();

  @BeforeEach
  void showNavigator() throws Exception
  {
    Library library = new Library();
    library.addBook(new HelpSet(new File("../002_demo/sample/sample.hs").toURI().toURL()));
    _model = new DefaultFavoritesModel(_dir.resolve("favorites.xml").toUri().toURL(), library);
    TopicTreeNode root = _model.getFavoritesRoot();
    _model.addFavoriteItem("Folder", null, null, null, null);
    _folder = root.getChildByIndex(0);
    _model.addFavoriteItem("Name field", "name", "Sample Help", null, _folder);
    _item = _folder.getChildByIndex(0);

    _nav = new FavoritesNavigator();
    _nav.setFavoritesModel(_model);
    // Run before the frame is shown and before the folder's client data is cast to TopicTreeItem
    // below.
    _nav.initializeLazyNavigator();
    _nav.addNavigatorListener(new NavigatorListener()
    {
      public void topicSelected(NavigatorEvent event) { _events.add(event); }
      public void topicActivated(NavigatorEvent event) { _events.add(event); }
    });
    _nav.addTopicTreeListener(new TopicTreeListener()
    {
      public void topicActivated(TopicTreeItem item, boolean newWindow) {}
      public void topicSelected(TopicTreeItem item) {}
      public void popupDisplayed(TopicTreeItem item, JPopupMenu popup) { _popups.add(popup); }
    });
    _frame = new JFrame();
    _frame.add(_nav);
    _frame.setSize(300, 300);
    _frame.setVisible(true);
    // The folder's tree item gives the DTree that receives every synthetic event.
    _tree = ((TopicTreeItem)_folder.getClientData()).getTree();
    ((TopicTreeItem)_folder.getClientData()).setExpanded(true);
  }

  @AfterEach
  void close()
  {
    _frame.dispose();
  }

  @Test
  void doubleClickOnItemActivatesItsTopic()
  {
    // Row 2 is the item under the expanded folder. The press selects it, and a MOUSE_CLICKED with
    // a click count of 2 activates its topic.
    _mouse(2, MouseEvent.MOUSE_PRESSED, 1, false);
    _mouse(2, MouseEvent.MOUSE_CLICKED, 2, false);
    NavigatorEvent last = _events.get(_events.size() - 1);
    assertEquals(NavigatorEvent.TOPIC_ACTIVATED, last.getID());
    assertSame(_item.getTopic(), last.getTopic());
    assertSame(_item, _nav.getCurrentSelectionNode());
  }

  @Test
  void popupOnRootOffersOnlyNewFolder()
  {
    _mouse(0, MouseEvent.MOUSE_PRESSED, 1, true);
    JPopupMenu popup = _popups.get(0);
    // A right-button press on row 0, the root, produces a popup with three entries, of which only
    // the first is enabled.
    assertEquals(3, popup.getComponentCount());
    assertTrue(((JMenuItem)popup.getComponent(0)).isEnabled());
    assertFalse(((JMenuItem)popup.getComponent(1)).isEnabled());
    assertFalse(((JMenuItem)popup.getComponent(2)).isEnabled());
    // Hides the popup so it does not outlive the test.
    popup.setVisible(false);
  }

  @Test
  void deleteKeyRemovesItemButNotRoot()
  {
    // Pressing Delete with the root selected leaves the root's one child in place.
    _mouse(0, MouseEvent.MOUSE_PRESSED, 1, false);
    _deleteKey();
    assertEquals(1, _model.getFavoritesRoot().getNumChildren());

    _mouse(2, MouseEvent.MOUSE_PRESSED, 1, false);
    _deleteKey();
    // Deleting the item empties the folder and moves the selection to the folder.
    assertEquals(0, _folder.getNumChildren());
    assertSame(_folder, _nav.getCurrentSelectionNode());
  }

  /** A mouse event in the middle of the given row of the three shown. */
  private void _mouse(int row, int id, int clicks, boolean popup)
  {
    // Assumes the three rows share the tree's preferred height equally. For example, a 60-pixel
    // tree gives 20-pixel rows, and row 2 is hit at y = 2 * 20 + 10 = 50.
    int rowHeight = _tree.getPreferredSize().height / 3;
    int modifiers = popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
    _tree.dispatchEvent(new MouseEvent(_tree, id, 0, modifiers, 60, row * rowHeight + rowHeight / 2,
                                       clicks, popup, popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
  }

  private void _deleteKey()
  {
    // Only a KEY_RELEASED event is dispatched for the Delete key.
    _tree.dispatchEvent(new KeyEvent(_tree, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE,
                                     KeyEvent.CHAR_UNDEFINED));
  }
}
