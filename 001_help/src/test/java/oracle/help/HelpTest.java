/*
 * Drives the help windows over a sample help set, mostly on the Swing event thread, and checks
 * which page the shown topic window ends on. Expected URLs come from the help set's own id map, so
 * no page paths are written into the tests. Helpers pick the index tab, find the visible topic
 * window among all frames, and find a component of a type by depth-first search.
 */
package oracle.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dTree.DTreeItem;
import oracle.help.common.TopicTree;
import oracle.help.java.tree.TopicTreeComponent;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.keywordNavigator.KeywordNavigator;
import oracle.help.topicDisplay.TopicDisplay;
import oracle.help.topicDisplay.TopicWindow;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The help windows over the sample help set of 002_demo/sample. */
class HelpTest
{
  private HelpSet _helpSet;
  /**
   * JUnit makes a new test instance for each test, so each test gets its own Help.
   */
  private Help _help = new Help(false, false);

  @BeforeEach
  void load() throws Exception
  {
    // The path is relative to the working directory, which must be the 001_help module.
    _helpSet = new HelpSet(new File("../002_demo/sample/sample.hs").toURI().toURL());
  }

  @AfterEach
  void close() throws Exception
  {
    // Disposing on the event thread and waiting for it keeps one test's windows from being found
    // by _topicDisplay in the next test.
    SwingUtilities.invokeAndWait(() -> _help.dispose());
  }

  @Test
  void showTopicOfUnknownIdThrowsNamingTheId()
  {
    _help.addBook(_helpSet);
    // Showing an id the book does not map must fail with a message that names the id.
    Exception e = assertThrows(Exception.class, () -> _help.showTopic(_helpSet, "nosuchtopic"));
    assertTrue(e.getMessage().contains("nosuchtopic"), e.getMessage());
  }

  @Test
  void helpForComponentShowsItsTopic() throws Exception
  {
    CSHManager manager = new CSHManager(_help);
    manager.addBook(_helpSet, true);
    JButton button = new JButton("Help");
    manager.addComponent(button, "dialog");
    SwingUtilities.invokeAndWait(() -> manager.showHelpForComponent(button));
    assertEquals(_helpSet.mapIDToURL("dialog"), _topicDisplay().getCurrentURL());
  }

  @Test
  void topicActivatedInContentsIsShown() throws Exception
  {
    _help.addBook(_helpSet);
    SwingUtilities.invokeAndWait(() ->
    {
      _help.showNavigatorWindow();
      // Enter on the first contents item, "Welcome".
      TopicTreeComponent tree = _find(_help.getAllNavigators()[0], TopicTreeComponent.class);
      TopicTree toc = (TopicTree)_helpSet.getViews()[0].getViewData();
      // The item to select is the one the contents tree stored on the first node as client data
      // when it made that item.
      tree.getSelectionManager().selectItem((DTreeItem)toc.getRoot().getChildByIndex(0).getClientData());
      // Enter on the selected item activates its topic, as a double click would.
      tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    });
    assertEquals(_helpSet.mapIDToURL("intro"), _topicDisplay().getCurrentURL());
  }

  @Test
  void typingInIndexAfterTheKeywordIsDeselectedMovesTheList() throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      Navigator index = _indexTab();
      JList list = _find(index, JList.class);
      list.setSelectedIndex(3);           // "dialog"
      // This leaves no keyword selected, the state in which typing has to move the list again.
      list.removeSelectionInterval(3, 3); // as a Ctrl+click on it does
      _find(index, JTextField.class).setText("par");
      // Typing "par" moves the list to the keyword at index 4, and the topics table then holds 4
      // rows.
      assertEquals(4, list.getSelectedIndex());
      assertEquals(4, _find(index, JTable.class).getRowCount());
    });
  }

  @Test
  void indexEntryOpenedAfterSortingIsTheSelectedRows() throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      Navigator index = _indexTab();
      _find(index, JTextField.class).setText("param");
      JTable table = _find(index, JTable.class);
      // A click on the Topic header sorts the rows: Description, For Item, Name, Prompt.
      table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
                                                          0, 0, 5, 5, 1, false));
      // After the sort, row 0 is Description. Opening it must show the "description" page, which
      // proves that the selected row is mapped through the sort.
      table.setRowSelectionInterval(0, 0);
      table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    });
    assertEquals(_helpSet.mapIDToURL("description"), _topicDisplay().getCurrentURL());
  }

  private Navigator _indexTab()
  {
    _help.addBook(_helpSet);
    for (Navigator navigator : _help.getAllNavigators())
      if (navigator instanceof KeywordNavigator)
      {
        // Opens the navigator window with the index tab in front.
        _help.showNavigatorWindow(navigator);
        return navigator;
      }
    throw new AssertionError("no index navigator");
  }

  private static TopicDisplay _topicDisplay()
  {
    // Only a visible window counts, since Frame.getFrames also lists frames that are hidden.
    for (Frame frame : Frame.getFrames())
      if (frame instanceof TopicWindow && frame.isVisible())
        return (TopicDisplay)frame;
    throw new AssertionError("no topic window is shown");
  }

  private static <T> T _find(Component c, Class<T> type)
  {
    if (type.isInstance(c))
      return type.cast(c);
    // The loop test checks for a Container on each pass, so a plain component ends the search at
    // once.
    for (int i = 0; c instanceof Container && i < ((Container)c).getComponentCount(); i++)
    {
      T found = _find(((Container)c).getComponent(i), type);
      if (found != null)
        return found;
    }
    return null;
  }
}
