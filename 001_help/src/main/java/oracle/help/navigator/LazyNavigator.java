package oracle.help.navigator;

import java.util.ArrayList;

import oracle.help.common.View;

/**
 * A navigator that builds its content only when it is first shown, or when
 * initializeLazyNavigator is called. Views added before then are kept and handed to
 * doInitializationNow through getInitialViewsArray.
 */
public abstract class LazyNavigator extends Navigator
{
  public void initNavigator(View[] views)
  {
    // A null array adds nothing.
    for (int i = 0; views != null && i < views.length; i++)
      addView(views[i]);
  }

  public void addView(View view)
  {
    if (_initialized)
      addViewNow(view);
    else if (!_initialViews.contains(view))
      _initialViews.add(view);
  }

  public void removeView(View view)
  {
    if (_initialized)
      removeViewNow(view);
    else
      _initialViews.remove(view);
  }

  public void initializeLazyNavigator()
  {
    if (!_initialized)
    {
      // The flag is set first, so addView calls made during doInitializationNow go to addViewNow,
      // and a nested call does not initialize twice.
      _initialized = true;
      doInitializationNow();
    }
  }

  public void addNotify()
  {
    // The content is built before super.addNotify, so it exists when the panel is first displayed.
    initializeLazyNavigator();
    super.addNotify();
  }

  protected View[] getInitialViewsArray()
  {
    // The list is left as it is after initialization, and views removed earlier are not in it.
    return (View[])_initialViews.toArray(new View[_initialViews.size()]);
  }

  protected abstract void addViewNow(View view);

  protected abstract void removeViewNow(View view);

  protected abstract void doInitializationNow();

  private ArrayList _initialViews = new ArrayList();
  private boolean _initialized;
}
