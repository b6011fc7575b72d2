/*
 * Tests full-text search over a two-page help book that is written into a temporary directory
 * before each test: a map, contents and keyword files, an index file listing the pages, and the
 * pages themselves. One test drives the SearchNavigator made by name through
 * Navigator.createNavigator. It finds the text field, result table and buttons by walking the
 * component tree. The other test queries the index directly through SearchEngine. A page is a hit
 * only if it contains every query word, with case ignored.
 */
package oracle.help.navigator.searchNavigator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.help.common.Topic;
import oracle.help.common.search.QueryHandler;
import oracle.help.engine.SearchEngine;
import oracle.help.library.Library;
import oracle.help.library.helpbook.HelpBook;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;
import oracle.help.navigator.NavigatorListener;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SearchNavigatorTest
{
  @TempDir Path _dir;

  @BeforeEach
  void writeBook() throws Exception
  {
    _write("demo.map", "<?xml version=\"1.0\"?>\n<map>\n<mapID target=\"alpha\" url=\"alpha.html\"/>\n"
                       + "<mapID target=\"beta\" url=\"beta.html\"/>\n</map>\n");
    _write("demo.toc", "1|LEAF||Alpha|alpha.html\n1|LEAF||Beta|beta.html\n");
    _write("demo.tok", "1|LEAF||fox|alpha.html\n1|LEAF||dog|beta.html\n");
    // One page per line; these are the pages whose text the search reads.
    _write("demo.idx", "alpha.html\nbeta.html\n");
    _write("alpha.html", "<html><head><title>Alpha</title></head><body>The quick brown Fox jumps.</body></html>");
    _write("beta.html", "<html><head><title>Beta</title></head><body>A quick dog sleeps.</body></html>");
  }

  @Test
  void queryListsHitsAndOpenActivatesTheFirst() throws Exception
  {
    Library library = new Library();
    library.addBook(new HelpBook(_dir.toUri().toString(), "demo", "Demo Book"));
    Navigator nav = Navigator.createNavigator("oracle.help.navigator.searchNavigator.SearchNavigator",
                                              library, null, null, true);
    List<NavigatorEvent> events = new ArrayList<>();
    nav.addNavigatorListener(new NavigatorListener()
    {
      public void topicSelected(NavigatorEvent event) { events.add(event); }
      public void topicActivated(NavigatorEvent event) { events.add(event); }
    });
    JTextField field = _find(nav, JTextField.class, null);
    JTable table = _find(nav, JTable.class, null);

    // Upper case still finds both pages, since each contains "quick". Rows come in the order Alpha
    // then Beta, and the second column holds the book title.
    field.setText("QUICK");
    _find(nav, AbstractButton.class, "Search").doClick();
    assertEquals(2, table.getRowCount());
    assertEquals("Alpha", table.getValueAt(0, 0));
    assertEquals("Beta", table.getValueAt(1, 0));
    assertEquals("Demo Book", table.getValueAt(1, 1));

    // Open acts on the selected first row: it fires TOPIC_ACTIVATED for Alpha and makes that topic
    // the navigator's current selection.
    table.setRowSelectionInterval(0, 0);
    _find(nav, AbstractButton.class, "Open").doClick();
    NavigatorEvent last = events.get(events.size() - 1);
    assertEquals(NavigatorEvent.TOPIC_ACTIVATED, last.getID());
    assertEquals("Alpha", last.getTopic().getLabel());
    assertEquals(last.getTopic(), nav.getCurrentSelection());

    // Submitting blank text with Enter clears the results and shows the prompt label instead.
    field.setText("  ");
    field.postActionEvent();
    assertEquals(0, table.getRowCount());
    assertNotNull(_find(nav, JLabel.class, "Type one or more words to search for."));
  }

  @Test
  void indexQueryNeedsEveryWordIgnoringCase() throws Exception
  {
    Path idx = _dir.resolve("demo.idx");
    QueryHandler handler = (QueryHandler)new SearchEngine().createDataObject(null, idx.toString(),
                                                                             idx.toUri().toURL(), null);
    // Every word must occur. "fOX Quick" finds only alpha.html, "quick" finds both pages, and
    // "quick cat" finds none because no page contains "cat".
    Topic[] hits = handler.query("fOX Quick");
    assertEquals(1, hits.length);
    assertEquals("Alpha", hits[0].getLabel());
    assertEquals(2, handler.query("quick").length);
    assertEquals(0, handler.query("quick cat").length);
  }

  private void _write(String name, String text) throws Exception
  {
    Files.writeString(_dir.resolve(name), text);
  }

  /**
   * The first component of the class in the tree, with the given text if one is given.
   */
  private static <T> T _find(Container c, Class<T> type, String text)
  {
    // Depth-first: a matching child is returned before its descendants and any later siblings are
    // looked at.
    for (Component child : c.getComponents())
    {
      // The text is compared only when one is given. In that case the matched type must be a
      // JLabel or an AbstractButton, because _text casts to one of those.
      if (type.isInstance(child) && (text == null || text.equals(_text(child))))
        return type.cast(child);
      if (child instanceof Container)
      {
        T found = _find((Container)child, type, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static String _text(Component c)
  {
    return (c instanceof JLabel) ? ((JLabel)c).getText() : ((AbstractButton)c).getText();
  }
}
