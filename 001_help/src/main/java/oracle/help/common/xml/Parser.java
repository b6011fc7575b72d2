package oracle.help.common.xml;

/**
 * A parsed XML document. The root is a document node whose children are the top-level elements.
 */
public interface Parser
{
  /**
   * Follow getFirstChild and getNextSibling from here to reach the top-level elements.
   */
  public XMLNode getRoot();
}
