// Stand-in for the UI toolkit's word wrapper (oracle.bali.ewt.text): a small working replacement.
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

/**
 * Breaks text into lines at spaces.
 */
public class WordWrapper
{
  private WordWrapper()
  {
  }

  public static WordWrapper getTextWrapper()
  {
    return _INSTANCE;
  }

  /**
   * The lines of text no wider than width where possible; a line break in the text always ends a
   * line, and a single word wider than width gets a line of its own.
   */
  public List wrap(String text, FontMetrics fm, int width)
  {
    List lines = new ArrayList();
    for (String paragraph : text.split("\n", -1))
    {
      String line = "";
      for (String word : paragraph.trim().split("\\s+"))
      {
        String longer = line.isEmpty() ? word : line + " " + word;
        if (!line.isEmpty() && fm.stringWidth(longer) > width)
        {
          lines.add(line);
          longer = word;
        }
        line = longer;
      }
      lines.add(line);
    }
    return lines;
  }

  private static final WordWrapper _INSTANCE = new WordWrapper();
}
