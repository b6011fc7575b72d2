/*
 * Checks the navigator created by name as oracle.help.demo.EducationNavigator on the sample help
 * set. It shows one image button and label per item, and clicking a button activates that item's
 * topic. Components are gathered by a recursive walk of the whole navigator. A second test places
 * a malformed education.xml beside a copy of sample.hs and expects a navigator with no buttons.
 */
package oracle.help.demo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

import oracle.help.library.Library;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;
import oracle.help.navigator.NavigatorListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EducationNavigatorTest
{
  /**
   * Adds every match in depth-first order to the given list and returns that list, so get(1) is
   * the second match met in the walk.
   */
  static <T> List<T> find(Container c, Class<T> type, List<T> found)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        find((Container)child, type, found);
    }
    return found;
  }

  static Navigator navigator(File helpSet) throws Exception
  {
    Library library = new Library();
    library.addBook(new HelpSet(helpSet.toURI().toURL()));
    return Navigator.createNavigator("oracle.help.demo.EducationNavigator", library, null, null, true);
  }

  @Test
  void showsOnePanelPerItemAndImageActivatesTopic() throws Exception
  {
    Navigator nav = navigator(new File("../002_demo/sample/sample.hs"));
    List<JButton> images = find(nav, JButton.class, new ArrayList<>());
    // Two buttons, one for each item the sample defines.
    assertEquals(2, images.size());
    assertEquals("Conditions and Values", find(nav, JLabel.class, new ArrayList<>()).get(1).getText());

    List<NavigatorEvent> events = new ArrayList<>();
    nav.addNavigatorListener(new NavigatorListener()
    {
      public void topicSelected(NavigatorEvent e) {}
      public void topicActivated(NavigatorEvent e) { events.add(e); }
    });
    images.get(1).doClick();
    assertEquals(NavigatorEvent.TOPIC_ACTIVATED, events.get(0).getID());
    // The activation carries the item's target URL, anchor included.
    assertTrue(events.get(0).getTopic().getTarget().getURL().toString().endsWith("conditions.html#createcheck"));
  }

  @Test
  void malformedFileShowsNoItems(@TempDir Path dir) throws Exception
  {
    File sample = new File("../002_demo/sample");
    // The only item has just a text attribute, and the check below expects the navigator to show
    // no buttons at all.
    Files.writeString(dir.resolve("education.xml"), "<education><item text=\"x\"/></education>");
    // The map reference is made absolute so the copy still finds the sample map, while the
    // education data is read from the temporary directory beside the copy.
    Files.writeString(dir.resolve("sample.hs"), Files.readString(new File(sample, "sample.hs").toPath())
      .replace("sample.map", new File(sample, "sample.map").toURI().toString()));
    assertEquals(0, find(navigator(dir.resolve("sample.hs").toFile()), JButton.class, new ArrayList<>()).size());
  }
}
