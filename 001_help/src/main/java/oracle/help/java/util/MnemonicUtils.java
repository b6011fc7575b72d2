/*
 * Builds Swing labels, buttons and check boxes from texts whose first '&' marks the mnemonic: the
 * shown text is the text with the mnemonic marker stripped, and the character after the '&'
 * becomes the mnemonic.
 */
package oracle.help.java.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import oracle.bali.ewt.util.StringUtils;

/**
 * Makes labels and buttons from resource texts that mark their mnemonic with '&amp;', e.g.
 * "&amp;Open" shows "Open" with O as mnemonic.
 */
public class MnemonicUtils
{
  private MnemonicUtils()
  {
  }

  public static JLabel createLabel(String text, Component labelFor)
  {
    JLabel label = new JLabel(StringUtils.stripMnemonic(text));
    int index = text.indexOf('&');
    // A text without '&', or ending in one, gets no mnemonic but is still shown.
    if (index != -1 && index + 1 < text.length())
    {
      label.setDisplayedMnemonic(text.charAt(index + 1));
      // The '&' position serves as the displayed index, e.g. "Save &As" shows "Save As" with the A
      // at index 5.
      label.setDisplayedMnemonicIndex(index);
    }
    // Binding the label to a component lets its mnemonic move focus there.
    label.setLabelFor(labelFor);
    return label;
  }

  public static JButton createButton(String text)
  {
    return (JButton)_setMnemonic(new JButton(), text);
  }

  public static JCheckBox createCheckBox(String text)
  {
    return (JCheckBox)_setMnemonic(new JCheckBox(), text);
  }

  private static AbstractButton _setMnemonic(AbstractButton button, String text)
  {
    button.setText(StringUtils.stripMnemonic(text));
    int index = text.indexOf('&');
    // Same rule as createLabel: a trailing '&' sets no mnemonic.
    if (index != -1 && index + 1 < text.length())
    {
      button.setMnemonic(text.charAt(index + 1));
      button.setDisplayedMnemonicIndex(index);
    }
    return button;
  }
}
