package oracle.help.demo;

import java.net.URL;

import javax.swing.JApplet;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.help.Help;
import oracle.help.library.helpset.HelpSet;

/**
*Oracle Help for Java API TOPIC DISPLAY MANAGER DEMO
*
*This demo displays the use of an Applet Window to
*display items in a seperate Web Browser Window
*
*It also shows how to launch a Navigator Window.
*
*/
public class OHJAppletDemo
    extends JApplet
{

  public static final String PARAM_HELPSET = "HELPSET";
  public static final String PARAM_TARGETFRAME = "TARGETFRAME";
  private Help _helpObject = null;
  private String _helpSetName = null;
  private String _targetFrame = null;

  public OHJAppletDemo()
  {
  }

  public void init()
  {
    super.init();    

    // Set the Oracle look and feel:
    _useOracleLookAndFeel();

    _helpSetName = getParameter(PARAM_HELPSET);
    _targetFrame = getParameter(PARAM_TARGETFRAME);

    // Both applet parameters are required; without them init fails before any help object is
    // created.
    if ((_helpSetName == null) || (_targetFrame == null))
    {
      throw new IllegalArgumentException(
          "Applet Error:  Missing Required Parameters");
    }

    getAppletContext().showStatus("Loading Oracle Help for Java....");
    // If this fails, the error is only printed and _helpObject stays null, so start, stop and
    // destroy then throw NullPointerException.
    _createHelpObject();
  }  //End of init method

  public void start()
  {
    super.start();

    // The applet shows only the navigator window; topics open in the frame named by TARGETFRAME.
    if (_helpObject != null)
      _helpObject.showNavigatorWindow();
  }  //End of start method

  private static void _useOracleLookAndFeel()
  {
    try
    {
      UIManager.setLookAndFeel(new OracleLookAndFeel());
    }
    catch (UnsupportedLookAndFeelException ufe)
    {
      // An exception here would point to a program error
    }
  }

  // instantiate help object
  private void _createHelpObject()
  {
    try
    {
      // HELPSET is resolved against the page that holds the applet, so a relative path is read
      // from the directory of that page.
      URL helpsetURL = new URL(getDocumentBase(), _helpSetName);
      HelpSet helpset = new HelpSet(helpsetURL);

      // create a Help object to manage our help system, showing topics
      // in the target frame of the applet context
      _helpObject = new Help(getAppletContext(), _targetFrame,
                             false, true);
      _helpObject.addBook(helpset);
    }
    catch (Exception e)
    {
      System.out.println("Applet Error:  " + e.getMessage());
    }
  }

  public void stop()
  {
    if (_helpObject != null)
      _helpObject.setVisible(false);
  }

  public void destroy()
  {
    if (_helpObject != null)
      _helpObject.dispose();
    // Clearing the field after dispose means a later call fails fast and does not reuse a disposed
    // object.
    _helpObject = null;
  }

}  //End of OHJAppletDemo class
