// Stand-in for the HTML renderer's page search (ice.pilots.html4.Search): finds text in the page
// a viewport shows and selects it.
package ice.pilots.html4;

import ice.storm.Viewport;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class Search
{
  public Search(Viewport viewport)
  {
    _viewport = viewport;
  }

  public void setMatchCase(boolean matchCase)
  {
    _matchCase = matchCase;
  }

  /** Sets the text to find; the next search starts at the top of the page. */
  public void setSearchText(String text)
  {
    _text = text;
    _from = 0;
  }

  /**
   * Selects the next match after the last one. Returns false when there is none; the search
   * after that starts at the top again.
   */
  public boolean findNext()
  {
    JEditorPane pane = _viewport.getComponent();
    Document doc = pane.getDocument();
    String page;
    try
    {
      page = doc.getText(0, doc.getLength());
    }
    catch (BadLocationException e)
    {
      return false;
    }
    int n = _text.length();
    for (int i = _from; n > 0 && i + n <= page.length(); i++)
    {
      if (page.regionMatches(!_matchCase, i, _text, 0, n))
      {
        _from = i + n;
        pane.select(i, i + n);
        pane.getCaret().setSelectionVisible(true);
        return true;
      }
    }
    _from = 0;
    return false;
  }

  private Viewport _viewport;
  private boolean _matchCase;
  private String _text = "";
  private int _from;
}
