// Stand-in for the UI toolkit's push button (oracle.ewt.button.PushButton): a small working replacement on Swing.
package oracle.ewt.button;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * A button in a row of buttons; its action events come from the PushButton itself. The leftmost
 * and rightmost buttons of the row keep no gap on their outer side.
 */
public class PushButton extends LWComponent {
  public PushButton() {
    setLayout(new BorderLayout());
    add(_button, BorderLayout.CENTER);
    _button.addActionListener(e -> {
      ActionListener l = _actionListener;
      if (l != null)
        l.actionPerformed(new ActionEvent(this, e.getID(), e.getActionCommand(), e.getModifiers()));
    });
    _updateGaps();
  }

  public void setLabel(String label) {
    _button.setText(label);
    invalidate();
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    _button.setEnabled(enabled);
  }

  public void setLeftmost(boolean leftmost) {
    _leftmost = leftmost;
    _updateGaps();
  }

  public void setRightmost(boolean rightmost) {
    _rightmost = rightmost;
    _updateGaps();
  }

  public synchronized void addActionListener(ActionListener l) {
    _actionListener = AWTEventMulticaster.add(_actionListener, l);
  }

  private void _updateGaps() {
    setBorderPainter(new FixedBorderPainter(0, _leftmost ? 0 : _GAP, 0, _rightmost ? 0 : _GAP));
  }

  private static final int _GAP = 2;

  private JButton _button = new JButton();
  private ActionListener _actionListener;
  private boolean _leftmost;
  private boolean _rightmost;
}
