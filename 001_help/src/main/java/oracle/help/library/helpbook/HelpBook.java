package oracle.help.library.helpbook;

import java.io.IOException;
import java.net.URL;

import oracle.help.common.View;
import oracle.help.library.Book;

/**
 * A book given by a directory and a base name: contents in basename.toc, keywords in
 * basename.tok, the map in basename.map and the search index in basename.idx.
 */
public class HelpBook extends Book
{
  public HelpBook(String directoryURL, String basename, String title) throws IOException
  {
    super(title);
    URL dir = new URL(directoryURL.endsWith("/") ? directoryURL : directoryURL + "/");
    // The map is read first, so a missing or bad map throws before any view is added.
    loadMap(new URL(dir, basename + ".map"));
    // Each view is named by its file and typed by the navigator class that shows it.
    addView(new View(this, basename + ".toc", "oracle.help.navigator.tocNavigator.TOCNavigator",
                     null, title, "oracle.help.engine.TOCEngine", new URL(dir, basename + ".toc")));
    addView(new View(this, basename + ".tok", "oracle.help.navigator.keywordNavigator.KeywordNavigator",
                     null, title, "oracle.help.engine.TOKEngine", new URL(dir, basename + ".tok")));
    addView(new View(this, basename + ".idx", "oracle.help.navigator.searchNavigator.SearchNavigator",
                     null, title, "oracle.help.engine.SearchEngine", new URL(dir, basename + ".idx")));
  }
}
