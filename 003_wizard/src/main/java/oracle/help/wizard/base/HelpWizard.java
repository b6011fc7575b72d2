package oracle.help.wizard.base;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * Shows its pages one at a time under the page's title and caption, with Back, Next, Finish and
 * Cancel below. Next goes on only when the page validates, Finish only when every page shown
 * validates. Finish and Cancel are told to the action listeners with the commands FINISH and
 * CANCEL.
 */
public class HelpWizard extends LWContainer implements ActionListener {
  /**
   * Action commands passed to the listeners; compare them with equals.
   */
  public static final String FINISH = "FINISH";
  public static final String CANCEL = "CANCEL";

  /**
   * Pages needs at least one entry: the button texts come from pages[0] and page 0 is shown at
   * once, so an empty array throws ArrayIndexOutOfBoundsException.
   */
  public HelpWizard(BaseHelpWizardPage[] pages) {
    super(new BorderLayout(0, 10));
    setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    _pages = pages;

    LWContainer header = new LWContainer(new BorderLayout(0, 5));
    _titleLabel = new LWLabel();
    _titleLabel.setFont(_titleLabel.getFont().deriveFont(Font.BOLD, 14f));
    header.add(_titleLabel, BorderLayout.NORTH);
    _caption = new MultiLineLabel(WordWrapper.getTextWrapper(), "");
    header.add(_caption, BorderLayout.CENTER);
    add(header, BorderLayout.NORTH);

    ButtonBar buttons = new ButtonBar();
    _back = _addButton(buttons, "WIZARD_BACK");
    _next = _addButton(buttons, "WIZARD_NEXT");
    _finish = _addButton(buttons, "WIZARD_FINISH");
    _cancel = _addButton(buttons, "WIZARD_CANCEL");
    add(buttons, BorderLayout.SOUTH);

    // Only after the buttons exist, since showing a page enables or disables Back and Next.
    _showPage(0);
  }

  /**
   * Shows the page at the index, building its components the first time.
   */
  private void _showPage(int index) {
    // _current is -1 until the first page is shown, so there is nothing to remove then.
    if (_current >= 0)
      remove(_pages[_current]);

    _current = index;
    BaseHelpWizardPage page = _pages[index];
    add(page, BorderLayout.CENTER);
    // No children means not built yet. A page whose createComponents adds nothing is rebuilt on
    // every visit, and Finish treats it as never shown.
    if (page.getComponentCount() == 0)
      page.createComponents(page);

    _titleLabel.setText(page.getStringResource(page.getTitleKey()));
    _caption.setText(page.getStringResource(page.getCaptionKey()));
    _back.setEnabled(index > 0);
    // Next is off on the last page; Finish and Cancel stay enabled on every page.
    _next.setEnabled(index < _pages.length - 1);

    // Lays out the newly added centre page before it is painted.
    validate();
    repaint();
  }

  public synchronized void addActionListener(ActionListener l) {
    // With no listener yet this stores l itself; a null l leaves the list unchanged.
    _actionListener = AWTEventMulticaster.add(_actionListener, l);
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();

    if (source == _back) {
      _showPage(_current - 1);
    }
    else if (source == _next) {
      if (_pages[_current].validatePage())
        _showPage(_current + 1);
    }
    else if (source == _finish) {
      // Every page that was shown stores its edits; the first that does not validate stays on
      // screen under its error. The pages are switched within this event, so none is painted.
      int current = _current;
      // Pages that were never shown have no components and are not asked to validate.
      for (int i = 0; i < _pages.length; i++) {
        if (_pages[i].getComponentCount() > 0) {
          _showPage(i);
          if (!_pages[i].validatePage())
            return;
        }
      }
      _showPage(current);
      _fire(FINISH);
    }
    else if (source == _cancel) {
      _fire(CANCEL);
    }
  }

  private LWButton _addButton(ButtonBar bar, String key) {
    LWButton button = new LWButton(_pages[0].getStringResource(key));
    button.addActionListener(this);
    bar.add(button);
    return button;
  }

  private void _fire(String command) {
    // Read once, so the null check and the call see the same listener even if addActionListener
    // runs in between.
    ActionListener l = _actionListener;
    if (l != null)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
  }

  private BaseHelpWizardPage[] _pages;
  private int _current = -1;
  private LWLabel _titleLabel;
  private MultiLineLabel _caption;
  private LWButton _back;
  private LWButton _next;
  private LWButton _finish;
  private LWButton _cancel;
  private ActionListener _actionListener;
}
