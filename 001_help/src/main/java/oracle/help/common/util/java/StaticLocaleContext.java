package oracle.help.common.util.java;

import java.util.Locale;

/**
 * The locale the help system's texts and sorting follow: the default locale of the JVM.
 */
public class StaticLocaleContext
{
  private StaticLocaleContext()
  {
  }

  public static Locale getLocale()
  {
    // Read on every call, so a change of the default locale applies to the next lookup.
    return Locale.getDefault();
  }
}
