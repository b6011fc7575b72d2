/*
 * Checks that DefaultFavoritesModel saves its tree to an XML file and that a second model on the
 * same file rebuilds it. Favourites stored by map ID are resolved through the Library holding the
 * sample help set, while those stored by URL are used as given. A label containing quotes, angle
 * brackets and an ampersand must come back unchanged.
 */
package oracle.help.navigator.favoritesNavigator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.help.common.TopicTreeNode;
import oracle.help.library.Library;
import oracle.help.library.helpset.HelpSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FavoritesModelTest
{
  /**
   * Follows child indices down from node and returns the label at the end. For example,
   * label(root, 0, 1) is the label of the second child of the first child.
   */
  static String label(TopicTreeNode node, int... path)
  {
    for (int i : path)
      node = node.getChildByIndex(i);
    return node.getTopic().getLabel();
  }

  static URL url(TopicTreeNode node, int... path)
  {
    for (int i : path)
      node = node.getChildByIndex(i);
    return node.getTopic().getTarget().getURL();
  }

  @Test
  void savesTreeAndNewModelRestoresIt(@TempDir Path dir) throws Exception
  {
    HelpSet hs = new HelpSet(new File("../002_demo/sample/sample.hs").toURI().toURL());
    Library library = new Library();
    library.addBook(hs);
    URL file = dir.resolve("favorites.xml").toUri().toURL();

    DefaultFavoritesModel model = new DefaultFavoritesModel(file, library);
    TopicTreeNode root = model.getFavoritesRoot();
    assertEquals(0, root.getNumChildren());
    model.addFavoriteItem("Folder", null, null, null, null);
    model.addFavoriteItem("By id", "name", "Sample Help", null, root.getChildByIndex(0));
    // This book title matches no book in the library, yet after reload "dialog" still resolves to
    // the sample help set's URL, as the check on path 0, 1 shows.
    model.addFavoriteItem("Id of no book", "dialog", "Other Help", null, root.getChildByIndex(0));
    model.addFavoriteItem("By url", null, null, "file:/x/page.html", null);
    model.renameFavoriteItem(root.getChildByIndex(1), "When \"a > b\" & <c>");
    model.addFavoriteItem("Gone", null, null, "file:/gone.html", null);
    // The root now holds Folder, By url and Gone, so index 2 removes Gone and the reloaded root
    // has two children.
    model.removeFavoriteItem(root.getChildByIndex(2));
    assertTrue(Files.readString(dir.resolve("favorites.xml")).contains("hstitle=\"Sample Help\""));

    TopicTreeNode restored = new DefaultFavoritesModel(file, library).getFavoritesRoot();
    assertEquals(2, restored.getNumChildren());
    assertEquals("Folder", label(restored, 0));
    assertFalse(restored.getChildByIndex(0).getTopic().hasTarget());
    assertEquals("By id", label(restored, 0, 0));
    assertEquals(hs.mapIDToURL("name"), url(restored, 0, 0));
    assertEquals(hs.mapIDToURL("dialog"), url(restored, 0, 1));
    assertEquals("When \"a > b\" & <c>", label(restored, 1));
    assertEquals(new URL("file:/x/page.html"), url(restored, 1));
  }
}
