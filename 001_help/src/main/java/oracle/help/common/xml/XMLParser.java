/*
 * Reads the whole input into a string and builds an XMLNode tree in one pass, with _pos as the
 * single cursor all helpers move. The main loop gives the text before each '<' to the open
 * element, then acts on what follows: comments, declarations and processing instructions are
 * skipped, CDATA is added as raw text, end tags return to the parent, and anything else is read by
 * _readStartTag, which reports a self-closing tag through _selfClosed. End tags match element
 * names without regard to case.
 */
package oracle.help.common.xml;

import java.io.IOException;
import java.io.Reader;

/**
 * A small, lenient XML parser. It accepts what the help set wizard writes: an XML declaration
 * without a version, attribute values without quotes, and declarations such as
 * the wizard's &lt;!...&gt; property lines before or after the root element, which are skipped with
 * comments, processing instructions and CDATA markers.
 */
public class XMLParser implements Parser
{
  public XMLParser(Reader reader) throws IOException
  {
    StringBuffer buf = new StringBuffer();
    char[] chunk = new char[4096];
    int n;
    while ((n = reader.read(chunk)) != -1)
      buf.append(chunk, 0, n);
    _in = buf.toString();
    // The root has no tag name; top-level elements become its children.
    _root = new XMLNode(null);
    _parse();
  }

  public XMLNode getRoot()
  {
    return _root;
  }

  private void _parse() throws XMLParseException
  {
    XMLNode current = _root;
    while (_pos < _in.length())
    {
      int lt = _in.indexOf('<', _pos);
      if (lt == -1)
        lt = _in.length();
      // Text outside every element, such as white space between declarations, is dropped.
      if (current != _root)
        current.appendText(_decode(_in.substring(_pos, lt)));
      _pos = lt;
      if (_pos >= _in.length())
        break;

      // Comments are tested before the general "<!" case so a '>' inside a comment does not end it
      // early.
      if (_in.startsWith("<!--", _pos))
        _pos = _skipPast("-->");
      else if (_in.startsWith("<![CDATA[", _pos))
      {
        int end = _in.indexOf("]]>", _pos);
        if (end == -1)
          throw new XMLParseException("Unterminated CDATA section");
        // 9 is the length of "<![CDATA[" and 3 that of "]]>"; the content is added without entity
        // decoding.
        current.appendText(_in.substring(_pos + 9, end));
        _pos = end + 3;
      }
      else if (_in.startsWith("<?", _pos) || _in.startsWith("<!", _pos))
        _pos = _skipPast(">");
      else if (_in.startsWith("</", _pos))
      {
        int gt = _in.indexOf('>', _pos);
        if (gt == -1)
          throw new XMLParseException("Unterminated end tag");
        String name = _in.substring(_pos + 2, gt).trim();
        // An end tag must close the innermost open element, so <a><b></a> fails at </a>.
        if (current == _root || !name.equalsIgnoreCase(current.getTokenValue()))
          throw new XMLParseException("Unexpected end tag: " + name);
        current = current.getParent();
        _pos = gt + 1;
      }
      else
      {
        XMLNode node = _readStartTag();
        current.addChild(node);
        // A self-closed tag becomes a child but not the open element, so text after it goes to its
        // parent.
        if (!_selfClosed)
          current = node;
      }
    }
    // A document with no elements at all parses to an empty root without error.
    if (current != _root)
      throw new XMLParseException("Missing end tag: " + current.getTokenValue());
  }

  private XMLNode _readStartTag() throws XMLParseException
  {
    _pos++;
    XMLNode node = new XMLNode(_readName());
    _selfClosed = false;
    while (true)
    {
      _skipSpace();
      if (_pos >= _in.length())
        throw new XMLParseException("Unterminated tag: " + node.getTokenValue());
      char c = _in.charAt(_pos);
      if (c == '>')
      {
        _pos++;
        return node;
      }
      // For example, <a href=x/> ends here: the unquoted value stops before "/>", so the tag is
      // self-closed.
      if (c == '/' && _in.startsWith("/>", _pos))
      {
        _pos += 2;
        _selfClosed = true;
        return node;
      }
      String attr = _readName();
      // A lone '/' or '=' yields an empty name; throwing here also keeps the loop from spinning in
      // place.
      if (attr.length() == 0)
        throw new XMLParseException("Bad attribute in tag: " + node.getTokenValue());
      _skipSpace();
      // An attribute written without '=' is kept with an empty value.
      String value = "";
      if (_pos < _in.length() && _in.charAt(_pos) == '=')
      {
        _pos++;
        _skipSpace();
        value = _readValue();
      }
      node.setTokenProperty(attr, _decode(value));
    }
  }

  private String _readName()
  {
    int start = _pos;
    while (_pos < _in.length())
    {
      char c = _in.charAt(_pos);
      if (Character.isWhitespace(c) || c == '>' || c == '=' || c == '/')
        break;
      _pos++;
    }
    return _in.substring(start, _pos);
  }

  /**
   * A quoted value, or an unquoted one running to white space or the end of the tag.
   */
  private String _readValue() throws XMLParseException
  {
    char q = _pos < _in.length() ? _in.charAt(_pos) : 0;
    if (q == '"' || q == '\'')
    {
      int end = _in.indexOf(q, _pos + 1);
      if (end == -1)
        throw new XMLParseException("Unterminated attribute value");
      String value = _in.substring(_pos + 1, end);
      _pos = end + 1;
      return value;
    }
    int start = _pos;
    while (_pos < _in.length() && !Character.isWhitespace(_in.charAt(_pos))
           && _in.charAt(_pos) != '>' && !_in.startsWith("/>", _pos))
      _pos++;
    return _in.substring(start, _pos);
  }

  private void _skipSpace()
  {
    while (_pos < _in.length() && Character.isWhitespace(_in.charAt(_pos)))
      _pos++;
  }

  private int _skipPast(String end) throws XMLParseException
  {
    int i = _in.indexOf(end, _pos);
    if (i == -1)
      throw new XMLParseException("Unterminated markup at offset " + _pos);
    // Returns the offset just past the terminator without moving _pos; callers assign it.
    return i + end.length();
  }

  private static String _decode(String s)
  {
    if (s.indexOf('&') == -1)
      return s;
    // "&amp;" is replaced last so that "&amp;lt;" becomes "&lt;" and not "<"; numeric references
    // are left as they are.
    return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&apos;", "'").replace("&amp;", "&");
  }

  private String _in;
  private int _pos;
  private boolean _selfClosed;
  private XMLNode _root;
}
