package oracle.help.demo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.help.htmlBrowser.NativeBrowser;
import oracle.help.library.Library;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;
import oracle.help.navigator.NavigatorListener;
import oracle.help.navigator.NavigatorTabPanel;
import oracle.help.topicDisplay.BrowserTopicDisplay;

/**
*Oracle Help for Java API TOPIC DISPLAY MANAGER DEMO
*
*This demo displays the use of an Applet Window to
*display its Navigators and a Web Browser Window to
*displays the items.
*
*/
public class OHJEmbeddedApplet
   extends JApplet
   implements NavigatorListener
{
   public static final String PARAM_HELPSET = "HELPSET";
   public static final String PARAM_TARGETFRAME = "TARGETFRAME";

   private Navigator _tocNav = null;
   private Navigator _keyNav = null;
   private Navigator _searchNav = null;
   private NavigatorTabPanel _navPanel = null;
   private Library _library = null;
   private BrowserTopicDisplay _topicDisplay = null;
   private String _helpSetName = null;
   private String _targetFrame = null;

   public void init()
   {
      super.init();

      // Set the Oracle look and feel:
      _useOracleLookAndFeel();

      _helpSetName = getParameter(PARAM_HELPSET);
      _targetFrame = getParameter(PARAM_TARGETFRAME);

      if ((_helpSetName == null) || (_targetFrame == null))
      {
         throw new IllegalArgumentException(
            "Applet Error:  Missing Required Parameters");
      }

      getAppletContext().showStatus("Loading Oracle Help for Java....");
      // The look and feel is installed before the navigators are built, so they take on its
      // appearance and its "darkLook" colour.
      _createHelpNavigators();
   }  // end init()

   public void start()
   {
      super.start();
   }

   private void _createHelpNavigators()
   {
      _library = new Library();
      // A helpset that fails to load is only reported; the navigators are still created over an
      // empty library.
      try
      {
         URL helpsetURL = new URL(this.getDocumentBase(), _helpSetName);
         HelpSet helpset = new HelpSet(helpsetURL);
         // A constructor never returns null, so this test is always true.
         if (helpset != null)
            _library.addBook(helpset);
      }
      catch (Exception e)
      {
         System.err.println("Applet Error: " + e.getMessage());
      }

      try
      {
         // Each navigator is created by class name from the same library and takes the given label
         // as its tab title.
         _tocNav = Navigator.createNavigator(
               "oracle.help.navigator.tocNavigator.TOCNavigator",
               _library, "Contents", null, false);

         _keyNav = Navigator.createNavigator(
            "oracle.help.navigator.keywordNavigator.KeywordNavigator",
            _library, "Index", null, false);

         _searchNav = Navigator.createNavigator(
            "oracle.help.navigator.searchNavigator.SearchNavigator",
            _library, "Search", null, false);

         // The native browser shows topics in the frame named by TARGETFRAME of the applet
         // context.
         NativeBrowser nativeBrowser = new
            NativeBrowser(getAppletContext(), _targetFrame);

         _topicDisplay = new BrowserTopicDisplay(nativeBrowser, _library);
      }
      catch (Exception e)
      {
         System.out.println("Applet Error:  " + e.getMessage());
      }

      // If navigator creation failed, null navigators are passed on here, which the panel skips,
      // and _topicDisplay stays null.
      _navPanel = new NavigatorTabPanel();
      _navPanel.addNavigator(_tocNav);
      _navPanel.addNavigator(_keyNav);
      _navPanel.addNavigator(_searchNav);
      // The listener makes topicActivated open the chosen topic in the browser.
      _navPanel.addActiveNavigatorListener(this);
      this.getContentPane().setLayout(new BorderLayout());
      Color background = UIManager.getColor("darkLook");
      // "darkLook" is defined only by some looks and feels; without it the default background
      // stays.
      if (background != null)
      {
         this.getContentPane().setBackground(background);
      }
      this.getContentPane().add(_navPanel, BorderLayout.CENTER);
   }  // end _createHelpNavigators

   public boolean isActive()
   {
      // Always reports itself active, whatever state the applet is really in.
      return true;
   }

   public void stop()
   {
      _navPanel.setVisible(false);
   }

   public void destroy()
   {
      // The listener is removed before the panel is emptied, so a navigator event during teardown
      // cannot reach a disposed topic display.
      _navPanel.removeActiveNavigatorListener(this);
      _navPanel.removeAll();
      if (_topicDisplay != null)
         _topicDisplay.dispose();
      _navPanel = null;
      _topicDisplay = null;
   }  // end destroy()

   public void topicSelected(NavigatorEvent ne)
   {
      // nothing done here in this demo
   }  // end topicSelected

   public void topicActivated(NavigatorEvent ne)
   {
      try
      {
         // this tells the TopicDisplay object to display ne.getTopic()
         // in the external browser
         _topicDisplay.displayTopic(ne.getTopic());
      }
      catch (Exception e)
      {
         System.out.println("Applet Demo Error: " + e.getMessage());
      }
   }  // end topicActivated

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

}
