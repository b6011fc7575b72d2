package oracle.help.common;

/**
 * A window size or position as a help set states it: pixels or a percentage of the screen; a
 * negative x or y counts from the right or bottom edge.
 */
public class WindowCoordinate
{
  public WindowCoordinate(int value, boolean isNegative, boolean isPercent, boolean isHorizontal)
  {
    // The sign comes from isNegative only, and the value's own sign is dropped. A value of -10
    // with isNegative false gives 10.
    _value = Math.abs(value);
    _isNegative = isNegative;
    _isPercent = isPercent;
  }

  /**
   * Reads the text form, e.g. "300", "50%" or "-10".
   */
  public WindowCoordinate(String textValue)
  {
    String text = textValue.trim();
    _isNegative = text.startsWith("-");
    _isPercent = text.endsWith("%");
    // The text is trimmed, a leading "-" and a trailing "%" are cut off, and the rest is parsed. "
    // -50% " gives 50, negative, percent. Text that is not a number throws NumberFormatException.
    _value = Math.abs(Integer.parseInt(text.substring(_isNegative ? 1 : 0,
                                                      text.length() - (_isPercent ? 1 : 0)).trim()));
  }

  /**
   * The value without sign or unit.
   */
  public int getOriginalValue()
  {
    return _value;
  }

  public boolean isNegative()
  {
    return _isNegative;
  }

  public boolean isPercent()
  {
    return _isPercent;
  }

  public String getTextValue()
  {
    // This rebuilds the text form, so "-50%" read in gives "-50%" back.
    return (_isNegative ? "-" : "") + _value + (_isPercent ? "%" : "");
  }

  private int _value;
  private boolean _isNegative;
  private boolean _isPercent;
}
