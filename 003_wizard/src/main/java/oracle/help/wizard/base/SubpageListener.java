package oracle.help.wizard.base;

import java.util.EventListener;

/**
 * Told of the changes to the subpages of an IterativeWizardPane.
 *
 * @see IterativeWizardPane
 * @see SubpageEvent
 */
public interface SubpageListener extends EventListener {
  /**
   * The page in the event is about to be left; cancel the event to stay on it.
   */
  public void subpageValidate(SubpageEvent event);

  public void subpageSelectionChanged(SubpageEvent event);

  public void subpageAdded(SubpageEvent event);

  public void subpageDeleted(SubpageEvent event);

  public void subpageReordered(SubpageEvent event);

  /**
   * The page in the event is about to be deleted; cancel the event to keep it.
   */
  public void subpageDeleting(SubpageEvent event);
}
