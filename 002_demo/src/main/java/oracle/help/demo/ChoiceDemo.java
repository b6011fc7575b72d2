/*
 * Opens a help navigator over every helpset named on the command line. main sets the look and feel
 * and turns each argument into a URL, keeping it as-is when it starts with http:, jar: or file:,
 * and otherwise building it from the file's canonical path. It loads a HelpSet from each URL and
 * collects them. The constructor then creates a Help object, passing the ICEBrowser viewer class
 * if it can be found, and adds every book; startDemo shows the navigator window.
 */
package oracle.help.demo;

import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.help.Help;
import oracle.help.common.util.Canonicalizer;
import oracle.help.library.Book;
import oracle.help.library.helpset.HelpSet;

public class ChoiceDemo
{
  Help _helpObject;

  public ChoiceDemo (Vector books)
  {
    Class browserViewerClass = null;

    try
    {
      // try to load the ICEBrowser class
      browserViewerClass = Class.forName("oracle.help.htmlBrowser.ICEBrowser");
    }
    catch (Exception e)
    {
      browserViewerClass = null;
      // warn the user that the ICEBrowser was not found
      System.err.println("ChoiceDemo : Failed to load ICEBrowser");
    }

    // If the class lookup failed, browserViewerClass is null here and is passed on as null.
    _helpObject = new Help (browserViewerClass,false, true, true);
    //  add all books from all the helpsets
    if (books != null)
    {
      // A null vector adds no books, and each element is cast to Book.
      for (int i=0; i < books.size(); i++)
      {
        Book aBook = (Book) books.elementAt(i);
        _helpObject.addBook(aBook);
      }
    }
  }

  public void startDemo()
  {
      _helpObject.showNavigatorWindow();
  }

  private static void _useOracleLookAndFeel()
  {
    try
    {
      // use the OrAcle look and feel for these samples
      UIManager.setLookAndFeel(new OracleLookAndFeel());
    }
    catch (UnsupportedLookAndFeelException e)
    {
    }
  }

  /**
   *  Standalone mainline
   */
  public static void main (String[] args)
  {
    _useOracleLookAndFeel();
    if (args.length < 1)
    {
      // print out usage
      System.out.println("usage:  " +
           "ChoiceDemo [full path to helpset1]" +
           " [full path to helpset2 (optional]" + " ...");
      System.exit(1);
    }

    // gather all help sets from the command line
    Vector helpSets = new Vector();
    URL[]  hsURL = new URL[args.length];
    // Each argument has its own try block, so a bad path or unreadable helpset only prints its
    // message and is skipped; the remaining arguments still load.
    for (int i=0; i<args.length; i++)
    {
      try
      {
        hsURL[i] = null;

        String arg = args[i];
        if ( arg.startsWith("http:") ||
             arg.startsWith("jar:")  ||
             arg.startsWith("file:") )
        {
          hsURL[i] = new URL(arg);
        }
        else
        {
          File f = new File(arg);
          String cp = f.getCanonicalPath();

          // Create the complete URL for the helpset
          String urlString;
          // Example: a canonical path "/docs/a.hs" becomes "file:/docs/a.hs", and "C:\docs\a.hs"
          // becomes "file:/C:\docs\a.hs" before fixSeparators is applied.
          if (cp.charAt( 0 ) == '/')
            urlString = "file:" + cp;
          else
            urlString = "file:/" + cp;

          urlString = Canonicalizer.fixSeparators(urlString);
          hsURL[i] = new URL(urlString);
        }

        HelpSet hs = new HelpSet(hsURL[i]);
        if (hs != null)
        {
          helpSets.addElement(hs);
        }
      }
      catch (Exception ex)
      {
        System.out.println(ex.getMessage());
      }
    }

    // If every argument failed, the demo still starts, with an empty vector and so no books.
    ChoiceDemo demo = new ChoiceDemo(helpSets);
    demo.startDemo();
  }
}
