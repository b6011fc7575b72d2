// Stand-in for the HTML renderer's base (ice.storm.StormBase): holds named viewports on Swing.
package ice.storm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StormBase
{
  /** Returns the viewport of that name, made on first use. */
  public Viewport findViewportByName(String name)
  {
    return _viewports.computeIfAbsent(name, n -> new Viewport());
  }

  /**
   * Reads the loader's URL completely into the named viewport. A page that cannot be read
   * leaves the viewport empty, with no pilot.
   */
  public void renderContentFully(ContentLoader loader, String viewportName)
  {
    try
    {
      findViewportByName(viewportName).render(loader);
    }
    catch (IOException e)
    {
    }
  }

  private Map<String, Viewport> _viewports = new HashMap<String, Viewport>();
}
