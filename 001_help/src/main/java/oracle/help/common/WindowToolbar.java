/*
 * Wraps a toolbar bit mask: while the EXPLICIT bit is clear every button counts as visible, and
 * once it is set only buttons whose own bits are set show.
 */
package oracle.help.common;

/**
 * The toolbar buttons of a window type as a bit mask. Without the explicit bit the default
 * buttons are used.
 */
public class WindowToolbar
{
  public static final int EXPLICIT = 0x4;
  public static final int NAVIGATOR = 0x400;
  public static final int PRINT = 0x2000;
  public static final int BACK = 0x4000;
  public static final int SEARCH = 0x8000;
  public static final int DOCK = 0x10000;

  public WindowToolbar(int state)
  {
    _state = state;
  }

  public int getState()
  {
    return _state;
  }

  public boolean isDefault()
  {
    return (_state & EXPLICIT) == 0;
  }

  public boolean isNavigatorVisible()
  {
    return _isVisible(NAVIGATOR);
  }

  public boolean isPrintVisible()
  {
    return _isVisible(PRINT);
  }

  public boolean isBackVisible()
  {
    return _isVisible(BACK);
  }

  public boolean isSearchVisible()
  {
    return _isVisible(SEARCH);
  }

  public boolean isDockVisible()
  {
    return _isVisible(DOCK);
  }

  private boolean _isVisible(int bit)
  {
    // For example, 0x400 lacks EXPLICIT, so all five buttons show; 0x404 has it, so only the
    // navigator does.
    return isDefault() || (_state & bit) != 0;
  }

  private int _state;
}
