/*
 * Supplies the search data for a view: a non-null URL is passed with the view and base path to
 * IndexFileQueryHandler.getInstance, and its result is returned as is.
 */
package oracle.help.engine;

import java.io.IOException;
import java.net.URL;

import oracle.help.common.View;
import oracle.help.common.search.IndexFileQueryHandler;

public class SearchEngine extends DataEngine {
  
  //
  // Public methods
  //
  
  /**
   * DataEngine interface.
   * Data should be specified as a URL
   */
  public Object createDataObject(View view, String basePath, URL u, String urlEncoding) throws IOException
  {
    if (u == null)
    {
      throw new IllegalArgumentException("Null parameter passed to DataEngine Constructor");
    }

    return IndexFileQueryHandler.getInstance(view,basePath, u);
  }
}
