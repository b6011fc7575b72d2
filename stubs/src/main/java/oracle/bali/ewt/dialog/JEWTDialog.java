// Stand-in for the UI toolkit's dialog (oracle.bali.ewt.dialog): a small working replacement on JDialog.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.util.StringUtils;

/**
 * A modal dialog with a content and a row of buttons; buttonMask 1 gives OK, 2 gives Cancel.
 */
public class JEWTDialog extends JDialog
{
  private JEWTDialog(Window owner, String title, int buttonMask)
  {
    super(owner, title, ModalityType.APPLICATION_MODAL);
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((buttonMask & 1) != 0)
    {
      JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
      ok.addActionListener(e -> { _ok = true; setVisible(false); });
      buttons.add(ok);
      getRootPane().setDefaultButton(ok);
    }
    if ((buttonMask & 2) != 0)
    {
      JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
      cancel.addActionListener(e -> setVisible(false));
      buttons.add(cancel);
    }
    getContentPane().add(buttons, BorderLayout.SOUTH);
    getRootPane().registerKeyboardAction(e -> setVisible(false),
      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    addWindowListener(new WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        if (_initialFocus != null)
          _initialFocus.requestFocusInWindow();
      }
    });
  }

  /** A dialog over the window of owner; '&' mnemonic markers are removed from the title. */
  public static JEWTDialog createDialog(Component owner, String title, int buttonMask)
  {
    Window window = (owner == null || owner instanceof Window) ? (Window)owner
                                                               : SwingUtilities.getWindowAncestor(owner);
    return new JEWTDialog(window, StringUtils.stripMnemonic(title), buttonMask);
  }

  public void setContent(Component content)
  {
    getContentPane().add(content, BorderLayout.CENTER);
  }

  public void setInitialFocus(Component component)
  {
    _initialFocus = component;
  }

  /** Shows the dialog until it is closed; true if it was closed with OK. */
  public boolean runDialog()
  {
    _ok = false;
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    dispose();
    return _ok;
  }

  private Component _initialFocus;
  private boolean _ok;
}
