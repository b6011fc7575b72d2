// Stand-in for the UI toolkit's string utilities (oracle.bali.ewt.util).
package oracle.bali.ewt.util;

public class StringUtils
{
  private StringUtils()
  {
  }

  /**
   * Removes the '&' that marks the mnemonic in a label such as "&Find"; "&&" stands for a
   * literal '&'.
   */
  public static String stripMnemonic(String label)
  {
    if (label == null)
      return null;
    StringBuilder b = new StringBuilder(label.length());
    for (int i = 0; i < label.length(); i++)
    {
      char c = label.charAt(i);
      if (c == '&' && i + 1 < label.length())
        c = label.charAt(++i);
      b.append(c);
    }
    return b.toString();
  }
}
