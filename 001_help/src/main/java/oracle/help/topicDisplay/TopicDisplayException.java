package oracle.help.topicDisplay;

/**
 * A topic could not be shown.
 */
public class TopicDisplayException extends Exception
{
  /**
   * Carries only a message, so a cause such as an IOException is folded into its text.
   */
  public TopicDisplayException(String message)
  {
    super(message);
  }
}
