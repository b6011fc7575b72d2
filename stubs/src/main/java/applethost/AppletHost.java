// Stand-in for the web browser that hosts the demo applets: a frame with an AppletStub and an
// AppletContext. It prints what showDocument and showStatus are given instead of showing it.
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Usage: AppletHost applet-class document-base-dir [NAME=value ...]. Runs init and start, then
 * stop and destroy when the frame is closed.
 */
public class AppletHost implements AppletStub, AppletContext
{
  public static void main(String[] args) throws Exception
  {
    if (args.length < 2)
    {
      System.err.println("Usage: AppletHost <applet class> <document base directory> [NAME=value ...]");
      System.exit(1);
    }
    AppletHost host = new AppletHost(new File(args[1]).getCanonicalFile().toURI().toURL());
    for (int i = 2; i < args.length; i++)
    {
      int eq = args[i].indexOf('=');
      host.setParameter(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    host.run((Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance());
  }

  public AppletHost(URL documentBase)
  {
    _documentBase = documentBase;
  }

  public void setParameter(String name, String value)
  {
    _parameters.put(name.toUpperCase(), value);
  }

  public void run(final Applet applet)
  {
    _applet = applet;
    applet.setStub(this);
    final JFrame frame = new JFrame(applet.getClass().getName());
    frame.getContentPane().add(applet);
    frame.setSize(400, 500);
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        applet.stop();
        applet.destroy();
        frame.dispose();
        System.exit(0);
      }
    });
    applet.init();
    frame.setVisible(true);
    applet.start();
  }

  // AppletStub

  public boolean isActive()
  {
    // Always true here, even before start and after stop, where a browser's stub reports the
    // applet inactive outside that span.
    return true;
  }

  public URL getDocumentBase()
  {
    return _documentBase;
  }

  public URL getCodeBase()
  {
    // The document base is returned as the code base; a browser can take the code base from the
    // applet tag instead.
    return _documentBase;
  }

  public String getParameter(String name)
  {
    return (String)_parameters.get(name.toUpperCase());
  }

  public AppletContext getAppletContext()
  {
    return this;
  }

  public void appletResize(int width, int height)
  {
  }

  // AppletContext

  public void showDocument(URL url)
  {
    showDocument(url, "_self");
  }

  public void showDocument(URL url, String target)
  {
    System.out.println("showDocument: " + url + " in " + target);
  }

  public void showStatus(String status)
  {
    System.out.println("showStatus: " + status);
  }

  public Applet getApplet(String name)
  {
    return null;
  }

  public Enumeration getApplets()
  {
    return Collections.enumeration(Collections.singletonList(_applet));
  }

  public AudioClip getAudioClip(URL url)
  {
    // Gives null for every URL, where a browser's context loads the clip.
    return null;
  }

  public Image getImage(URL url)
  {
    return java.awt.Toolkit.getDefaultToolkit().getImage(url);
  }

  /**
   * Nothing is kept, so getStream always gives null and getStreamKeys yields no keys, unlike a
   * browser's context, which stores the stream under its key.
   */
  public void setStream(String key, InputStream stream)
  {
  }

  public InputStream getStream(String key)
  {
    return null;
  }

  public Iterator getStreamKeys()
  {
    return Collections.emptyIterator();
  }

  private URL _documentBase;
  private Applet _applet;
  private Map _parameters = new HashMap();
}
