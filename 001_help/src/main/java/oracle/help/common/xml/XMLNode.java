package oracle.help.common.xml;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One element of a parsed document. Its children are elements only; the character data directly
 * inside the element is kept apart and read through getText.
 */
public class XMLNode
{
  public XMLNode(String tokenValue)
  {
    _tokenValue = tokenValue;
  }

  /**
   * The tag name of the element.
   */
  public String getTokenValue()
  {
    return _tokenValue;
  }

  /**
   * The value of an attribute, matched without regard to case, or null.
   */
  public String getTokenProperty(String name)
  {
    // Names are stored lowercased, so "HREF" and "href" are one attribute.
    return (String)_properties.get(name.toLowerCase());
  }

  public XMLNode getFirstChild()
  {
    return _firstChild;
  }

  public XMLNode getNextSibling()
  {
    return _nextSibling;
  }

  public XMLNode getParent()
  {
    return _parent;
  }

  /**
   * The trimmed character data of this element, without that of its children.
   */
  public String getText()
  {
    // Text on both sides of a child is joined before trimming: "a<b/>c" gives "ac".
    return _text.toString().trim();
  }

  void setTokenProperty(String name, String value)
  {
    // A repeated attribute keeps the value set last.
    _properties.put(name.toLowerCase(), value);
  }

  void appendText(String text)
  {
    _text.append(text);
  }

  void addChild(XMLNode child)
  {
    // _lastChild lets children be appended in document order without walking the sibling chain.
    child._parent = this;
    if (_lastChild == null)
      _firstChild = child;
    else
      _lastChild._nextSibling = child;
    _lastChild = child;
  }

  private String _tokenValue;
  /**
   * A LinkedHashMap keeps the attributes in the order of the tag.
   */
  private Map _properties = new LinkedHashMap();
  private StringBuffer _text = new StringBuffer();
  private XMLNode _parent;
  private XMLNode _firstChild;
  private XMLNode _lastChild;
  private XMLNode _nextSibling;
}
