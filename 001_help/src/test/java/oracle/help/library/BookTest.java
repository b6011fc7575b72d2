/*
 * Loads the sample help set and help book from 002_demo/sample and checks titles, map IDs, views,
 * window types, sections and view data. One test builds a combined help set in a temporary
 * directory: it copies sample.hs with its map reference made absolute, so sample IDs still resolve
 * to the sample folder, and appends a subhelpset whose own map resolves against the temporary
 * directory. Another test checks that a file whose root element is toc rather than helpset fails
 * with XMLParseException.
 */
package oracle.help.library;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.help.common.TopicTree;
import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.common.search.QueryHandler;
import oracle.help.common.xml.XMLParseException;
import oracle.help.library.helpbook.HelpBook;
import oracle.help.library.helpset.HelpSet;
import oracle.help.library.helpset.HelpSetSection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loading the sample help set and help book of 002_demo/sample. */
class BookTest
{
  /**
   * A relative path, so these tests only find the sample when run from a directory whose parent
   * holds 002_demo.
   */
  static final File SAMPLE = new File("../002_demo/sample");

  @Test
  void loadsHelpSetWithSubHelpSet(@TempDir Path dir) throws Exception
  {
    Files.writeString(dir.resolve("sub.map"), "<map><mapID target=\"extra\" url=\"x/extra.html\"/></map>");
    Files.writeString(dir.resolve("sub.hs"), "<helpset><title>Sub</title><maps><mapref location=\"sub.map\"/></maps>"
      + "<view><type>T</type><data engine=\"E\">d.xml</data></view></helpset>");
    String sample = new File(SAMPLE, "sample.hs").toURI().toString();
    // Only the map reference is made absolute, because main.hs lives in the temporary directory.
    // Other relative locations, such as the index data, stay relative and resolve against the
    // temporary directory, as the getDataURL check shows.
    Files.writeString(dir.resolve("main.hs"), Files.readString(new File(SAMPLE, "sample.hs").toPath())
      .replace("sample.map", new URL(new URL(sample), "sample.map").toString())
      .replace("</helpset>", "<subhelpset location=\"sub.hs\"/></helpset>"));
    HelpSet hs = new HelpSet(dir.resolve("main.hs").toUri().toURL());

    assertEquals("Sample Help", hs.getBookTitle());
    assertEquals("intro", hs.getHomeID());
    assertEquals(new URL(new URL(sample), "fields.html#name"), hs.mapIDToURL("name"));
    // The sub help set's x/extra.html resolves against sub.hs in the temporary directory, yet the
    // lookup is made on the parent help set.
    assertEquals(dir.resolve("x/extra.html").toUri().toURL(), hs.mapIDToURL("extra"));
    assertNull(hs.mapIDToURL("nosuchid"));

    View[] views = hs.getViews();
    // The sub help set contributes one view, and it comes last at index 4, which is why its book
    // title there is "Sub".
    assertEquals(5, views.length);
    assertEquals("oracle.help.navigator.keywordNavigator.KeywordNavigator", views[1].getType());
    assertEquals("oracle.help.engine.XMLIndexEngine", views[1].getEngineClass());
    assertEquals("Index", views[1].getLabel());
    assertEquals("Sample Help", views[1].getTitle());
    assertEquals(dir.resolve("sample_index.xml").toUri().toURL(), views[1].getDataURL());
    assertEquals("Sub", views[4].getBook().getBookTitle());

    WindowType[] types = hs.getWindowTypes();
    assertEquals(1, types.length);
    assertTrue(types[0].isDefault());
    assertEquals("10%", types[0].getX().getTextValue());

    HelpSetSection[] sections = hs.getHelpSetSections();
    // Index 5 holds the subhelpset section, and the last section carries a help set object
    // distinct from hs.
    assertEquals(HelpSetSection.SUBHELPSET, sections[5].getIdentifier());
    assertNotSame(hs, sections[sections.length - 1].getHelpSet());
  }

  @Test
  void makesViewDataOnFirstUse() throws Exception
  {
    HelpSet hs = new HelpSet(new File(SAMPLE, "sample.hs").toURI().toURL());
    // getViewData builds the contents tree on first use. The assertSame shows that a second call
    // returns the same object instead of building a new one.
    TopicTree toc = (TopicTree)hs.getViews()[0].getViewData();
    assertSame(toc, hs.getViews()[0].getViewData());
    assertEquals("The New Parameter Dialog", toc.getRoot().getChildByIndex(1).getTopic().getLabel());
    assertEquals(hs.mapIDToURL("name"),
                 toc.getRoot().getChildByIndex(1).getChildByIndex(1).getTopic().getTarget().getURL());
  }

  @Test
  void rejectsFileThatIsNotHelpSet(@TempDir Path dir) throws Exception
  {
    Files.writeString(dir.resolve("bad.hs"), "<toc></toc>");
    assertThrows(XMLParseException.class, () -> new HelpSet(dir.resolve("bad.hs").toUri().toURL()));
  }

  @Test
  void loadsHelpBook() throws Exception
  {
    // A help book is given a base URL string, a base name and a title, and its map IDs resolve
    // against that folder.
    HelpBook book = new HelpBook(SAMPLE.toURI().toString(), "sample", "Sample Book");
    URL base = SAMPLE.toURI().toURL();
    assertEquals(new URL(base, "dialog.html"), book.mapIDToURL("dialog"));
    View[] views = book.getViews();
    TopicTree toc = (TopicTree)views[0].getViewData();
    assertEquals(3, toc.getRoot().getNumChildren());
    assertEquals(new URL(base, "fields.html"),
                 toc.getRoot().getChildByIndex(1).getChildByIndex(0).getTopic().getTarget().getURL());
    TopicTree keywords = (TopicTree)views[1].getViewData();
    assertEquals("condition", keywords.getRoot().getChildByIndex(0).getTopic().getLabel());
    // The third view's data is a query handler, and "Operator LIKE" matches exactly one topic in
    // the sample.
    assertEquals(1, ((QueryHandler)views[2].getViewData()).query("Operator LIKE").length);
  }
}
