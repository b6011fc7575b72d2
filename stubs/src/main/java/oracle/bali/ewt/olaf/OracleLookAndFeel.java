// Stand-in for the UI toolkit's look and feel (oracle.bali.ewt.olaf): Swing's Metal with the
// toolkit's "darkLook" colour.
package oracle.bali.ewt.olaf;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The Metal look and feel, which also defines the colour "darkLook" for dark backgrounds.
 */
public class OracleLookAndFeel extends MetalLookAndFeel
{
  public String getName()
  {
    return "Oracle";
  }

  public UIDefaults getDefaults()
  {
    UIDefaults defaults = super.getDefaults();
    defaults.put("darkLook", new ColorUIResource(0x52, 0x63, 0x7b));
    return defaults;
  }
}
