package oracle.help.wizard.base;

import oracle.ewt.event.EwtEvent;

/**
 * This event notifies listeners of changes to the subpages
 * of an IterativeWizardPane.
 *
 * @see IterativeWizardPane
 * @see SubpageListener
 */
public class SubpageEvent extends EwtEvent {
  /**
   * Base constant for other confirmation events.
   */
  private static final int _SUBPAGE_EVENT = 2000;

  // Constants identifying confirmation events
  /**
   * Event constants identifying an event that requests
   * permission for leaving a page
   */
  public static final int SUBPAGE_VALIDATE = _SUBPAGE_EVENT + 0x0000;

  /**
   * Event sent after a new page becomes a current
   */
  public static final int SUBPAGE_SELECTED = _SUBPAGE_EVENT + 0x0001;

  /**
   * Event sent when a new page is added to the component.
   *
   * @see IterativeWizardPane
   */
  public static final int SUBPAGE_ADDED = _SUBPAGE_EVENT + 0x0002;

  /**
   * Event sent when a page is deleted from the list,
   * before it is removed.
   */
  public static final int SUBPAGE_DELETED = _SUBPAGE_EVENT + 0x0003;

  /**
   * Event sent when a page is moved from one position in the
   * list to another.
   */
  public static final int SUBPAGE_REORDERED = _SUBPAGE_EVENT + 0x0004;

  /**
   * This event will be sent when the delete button is clicked
   * by the user and the listener will have a chance to disallow
   * the deletion by calling the cancel method on the event. If
   * the event is not cancelled then the action is taken.
   */
  public static final int SUBPAGE_DELETING = _SUBPAGE_EVENT + 0x0005;

  /**
   * Constructor
   */
  public SubpageEvent(Object source, int eventID, WizardSubpage page) {
    // The ID picks which SubpageListener method is called, and values outside these constants
    // reach no listener.
    super(source,eventID);
    _page = page;
  }

  /**
   * Return the subpage for which this event was fired
   */
  public WizardSubpage getSubpage() {
    return _page;
  }

  /**
   * Can be null, since events are built with whatever page the caller passes.
   */
  private WizardSubpage _page;
}
