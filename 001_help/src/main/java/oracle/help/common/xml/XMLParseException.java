package oracle.help.common.xml;

import java.io.IOException;

/**
 * Signals a malformed XML document or one whose elements are not what the reader expects.
 */
public class XMLParseException extends IOException
{
  /**
   * An IOException, so callers that handle read failures also handle malformed documents.
   */
  public XMLParseException(String message)
  {
    super(message);
  }
}
