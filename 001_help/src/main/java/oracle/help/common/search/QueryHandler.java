package oracle.help.common.search;

import java.io.IOException;

import oracle.help.common.Topic;

/**
 * Answers full-text queries over the topics of one view.
 */
public interface QueryHandler
{
  /**
   * The topics whose text holds every word of the query, without regard to case, in the order of
   * the index. A query without words finds nothing.
   */
  public Topic[] query(String query) throws IOException;
}
