// Stand-in for the HTML renderer's font cache (ice.pilots.html4.FontCache): records the print Graphics.
package ice.pilots.html4;

import java.awt.Graphics;

public class FontCache
{
  /** Records the Graphics fonts are measured on while printing; null when not printing. */
  public static void setPrintGraphics(Graphics g)
  {
    _printGraphics = g;
  }

  private static Graphics _printGraphics;
}
