package oracle.help.library;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.common.xml.ParserFactory;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParseException;

/**
 * A unit of help content: a title, views for the navigators, and a map from topic ids to URLs.
 */
public abstract class Book
{
  protected Book(String title)
  {
    _title = title;
  }

  public String getBookTitle()
  {
    return _title;
  }

  public View[] getViews()
  {
    // A new array each call, so callers that change it leave the book's views as they are.
    return (View[])_views.toArray(new View[_views.size()]);
  }

  public WindowType[] getWindowTypes()
  {
    // A plain book has no window types; HelpSet returns those read from its file.
    return new WindowType[0];
  }

  /**
   * The URL the id maps to, or null when the id is unknown.
   */
  public URL mapIDToURL(String id)
  {
    // Targets are never null when stored, so a null id also gives null.
    return (URL)_map.get(id);
  }

  protected void setBookTitle(String title)
  {
    _title = title;
  }

  protected void addView(View view)
  {
    _views.add(view);
  }

  /**
   * Reads a map file: &lt;map&gt; of &lt;mapID target="id" url="topic.html"/&gt;, the URLs
   * relative to the map file.
   */
  protected void loadMap(URL mapURL) throws IOException
  {
    InputStream in = mapURL.openStream();
    XMLNode node;
    try
    {
      // The whole tree is parsed before the stream is closed, so the loop below reads only memory.
      node = ParserFactory.createParser(in).getRoot().getFirstChild();
    }
    finally
    {
      in.close();
    }
    if (node == null || !node.getTokenValue().equalsIgnoreCase("map"))
      throw new XMLParseException("Toplevel tag is not map: " + mapURL);
    for (node = node.getFirstChild(); node != null; node = node.getNextSibling())
    {
      String target = node.getTokenProperty("target");
      String url = node.getTokenProperty("url");
      if (!node.getTokenValue().equalsIgnoreCase("mapID") || target == null || url == null)
        throw new XMLParseException("Bad map entry in " + mapURL + ": " + node.getTokenValue());
      // Relative URLs resolve against the map file. A target listed twice keeps its last URL. A
      // bad entry throws, but the entries before it stay mapped.
      _map.put(target, new URL(mapURL, url));
    }
  }

  public String toString()
  {
    return _title;
  }

  private String _title;
  private ArrayList _views = new ArrayList();
  private Map _map = new HashMap();
}
