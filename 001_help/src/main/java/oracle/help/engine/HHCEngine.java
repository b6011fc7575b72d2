package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.net.URL;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Book;

/**
 *  Data engine for parsing HTML Help TOC files (.HHC)
 *  Creates HTML Help-style TopicTrees (TopicTree)
 *
 */
public class HHCEngine extends DataEngine
{
  /** StreamTokenizer for parsing the HHC file */
  protected StreamTokenizer _st	= null;

  /** View that this TOC is associated with */
  protected View _view;

  /** Book that this TOC is associated with */
  protected Book _book;

  // Tokens for parsing the .HHC file
  protected final static String	HHC_TOKEN_START = "<";
  protected final static String	HHC_TOKEN_END = ">";
  protected final static String	HHC_TOKEN_OBJECT = "object";
  protected final static String	HHC_TOKEN_ENDOBJECT = "/object";
  protected final static String	HHC_TOKEN_SUBTREE = "ul";
  protected final static String	HHC_TOKEN_ENDSUBTREE = "/ul";
  protected final static String HHC_TOKEN_SITEMAP = "text/sitemap";
  protected final static String HHC_TOKEN_PARAM = "param";
  protected final static String HHC_TOKEN_PARAMNAME = "name=";
  protected final static String HHC_TOKEN_PARAMVALUE = "value=";
  protected final static String HHC_TOKEN_OBJTYPE = "type=";


  protected final static String	HHC_PARAM_NAME = "name";
  protected final static String	HHC_PARAM_LOCAL = "local";
  protected final static String HHC_PARAM_KEYWORD = "keyword";
  protected final static String HHC_PARAM_SECTION = "section title";
  protected final static String HHC_PARAM_TYPE = "type";

  //
  // Public methods
  //

  /**
   * DataEngine interface.
   * Data should be specified as a URL
   */
  public Object createDataObject(View view, String basePath, URL u, String urlEncoding)
    throws IOException
  {
    if (u == null)
    {
      throw new IllegalArgumentException("Null parameter passed to DataEngine constructor");
    }

    BufferedReader r = _getBufferedReader(u, urlEncoding);
    try
    {
      return createDataObject(view, basePath, r);
    }
    finally
    {
      r.close();
    }
  }

  /**
   * Creates a TopicTree from a HHC (section TOC file) object.
   * @param view The view associated with the TOC
   * @param reader The HHC file to be read
   * @return a TopicTree
   */
  public Object createDataObject(View view, String basePath, BufferedReader reader)
    throws IOException
  {

    _view = view;
    if (_view != null) _book = _view.getBook();

    // HHCReader doubles each backslash so the tokenizer's escape handling inside quoted strings
    // turns it back into one: value="a\b.htm" yields a\b.htm, not a backspace.
    HHCReader hhcRead = new HHCReader(this, reader);

    // Whitespace is skipped, so each token is a word, a quoted string or one punctuation
    // character. '/' is the default comment character; the word character setting below keeps
    // "/object" and "/ul" as words instead of dropping the rest of the line.
    _st = new StreamTokenizer(hhcRead);

    // HTMLHelp HHC file includes /, = as valid word characters
    _st.wordChars(47,47);	// /
    // '=' as a word character keeps "name=", "value=" and "type=" each as one token, matching the
    // HHC_TOKEN_* constants.
    _st.wordChars(61,61);	// =
    _st.wordChars(48, '9');	// 0-9

    // Support double-quotes as string delimiters
    _st.quoteChar('\"');
    // An apostrophe outside double quotes must not open a quoted string running to the end of the
    // line.
    _st.ordinaryChar('\'');

    // Create an empty TopicTree
    TopicTree tree = new TopicTree(_book, basePath);
    TopicTreeNode parent = tree.getRoot();

    String token;

    // Only the word after '<' matters; text and tags such as <li> are passed over. In <ul> A <ul>
    // B </ul> C </ul>, the first <ul> finds the root empty and stays, the second descends into A,
    // so B goes under A and C under the root.
    while ((token = readToken()) != null)
    {

      if (!token.equals(HHC_TOKEN_START)) // not an interesting token
        continue;

      token = readToken(); // object, ul, /object, /ul

      if (token.equalsIgnoreCase(HHC_TOKEN_OBJECT))
      {
  	  readObject(_view, parent);
        continue;
      }

      if (token.equalsIgnoreCase(HHC_TOKEN_SUBTREE))
      {
        // Descends into the most recently added child; with none the level stays. </ul> likewise
        // never climbs above the root.
        if (parent.getNumChildren() > 0)
        {
          parent = parent.getChildByIndex(parent.getNumChildren() - 1);
        }
        continue;
      }

      if (token.equalsIgnoreCase(HHC_TOKEN_ENDSUBTREE))
      {
        if (parent.getParent() != null)
        {
          parent = parent.getParent();
        }
        continue;
      }

    }

    return tree;
  }

