// Stand-in for the HTML renderer's printer (ice.storm.StormPrinter): lays a document out in pages.
package ice.storm;

import java.awt.Graphics;

public interface StormPrinter
{
  /** Lays the document out for pages of this size. */
  public void setPageSize(int width, int height);

  /** Moves to the next page; false when there is none. */
  public boolean layoutNextPage();

  /** Paints the current page at the origin. */
  public void printPage(Graphics g);
}
