/*
 * Feeds each data engine a short text in its format through a reader and checks the topic tree it
 * builds: nesting, labels, keyword entries, and targets resolved against the view's URL. A single
 * view whose data URL lies under /help/data/ serves every test, so a relative target such as
 * "c.htm" comes out as file:/help/data/c.htm. The XML engines must raise XMLParseException on
 * elements out of place.
 */
package oracle.help.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.URL;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.xml.XMLParseException;

import org.junit.jupiter.api.Test;

/** Each data engine on a small file of its format. */
class EnginesTest
{
  static final View VIEW;
  static
  {
    // The URL constructor throws a checked exception, which a static initializer cannot throw, so
    // it is wrapped.
    try
    {
      VIEW = new View(null, "v", "T", null, "Book", null, new URL("file:/help/data/file"));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  static TopicTreeNode root(Object tree)
  {
    return ((TopicTree)tree).getRoot();
  }

  static BufferedReader in(String text)
  {
    return new BufferedReader(new StringReader(text));
  }

  /**
   * Follows the child indexes in order; label(root, 1, 0) is the label of the first child of the
   * second top node.
   */
  static String label(TopicTreeNode node, int... path)
  {
    for (int i : path)
      node = node.getChildByIndex(i);
    return node.getTopic().getLabel();
  }

  @Test
  void tocEngineNestsByLevelAndSkipsBadLines() throws Exception
  {
    // Traced: the comment line is skipped, and A and B are top nodes with C under B. The level-4
    // line jumps past level 3 and is dropped, OTHER is not a known kind, D nests under C, NoUrl is
    // a leaf without a URL and is dropped, and E is the third top node.
    TopicTreeNode root = root(new TOCEngine().createDataObject(VIEW, "p", in(
      "# comment\n1|LEAF||A|a.htm\n1|BRANCH||B\n2|LEAF||C|c.htm\n4|LEAF||Skipped|s.htm\n"
      + "2|OTHER||Skipped|s.htm\n3|LEAF||D|d.htm\n1|LEAF||NoUrl\n1|LEAF||E|e.htm\n")));
    assertEquals(3, root.getNumChildren());
    assertEquals("C", label(root, 1, 0));
    assertEquals("D", label(root, 1, 0, 0));
    assertEquals("E", label(root, 2));
    assertEquals(new URL("file:/help/data/c.htm"), root.getChildByIndex(1).getChildByIndex(0).getTopic().getTarget().getURL());
    // A branch line without a URL gives a topic that has no target.
    assertFalse(root.getChildByIndex(1).getTopic().hasTarget());
  }

  @Test
  void tokEngineIndentsOnLeadingSpaceAndCollectsEntries() throws Exception
  {
    // Colors and Shapes are the two top nodes. " Red" is level 1 but nests under Colors because of
    // its leading space, and the level-2 lines become entries of their keyword instead of
    // children.
    TopicTreeNode root = root(new TOKEngine().createDataObject(VIEW, "p", in(
      "1|BRANCH||Colors|c.htm\n1|BRANCH|| Red|r.htm\n2|LEAF||Red paint|rp.htm\n1|BRANCH||Shapes\n2|LEAF||Square|sq.htm\n")));
    assertEquals(2, root.getNumChildren());
    KeywordTopicTreeNode red = (KeywordTopicTreeNode)root.getChildByIndex(0).getChildByIndex(0);
    // The leading space stays in the label.
    assertEquals(" Red", red.getTopic().getLabel());
    assertEquals("Red paint", ((TopicTreeNode)red.getEntries().get(0)).getTopic().getLabel());
    assertEquals(1, ((KeywordTopicTreeNode)root.getChildByIndex(1)).getEntries().size());
  }

  /**
   * A has a backslash path, B carries a second Name/Local pair (B2), the object of another type is
   * skipped, and C has no Local page.
   */
  static final String SITEMAP =
    "<ul><li><object type=\"text/sitemap\"><param name=\"Name\" value=\"A\"><param name=\"Local\" value=\"a\\b.htm\"></object>"
    + "<ul><li><object type=\"text/sitemap\"><param name=\"Name\" value=\"B\"><param name=\"Local\" value=\"b.htm\">"
    + "<param name=\"Name\" value=\"B2\"><param name=\"Local\" value=\"b2.htm\"></object></ul>"
    + "<li><object type=\"other\"><param name=\"Name\" value=\"Skipped\"></object>"
    + "<li><object type=\"text/sitemap\"><param name=\"Name\" value=\"C\"></object></ul>";

  @Test
  void hhcEngineNestsSitemapObjects() throws Exception
  {
    TopicTreeNode root = root(new HHCEngine().createDataObject(VIEW, "p", in(SITEMAP)));
    assertEquals(2, root.getNumChildren());
    // In a contents file the last Name of an object gives the label, so B's node reads B2.
    assertEquals("B2", label(root, 0, 0));
    assertEquals("C", label(root, 1));
    // The backslash in a\b.htm is turned into a path separator.
    assertEquals(new URL("file:/help/data/a/b.htm"), root.getChildByIndex(0).getTopic().getTarget().getURL());
  }

  @Test
  void hhkEngineTurnsFurtherNamesIntoEntries() throws Exception
  {
    TopicTreeNode root = root(new HHKEngine().createDataObject(VIEW, "p", in(SITEMAP)));
    // In an index the first Name/Local pair makes the keyword and each later pair an entry under
    // it.
    KeywordTopicTreeNode b = (KeywordTopicTreeNode)root.getChildByIndex(0).getChildByIndex(0);
    assertEquals("B", b.getTopic().getLabel());
    TopicTreeNode entry = (TopicTreeNode)b.getEntries().get(0);
    assertEquals("B2", entry.getTopic().getLabel());
    assertEquals(new URL("file:/help/data/b2.htm"), entry.getTopic().getTarget().getURL());
    assertEquals(new URL("file:/help/data/b.htm"), b.getTopic().getTarget().getURL());
  }

  @Test
  void xmlTocEngineReadsTargetsAndImages() throws Exception
  {
    TopicTreeNode root = root(new XMLTOCEngine().createDataObject(VIEW, "p", in(
      "<?xml version=\"1.0\"?><toc><tocitem text=\"Group\" image=\"img\"><tocitem text=\"Leaf\" target=\"t\"/></tocitem></toc>")));
    TopicTreeNode group = root.getChildByIndex(0);
    // The group has no target, but its image attribute still gives it a default icon.
    assertFalse(group.getTopic().hasTarget());
    assertNotNull(group.getTopic().getDefaultIcon());
    assertEquals("Leaf", label(group, 0));
    assertTrue(group.getChildByIndex(0).getTopic().hasTarget());
    // An unknown element inside a tocitem is rejected.
    assertThrows(XMLParseException.class, () -> new XMLTOCEngine().createDataObject(VIEW, "p",
      in("<toc><tocitem text=\"a\"><item/></tocitem></toc>")));
  }

  @Test
  void xmlIndexEngineReadsItemsAndEntries() throws Exception
  {
    TopicTreeNode root = root(new XMLIndexEngine().createDataObject(VIEW, "p", in(
      "<index><indexitem text=\"k\"><indexitem text=\"sub\" target=\"s\"/>"
      + "<indexentry text=\"e1\" target=\"a\"/><indexentry text=\"e2\" target=\"b\"/></indexitem></index>")));
    KeywordTopicTreeNode k = (KeywordTopicTreeNode)root.getChildByIndex(0);
    assertEquals("sub", label(k, 0));
    assertEquals(2, k.getEntries().size());
    assertThrows(XMLParseException.class, () -> new XMLIndexEngine().createDataObject(VIEW, "p",
      in("<index><indexitem text=\"k\"><toc/></indexitem></index>")));
    // A file whose root element is not index is rejected.
    assertThrows(XMLParseException.class, () -> new XMLIndexEngine().createDataObject(VIEW, "p",
      in("<toc></toc>")));
  }
}
