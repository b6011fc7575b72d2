package oracle.help.wizard.base;

import oracle.ewt.event.Cancelable;

/**
 * Subpage event that listeners can cancel.
 *
 * @see IterativeWizardPane
 * @see SubpageListener
 */
public class SubpageValidateEvent extends SubpageEvent implements Cancelable {
  // Constants identifying confirmation events
  /**
   * Event constants identifying an event that requests
   * permission for leaving a page
   */
  public static final int SUBPAGE_VALIDATE = SubpageEvent.SUBPAGE_VALIDATE;

  /**
   * Constructor
   */
  public SubpageValidateEvent(Object source, int eventID, WizardSubpage page) {
    super(source,eventID,page);
  }

  /**
   * Returns true if the event was cancelled.
   */
  public boolean isCancelled() {
    // False until a listener calls cancel. Nothing in the class resets it.
    return _cancelled;
  }

  /**
   * Set the validate event cancelled.
   */
  public void cancel() {
    // Cancellation is one-way, so later listeners still see the event as cancelled.
    _cancelled = true;
  }

  private boolean _cancelled;
}
