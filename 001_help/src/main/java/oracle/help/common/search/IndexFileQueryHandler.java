/*
 * Answers full-text queries by reading an index file once, loading each page it lists, and keeping
 * one topic and one lowercased plain-text copy per line in two parallel lists. A query is split
 * into lowercase words and returns, in index order, the topics whose text contains every word as a
 * substring. Loading runs on the first query under a lock, and the lists are stored only after the
 * whole index has been read.
 */
package oracle.help.common.search;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Topic;
import oracle.help.common.View;

/**
 * A query handler over a plain-text index file: one topic file per line, relative to the index.
 * The topic files are read on the first query and their text kept for later ones.
 */
public class IndexFileQueryHandler implements QueryHandler
{
  /**
   * Each call builds a new handler, so loaded texts are not shared between instances.
   */
  public static QueryHandler getInstance(View view, String basePath, URL indexURL)
  {
    return new IndexFileQueryHandler(view, indexURL);
  }

  private IndexFileQueryHandler(View view, URL indexURL)
  {
    _view = view;
    _indexURL = indexURL;
  }

  public Topic[] query(String query) throws IOException
  {
    _loadIndex();
    StringTokenizer st = new StringTokenizer(query.toLowerCase(Locale.ROOT));
    ArrayList words = new ArrayList();
    while (st.hasMoreTokens())
      words.add(st.nextToken());

    ArrayList hits = new ArrayList();
    // The empty-words test makes a blank query return an empty array without scanning any text.
    for (int i = 0; !words.isEmpty() && i < _texts.size(); i++)
    {
      String text = (String)_texts.get(i);
      boolean all = true;
      for (int w = 0; all && w < words.size(); w++)
        all = text.indexOf((String)words.get(w)) != -1;
      if (all)
        hits.add(_topics.get(i));
    }
    return (Topic[])hits.toArray(new Topic[hits.size()]);
  }

  private synchronized void _loadIndex() throws IOException
  {
    // A set _topics marks the load as done; if reading throws, both fields stay null and the next
    // query tries again.
    if (_topics != null)
      return;
    ArrayList topics = new ArrayList();
    ArrayList texts = new ArrayList();
    BufferedReader index = _open(_indexURL);
    try
    {
      String line;
      while ((line = index.readLine()) != null)
      {
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#"))
          continue;
        String html = _readAll(new URL(_indexURL, line));
        Matcher m = _TITLE.matcher(html);
        // The first title element, trimmed, names the topic; a page without one is named by its
        // index line.
        String title = m.find() ? m.group(1).trim() : line;
        SimpleTopic topic = new SimpleTopic(title, (_view != null) ? _view.getBook() : null);
        topic.setTarget(new SimpleURLTarget(null, new URL(_indexURL, line).toString()));
        topics.add(topic);
        // Tags become spaces and white space runs collapse, e.g. "<b>Help</b>\n  Page" becomes "
        // help page".
        texts.add(html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").toLowerCase(Locale.ROOT));
      }
    }
    finally
    {
      index.close();
    }
    _texts = texts;
    // Assigned last because a non-null _topics is what ends later loads early, so _texts must
    // already be in place.
    _topics = topics;
  }

  private static String _readAll(URL url) throws IOException
  {
    BufferedReader r = _open(url);
    try
    {
      StringBuffer buf = new StringBuffer();
      String line;
      while ((line = r.readLine()) != null)
        buf.append(line).append('\n');
      return buf.toString();
    }
    finally
    {
      r.close();
    }
  }

  private static BufferedReader _open(URL url) throws IOException
  {
    return new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
  }

  private static final Pattern _TITLE =
    Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

  private View _view;
  private URL _indexURL;
  private ArrayList _topics;
  private ArrayList _texts;
}
