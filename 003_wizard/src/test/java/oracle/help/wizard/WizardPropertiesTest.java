/*
 * Checks that WizardProperties reads a help set and writes it back. One test saves a full round
 * trip and reads it through the library's HelpSet and through a new WizardProperties. Another
 * checks the backup and map handling of a file that carries stored wizard settings. A third checks
 * that repeated loads leave no files open. writeHelpSet lays down the files that the Views page
 * test loads too.
 */
package oracle.help.wizard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import com.sun.management.UnixOperatingSystemMXBean;
import oracle.help.common.WindowCoordinate;
import oracle.help.common.WindowToolbar;
import oracle.help.common.WindowType;
import oracle.help.library.helpset.HelpSet;
import oracle.help.library.helpset.HelpSetSection;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WizardPropertiesTest {
  /**
   * The backup test compares the .BAK file to this exact text, so any edit here changes that
   * expectation.
   */
  static final String HELPSET =
    "<?xml version=\"1.0\"?>\n<helpset>\n<title>Sample Help</title>\n"
    + "<maps><homeid>intro</homeid><mapref location=\"book.map\"/></maps>\n"
    + "<view><name>contents</name><label>Contents</label>"
    + "<type>oracle.help.navigator.tocNavigator.TOCNavigator</type>"
    + "<data engine=\"oracle.help.engine.XMLTOCEngine\">book.toc</data></view>\n</helpset>\n";

  /**
   * Writes book.map and book.toc beside book.hs so that the map reference and the view's data
   * resolve to real files, and returns the help set file.
   */
  static File writeHelpSet(Path dir) throws Exception {
    Files.writeString(dir.resolve("book.map"),
                      "<map><mapID target=\"intro\" url=\"intro.html\"/></map>\n");
    Files.writeString(dir.resolve("book.toc"), "<toc></toc>\n");
    Path hs = dir.resolve("book.hs");
    Files.writeString(hs, HELPSET);
    return hs.toFile();
  }

  @Test
  void savedHelpSetLoadsBackWithTheSameValues(@TempDir Path dir) throws Exception {
    File file = writeHelpSet(dir);
    WizardProperties properties = new WizardProperties();
    properties.loadProperties(file);
    properties.setWizardProperty(WizardProperties.WIZARD_KEY_BASENAME, "book");
    // With backups on, saving must first leave the file as loaded in book.hs.BAK.
    properties.setWizardProperty(WizardProperties.WIZARD_KEY_BACKUP_FILES, WizardProperties.TRUE);

    WindowType type = new WindowType(null);
    type.setName("main");
    type.setTitle("Sample Window");
    type.setDefault(true);
    // Coordinates are stored by their text value; after the save these flags must read back as 70%
    // for the height and -10 for X.
    type.setHeight(new WindowCoordinate(70, false, true, false).getTextValue());
    type.setX(new WindowCoordinate(10, true, false, true).getTextValue());
    type.setTextFG(new Color(0x123456));
    // The toolbar state is the OR of three flags: 0x4 | 0x400 | 0x2000 = 0x2404, the value checked
    // after the save.
    type.setToolbar(new WindowToolbar(0x4 | 0x400 | 0x2000));
    properties.addWindowType(type);

    HelpSetSection view = new HelpSetSection(null, null);
    view.setIdentifier("view");
    view.setViewLabel("Search");
    view.setTypeClass("oracle.help.navigator.searchNavigator.SearchNavigator");
    view.setEngineClass("oracle.help.engine.SearchEngine");
    view.setDataLocationString("book.toc");
    properties.addHelpSetSection(view);

    properties.saveProperties();

    assertEquals(HELPSET, Files.readString(dir.resolve("book.hs.BAK")));

    // The saved file is read by the library's HelpSet from its URL, apart from WizardProperties.
    HelpSet helpSet = new HelpSet(file.toURI().toURL());
    assertEquals("Sample Help", helpSet.getBookTitle());
    assertEquals("intro", helpSet.getHomeID());
    // Only the end of the URL is compared, since intro.html resolves against the temporary folder.
    assertTrue(helpSet.mapIDToURL("intro").toString().endsWith("/intro.html"));

    WindowType[] types = helpSet.getWindowTypes();
    assertEquals(1, types.length);
    assertEquals("main", types[0].getName());
    assertEquals("Sample Window", types[0].getTitle());
    assertTrue(types[0].isDefault());
    assertEquals("70%", types[0].getHeight().getTextValue());
    assertEquals("-10", types[0].getX().getTextValue());
    assertEquals(new Color(0x123456), types[0].getTextFG());
    assertEquals(0x2404, types[0].getToolbar().getState());

    // Only view sections are kept, in file order: the loaded Contents view first, then the added
    // Search view.
    HelpSetSection[] views = Arrays.stream(helpSet.getHelpSetSections())
      .filter(s -> s.getIdentifier() == HelpSetSection.VIEW).toArray(HelpSetSection[]::new);
    assertArrayEquals(new String[] { "Contents", "Search" },
                      new String[] { views[0].getViewLabel(), views[1].getViewLabel() });
    assertEquals("oracle.help.engine.SearchEngine", views[1].getEngineClass());
    assertEquals("book.toc", views[1].getDataLocationString());

    // A fresh object must find the wizard settings, the view and the window type in the saved file
    // alone.
    WizardProperties reloaded = new WizardProperties();
    reloaded.loadProperties(file);
    assertEquals("book", reloaded.getWizardProperty(WizardProperties.WIZARD_KEY_BASENAME));
    assertEquals(2, reloaded.getHelpSetSectionsByID("view").length);
    assertEquals("main", reloaded.getWindowTypes()[0].getName());
  }

  @Test
  void savingAFileWithNoBackupSettingFollowsItsMapOption(@TempDir Path dir) throws Exception {
    File file = writeHelpSet(dir);
    // The settings give a base name but no backup setting, so no .BAK may appear; MAP_OPTION NONE
    // is expected to leave no maps section after the save.
    Files.writeString(file.toPath(), HELPSET + "<!OHJ_WIZARD_PROPERTY FILE_BASENAME =\"book\" >\n"
                      + "<!OHJ_WIZARD_PROPERTY MAP_OPTION =\"NONE\" >\n");
    WizardProperties properties = new WizardProperties();
    properties.loadProperties(file);
    properties.saveProperties();

    assertFalse(dir.resolve("book.hs.BAK").toFile().exists());
    properties.loadProperties(file);
    assertNull(properties.getHelpSetSectionsByID("maps"));
  }

  @Test
  void loadingClosesTheFile(@TempDir Path dir) throws Exception {
    File file = writeHelpSet(dir);
    // The cast needs a Unix JVM and throws a ClassCastException on others.
    UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
    long open = os.getOpenFileDescriptorCount();
    // Fifty loads with a slack of ten: a load that left its file open would raise the count by
    // about fifty.
    for (int i = 0; i < 50; i++)
      new WizardProperties().loadProperties(file);
    assertTrue(os.getOpenFileDescriptorCount() < open + 10);
  }
}
