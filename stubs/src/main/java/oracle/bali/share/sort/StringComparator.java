// Stand-in for the UI toolkit's string comparator (oracle.bali.share.sort): a small working replacement.
package oracle.bali.share.sort;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares the strings of objects with a Collator; null sorts before everything else.
 */
public class StringComparator implements Comparator
{
  public StringComparator(Collator collator)
  {
    _collator = collator;
  }

  public int compare(Object o1, Object o2)
  {
    if (o1 == null || o2 == null)
      return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
    return _collator.compare(o1.toString(), o2.toString());
  }

  private final Collator _collator;
}
