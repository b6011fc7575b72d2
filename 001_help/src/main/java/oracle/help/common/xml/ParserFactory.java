package oracle.help.common.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Creates the parser used by the data engines and the favorites model.
 */
public class ParserFactory
{
  private ParserFactory()
  {
  }

  /**
   * The whole reader is consumed before this returns; it is not closed here.
   */
  public static Parser createParser(Reader reader) throws IOException
  {
    return new XMLParser(reader);
  }

  /**
   * The stream is read as UTF-8, the encoding the favorites file is written in.
   */
  public static Parser createParser(InputStream in) throws IOException
  {
    return new XMLParser(new InputStreamReader(in, "UTF-8"));
  }
}
