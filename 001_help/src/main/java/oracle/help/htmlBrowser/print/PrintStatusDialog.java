package oracle.help.htmlBrowser.print;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.util.MnemonicUtils;

/**
 * Non-modal dialog shown while a print job runs: names the page being printed and offers a
 * Cancel button.
 */
public class PrintStatusDialog extends JDialog
{
  /**
   * @param parent the parent frame, may be null
   * @param cancelListener called when the user presses Cancel
   */
  public PrintStatusDialog(Frame parent, ActionListener cancelListener)
    {
      // false makes the dialog non-modal, so showing it does not block the print loop and Cancel
      // stays usable.
      super(parent, false);

      // Texts come from the bundle for the JVM default locale; a missing key throws
      // MissingResourceException.
      ResourceBundle rb = ResourceBundle.getBundle(_MISC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale());
      setTitle(rb.getString(_PRINTING));

      // Shows the generic printing text until setStatusLabel is first called.
      _statusLabel = new JLabel(rb.getString(_PRINTING));
      _statusLabel.setBorder(new EmptyBorder(10,10,5,10));

      JButton cancel = MnemonicUtils.createButton(rb.getString(_CANCEL));
      cancel.addActionListener(cancelListener);
      JPanel buttons = new JPanel(new FlowLayout());
      buttons.add(cancel);

      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(_statusLabel, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      pack();
      // Centred on the parent, or on the screen when the parent is null.
      setLocationRelativeTo(parent);
    }

  /**
   * Shows the title of the page being printed.
   */
  public void setStatusLabel(String status)
    {
      _statusLabel.setText(status);
      // Packed again so that a longer title is not cut off.
      pack();
    }

  private JLabel _statusLabel;

  private static final String _MISC_RESOURCE_BUNDLE = "oracle.help.resource.MiscBundle";
  private static final String _PRINTING = "print.printing";
  private static final String _CANCEL   = "cancel";
}