  /**
   * Reads one object whose "<object" is already consumed. Objects typed other than text/sitemap
   * are skipped; a node joins parent only if a Name param was seen.
   */
  protected void readObject(View view, TopicTreeNode parent)
    throws IOException
  {
    String paramName = null, paramValue = null;
    SimpleTopic objectTopic = null;
    SimpleURLTarget currentTarget;
    TopicTreeNode node = null;

    String token;

    token = readToken(); // whitespace char, param, type
    while (true)
    {
      if (token.equals(HHC_TOKEN_END))
      {
        break;
      }

      if (token.equals(HHC_TOKEN_OBJTYPE))
      {
        token = readToken(); // text/sitemap
        if (!token.equalsIgnoreCase(HHC_TOKEN_SITEMAP))
        {
          // The rest of this object is then read and ignored by the caller's loop.
          return;
        }
      }

      token = readToken();
    }

    while (true)
    {
      token = readToken(); // whitespace char, param, /object

      if (token == null) // the input ends inside the object
        break;

      if (!token.equals(HHC_TOKEN_START)) // not an interesting token
        continue;

      token = readToken(); // param, /object

      if (token.equalsIgnoreCase(HHC_TOKEN_ENDOBJECT))
      {
        break;
      }

      if (!token.equalsIgnoreCase(HHC_TOKEN_PARAM))
      {
        continue;
      }

      // Cleared per <param> so nothing carries over from an earlier param; a param lacking name or
      // value is ignored.
      paramName = null;
      paramValue = null;

      token = readToken(); // name=, value=, >

      while (token != null && !token.equals(HHC_TOKEN_END))
      {
        if (token.equalsIgnoreCase(HHC_TOKEN_PARAMNAME))
        {
          paramName = readToken();
        }

        else if (token.equalsIgnoreCase(HHC_TOKEN_PARAMVALUE))
        {
          paramValue = readToken();
        }

        token = readToken(); // name=, value=, >
      }

      if ((paramName != null) && (paramValue != null))
      {
        // A repeated Name replaces topic and node, so the last Name wins and an earlier Local is
        // lost.
        if (paramName.equalsIgnoreCase(HHC_PARAM_NAME))
        {
          objectTopic = new SimpleTopic(paramValue, _book);
          node = new TopicTreeNode(_view, objectTopic);
        }

        else if (paramName.equalsIgnoreCase(HHC_PARAM_LOCAL))
        {
          currentTarget = new SimpleURLTarget(_view, paramValue);

          // A Local before any Name is dropped.
          if (objectTopic != null)
            objectTopic.setTarget(currentTarget);
        }
      }
    }

    if (node != null)
      parent.addChild(node);

    return;
  }

  /**
   * Reads a token from the generic StreamTokenizer.
   * @return the token
   */
  protected String readToken()
    throws IOException
  {

    int tokenType = _st.nextToken();

    switch(tokenType)
    {
    // String or word.
      case StreamTokenizer.TT_WORD:
      case '\"':

        return _st.sval;

    // EOF (null token)
      case StreamTokenizer.TT_EOF:
        return null;

    // Delimiter, return as string
      default:
        // This is how "<" and ">" come back to match HHC_TOKEN_START and HHC_TOKEN_END.
        return "" + (char) tokenType;
    }

  }


  /**
   * Repeats every backslash of the wrapped reader once, e.g. a\b is delivered as a\\b.
   */
  private static class HHCReader extends Reader {

    Reader _realReader;

    boolean _wasBackSlash;

    private final HHCEngine engine;

    public HHCReader(HHCEngine engine, Reader realReader) {
        this.engine = engine;
      this._wasBackSlash = false;
      this._realReader = realReader;

    }

    public int read()
      throws IOException
    {
      int returnChar;
      // Set once a backslash is returned; its duplicate is served next without reading.
      if (_wasBackSlash) {
        returnChar = '\\';
         _wasBackSlash = false;
      } else {

        returnChar = _realReader.read();

        if ((char)returnChar == '\\') {
          _wasBackSlash = true;
        }
      }

      return returnChar;
    }

    public int read(char[] cbuf)
      throws IOException
    {
      return read(cbuf,0, cbuf.length);
    }

    public int read(char[] cbuf, int off, int len)
      throws IOException
    {
      int offset = off;
      int numRead = 0;
      int aChar = 0;

      while (numRead < len) {

        if (numRead+offset < cbuf.length) { // don't overflow buffer

          aChar = read();  // one at a time
          if (aChar == -1) break;  // we are at the end

          cbuf[offset+numRead] = (char)aChar;
          numRead++;

        } else break;
      }

      // -1 only when nothing was read and the stream ended; len 0 or a full buffer returns 0.
      if ((numRead == 0) && (aChar == -1)) {

        return -1; // we read the end of the stream
      } else {

        return numRead;
      }

    }

    public long skip(long n)
      throws IOException
    {
      // Reader.skip reads through read(char[],int,int), so a skipped backslash counts as two
      // characters.
      return super.skip(n);
    }

    public boolean ready()
      throws IOException
    {
      return _realReader.ready();
    }

    public boolean markSupported()
    {
      return _realReader.markSupported();
    }

    public void mark(int readAheadLimit)
      throws IOException
    {
      _realReader.mark(readAheadLimit);
    }

    public void reset()
      throws IOException
    {
      // A duplicate still owed is dropped so reading resumes at the wrapped reader's mark.
      _wasBackSlash = false;

      _realReader.reset();
    }

    public void close()
      throws IOException
    {
      _realReader.close();
    }

  }

}
