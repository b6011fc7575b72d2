/*
 * Runs OHJAppletDemo and OHJEmbeddedApplet in an AppletHost on the sample help set. Activating the
 * first contents topic must ask the host to show intro.html in the frame named by TARGETFRAME. The
 * Host subclass records showDocument calls instead of showing anything. Key events are sent to the
 * contents tree, which is found by walking showing components. Starting the applet and the later
 * interaction run as separate invokeAndWait calls on the event thread. A third test checks that
 * init fails when TARGETFRAME is missing.
 */
package oracle.help.demo;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import applethost.AppletHost;
import oracle.help.java.tree.TopicTreeComponent;

import org.junit.jupiter.api.Test;

/** Both applets in the applet host, on the sample help set. */
class AppletsTest
{
  static final File SAMPLE = new File("../002_demo/sample");

  /** A host that records the documents it is asked to show. */
  static class Host extends AppletHost
  {
    List<String> shown = new ArrayList<>();

    Host(String... parameters) throws Exception
    {
      // The canonical sample directory serves as the document base, so "sample.hs" and the
      // expected intro URL resolve against the same folder.
      super(SAMPLE.getCanonicalFile().toURI().toURL());
      // Parameters are read as name, value pairs, so the count must be even.
      for (int i = 0; i < parameters.length; i += 2)
        setParameter(parameters[i], parameters[i + 1]);
    }

    public void showDocument(URL url, String target)
    {
      shown.add(url + " " + target);
    }
  }

  static TopicTreeComponent find(Component c)
  {
    // Only a showing tree counts, so hidden trees elsewhere in the hierarchy are passed over.
    if (c instanceof TopicTreeComponent && c.isShowing())
      return (TopicTreeComponent)c;
    for (int i = 0; c instanceof Container && i < ((Container)c).getComponentCount(); i++)
    {
      TopicTreeComponent found = find(((Container)c).getComponent(i));
      if (found != null)
        return found;
    }
    return null;
  }

  /** Down to the second row, the first contents item "Welcome", and Enter. */
  static void activateWelcome(TopicTreeComponent tree)
  {
    // Two Down presses move from the first row to the second, which holds Welcome, and Enter
    // activates it.
    for (int key : new int[] {KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER})
      tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
  }

  static String intro() throws Exception
  {
    return new URL(SAMPLE.getCanonicalFile().toURI().toURL(), "intro.html") + " topic";
  }

  @Test
  void appletDemoShowsNavigatorWindowAndTopicsInTargetFrame() throws Exception
  {
    Host host = new Host("HELPSET", "sample.hs", "TARGETFRAME", "topic");
    Applet applet = new OHJAppletDemo();
    SwingUtilities.invokeAndWait(() -> host.run(applet));
    SwingUtilities.invokeAndWait(() ->
    {
      TopicTreeComponent tree = null;
      for (Window w : Window.getWindows())
        if (tree == null && w.isShowing() && !SwingUtilities.isDescendingFrom(applet, w))
          tree = find(w);
      activateWelcome(tree);
      // Stopping the applet must hide the navigator window, as the next assertion checks.
      applet.stop();
      assertFalse(SwingUtilities.getWindowAncestor(tree).isShowing());
      applet.destroy();
      SwingUtilities.getWindowAncestor(applet).dispose();
    });
    assertEquals(List.of(intro()), host.shown);
  }

  @Test
  void missingParameterFailsInit() throws Exception
  {
    Host host = new Host("HELPSET", "sample.hs");
    OHJAppletDemo applet = new OHJAppletDemo();
    applet.setStub(host);
    // With only HELPSET set, init throws with exactly this message.
    Exception e = assertThrows(IllegalArgumentException.class, applet::init);
    assertEquals("Applet Error:  Missing Required Parameters", e.getMessage());
  }

  @Test
  void embeddedAppletShowsNavigatorsAndTopicsInTargetFrame() throws Exception
  {
    Host host = new Host("HELPSET", "sample.hs", "TARGETFRAME", "topic");
    Applet applet = new OHJEmbeddedApplet();
    SwingUtilities.invokeAndWait(() -> host.run(applet));
    SwingUtilities.invokeAndWait(() ->
    {
      activateWelcome(find(applet));
      applet.destroy();
      SwingUtilities.getWindowAncestor(applet).dispose();
    });
    assertEquals(List.of(intro()), host.shown);
  }
}
