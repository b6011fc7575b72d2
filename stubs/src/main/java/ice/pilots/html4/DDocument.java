// Stand-in for the HTML renderer's document (ice.pilots.html4.DDocument): wraps a Swing document.
package ice.pilots.html4;

import javax.swing.text.Document;

public class DDocument
{
  DDocument(Document doc)
  {
    _doc = doc;
  }

  /** The document's <title>, or null. */
  public String getTitle()
  {
    return (String)_doc.getProperty(Document.TitleProperty);
  }

  private Document _doc;
}
