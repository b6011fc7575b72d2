/*
 * Exercises ICEBrowser's printing and text search on small HTML pages written to a JUnit temporary
 * directory. The print test asks for page indices 0, 1, 2 and so on until the Printable returns
 * NO_SUCH_PAGE. The search test first loads a page with showURL, then drives the Search object
 * that the browser hands out.
 */
package oracle.help.htmlBrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ice.pilots.html4.Search;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ICEBrowserTest
{
  @TempDir Path _dir;

  /**
   * Writes a minimal HTML document whose title is the file name and returns its file URL, so
   * getCurrentPageTitle can be checked against the name.
   */
  private URL _page(String name, String body) throws Exception
  {
    Path file = _dir.resolve(name);
    Files.writeString(file, "<html><head><title>" + name + "</title></head><body>" + body + "</body></html>");
    return file.toUri().toURL();
  }

  @Test
  void printablePaintsEveryPageOfEveryURLThenStops() throws Exception
  {
    URL[] urls = { _page("a.html", "<p>Short page</p>"),
                   _page("b.html", "<p>Long page</p>".repeat(200)) };
    Printable printable = new ICEBrowser().getPrintable(urls);
    PageFormat pf = new PageFormat();
    int page = 0;
    while (true)
    {
      // A fresh image for each page index, so one call's drawing never carries into the next.
      BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
      int result = printable.print(image.createGraphics(), pf, page);
      if (result == Printable.NO_SUCH_PAGE)
        break;
      assertEquals(Printable.PAGE_EXISTS, result);
      page++;
    }
    // One page for the short file, several for the long one.
    assertTrue(page > 2, "pages: " + page);
  }

  @Test
  void searchHonoursMatchCaseAndReportsPastTheLastMatch() throws Exception
  {
    ICEBrowser browser = new ICEBrowser();
    browser.showURL(_page("s.html", "Alpha alpha ALPHA beta"));
    assertEquals("s.html", browser.getCurrentPageTitle());
    Search search = browser.getSearch();
    search.setMatchCase(true);
    search.setSearchText("alpha");
    // With match case on, only the lowercase "alpha" in "Alpha alpha ALPHA beta" matches, so the
    // second findNext returns false.
    assertTrue(search.findNext());
    assertFalse(search.findNext());
    search.setMatchCase(false);
    search.setSearchText("ALPHA");
    // With match case off, all three spellings match, and a fourth findNext reports that no match
    // is left.
    for (int i = 0; i < 3; i++)
      assertTrue(search.findNext());
    assertFalse(search.findNext());
  }
}
