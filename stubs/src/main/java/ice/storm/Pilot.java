// Stand-in for the HTML renderer's pilot (ice.storm.Pilot): the handler of the document shown.
package ice.storm;

public abstract class Pilot
{
  /** A printer laying this pilot's document out into pages. */
  public abstract StormPrinter createPrinter();
}
