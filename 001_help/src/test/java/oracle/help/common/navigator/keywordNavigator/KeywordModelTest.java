/*
 * Checks that KeywordModel merges the index views it is given. Labels are sorted ignoring case,
 * and a sub-item is labelled "parent, child" with the given separator. The same keyword from two
 * views becomes one item holding both nodes, a view given twice counts once, and removing a view
 * drops what it brought. Add events must also count only the rows that are really inserted.
 */
package oracle.help.common.navigator.keywordNavigator;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.help.common.View;
import oracle.help.common.util.IndexedListListener;
import oracle.help.library.Book;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeywordModelTest
{
  static View indexView(Path dir, String name, String items) throws Exception
  {
    Path file = dir.resolve(name + ".xml");
    Files.writeString(file, "<index>" + items + "</index>");
    // Each view has its own anonymous book, the keyword navigator's type, and the XML index engine
    // over the file written above.
    return new View(new Book(name) {}, name, "oracle.help.navigator.keywordNavigator.KeywordNavigator", null, name,
                    "oracle.help.engine.XMLIndexEngine", file.toUri().toURL());
  }

  static List<String> labels(KeywordModel model)
  {
    List<String> labels = new ArrayList<>();
    for (Object item : model.getIndexItems())
      labels.add(((KeywordIndexItem)item).getSortingText());
    return labels;
  }

  @Test
  void mergesViewsSortedWithSubItemsAndDuplicates(@TempDir Path dir) throws Exception
  {
    View a = indexView(dir, "a", "<indexitem text=\"hphotline\" target=\"x\"/><indexitem text=\"Bikes\" target=\"b\">"
                       + "<indexitem text=\"Road\" target=\"r\"/></indexitem><indexitem text=\"hp\" target=\"h\"/>");
    View b = indexView(dir, "b", "<indexitem text=\"hp dog\" target=\"d\"/><indexitem text=\"hp\" target=\"h2\"/>"
                       + "<indexitem text=\"Apples\" target=\"g\"/>");
    // View a is given twice; "hp" still ends with 2 nodes (one from a, one from b), not 3.
    KeywordModel model = new KeywordModel(new View[] {a, b, a}, Locale.ENGLISH, ",");

    // "hp" sorts before "hp dog", which sorts before "hphotline", because the space orders before
    // letters.
    assertEquals(List.of("Apples", "Bikes", "Bikes, Road", "hp", "hp dog", "hphotline"), labels(model));
    KeywordIndexItem hp = model.getKeywordIndexItemForIndex(3);
    assertEquals(2, hp.getNodeCount());
    assertEquals(KeywordIndexItem.STATUS_HAS_TOPICS, hp.getLinkStatus());
    assertTrue(model.getKeywordIndexItemForIndex(2).getIndent());
    // "hp d" is closest to "hp dog" at index 4.
    assertEquals(4, model.findClosestKeywordIndexItem("hp d"));

    model.removeView(b);
    assertEquals(List.of("Bikes", "Bikes, Road", "hp", "hphotline"), labels(model));
    // Once b is gone, "hp" at index 2 keeps only the node from a.
    assertEquals(1, model.getKeywordIndexItemForIndex(2).getNodeCount());
  }

  @Test
  void addEventsMatchTheRowsInsertedAndAPageAtTheEndIsEmpty(@TempDir Path dir) throws Exception
  {
    KeywordModel model = new KeywordModel(Locale.ENGLISH, ",");
    int[] added = {0};
    model.addIndexedListListener(new IndexedListListener() {
      public void queueItemAdded(int index) { added[0]++; }
      public void queueItemRemoved(int index) {}
      public void fireCurrentEvent() {}
    });
    model.addView(indexView(dir, "a", "<indexitem text=\"hp\" target=\"h\"/><indexitem text=\"dog\" target=\"d\"/>"));
    model.addView(indexView(dir, "b", "<indexitem text=\"hp\" target=\"h2\"/>"));

    // The "hp" in b merges into the existing row, so only a's two rows raise events: 2, not 3.
    assertEquals(2, added[0]);
    // A page that starts past the last of the 2 rows comes back empty instead of failing.
    assertEquals(List.of(), model.getIndexItems(2, 5));
  }
}
