// Stand-in for the UI toolkit's header selection manager (oracle.bali.ewt.header).
package oracle.bali.ewt.header;

/**
 * Decides whether clicking a header item selects it. The stand-in's header never selects its
 * items, so the only manager is the one that selects nothing.
 */
public class GeneralHeaderSelectionManager
{
  private GeneralHeaderSelectionManager()
  {
  }

  public static GeneralHeaderSelectionManager getNullHeaderSelectionManager()
  {
    return _NULL;
  }

  private static final GeneralHeaderSelectionManager _NULL = new GeneralHeaderSelectionManager();
}
