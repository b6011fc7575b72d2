// Stand-in for the UI toolkit's cancelable event (oracle.ewt.event.Cancelable): a small working replacement.
package oracle.ewt.event;

/**
 * An event whose listeners may stop the action it announces.
 */
public interface Cancelable {
  void cancel();

  boolean isCancelled();
}
