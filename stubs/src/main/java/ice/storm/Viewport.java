// Stand-in for the HTML renderer's viewport (ice.storm.Viewport): a JEditorPane with the HTML kit.
package ice.storm;

import ice.pilots.html4.ThePilot;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

public class Viewport
{
  Viewport()
  {
    _pane = new JEditorPane();
    _pane.setEditable(false);
    _pane.setEditorKitForContentType("text/html", new FullKit());
  }

  /** The component the page is shown in. */
  public JEditorPane getComponent()
  {
    return _pane;
  }

  /** The pilot of the document shown, or null when none is shown. */
  public Pilot getPilot()
  {
    return _pilot;
  }

  /** Reads the page completely (images included) before returning. */
  public void render(ContentLoader loader) throws IOException
  {
    try
    {
      _pane.setPage(loader.getURL());
      _pilot = new ThePilot(_pane);
    }
    catch (IOException e)
    {
      _pane.setDocument(_pane.getEditorKit().createDefaultDocument());
      _pilot = null;
      throw e;
    }
  }

  /** An HTML kit whose documents and images load synchronously. */
  private static class FullKit extends HTMLEditorKit
  {
    public Document createDefaultDocument()
    {
      AbstractDocument doc = (AbstractDocument)super.createDefaultDocument();
      doc.setAsynchronousLoadPriority(-1);
      return doc;
    }

    public ViewFactory getViewFactory()
    {
      return new HTMLFactory()
      {
        public View create(Element elem)
        {
          View view = super.create(elem);
          if (view instanceof ImageView)
            ((ImageView)view).setLoadsSynchronously(true);
          return view;
        }
      };
    }
  }

  private JEditorPane _pane;
  private Pilot _pilot;
}
