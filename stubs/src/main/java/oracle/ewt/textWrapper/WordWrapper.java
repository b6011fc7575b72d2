// Stand-in for the UI toolkit's word wrapper (oracle.ewt.textWrapper.WordWrapper): a small working replacement on AWT.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

/**
 * Breaks text into lines at spaces so that each line fits a width; a word longer than the width
 * gets a line of its own. Line breaks in the text are kept.
 */
public class WordWrapper {
  public static WordWrapper getTextWrapper() {
    return _INSTANCE;
  }

  public String[] wrapText(String text, FontMetrics metrics, int width) {
    List<String> lines = new ArrayList<String>();
    for (String paragraph : text.split("\n", -1)) {
      StringBuilder line = new StringBuilder();
      for (String word : paragraph.trim().split(" +")) {
        if (line.length() > 0 && metrics.stringWidth(line + " " + word) > width) {
          lines.add(line.toString());
          line.setLength(0);
        }
        if (line.length() > 0)
          line.append(' ');
        line.append(word);
      }
      lines.add(line.toString());
    }
    return lines.toArray(new String[0]);
  }

  private static final WordWrapper _INSTANCE = new WordWrapper();
}
