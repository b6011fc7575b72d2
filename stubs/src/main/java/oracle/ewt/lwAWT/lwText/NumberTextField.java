// Stand-in for the UI toolkit's number field (oracle.ewt.lwAWT.lwText.NumberTextField): a small working replacement on Swing.
package oracle.ewt.lwAWT.lwText;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes digits only and reads as a whole number, or null when empty.
 */
public class NumberTextField extends LWTextField {
  public NumberTextField() {
    ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
      public void insertString(FilterBypass fb, int offset, String text, AttributeSet a)
          throws BadLocationException {
        if (_isDigits(text))
          super.insertString(fb, offset, text, a);
      }

      public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet a)
          throws BadLocationException {
        if (text == null || _isDigits(text))
          super.replace(fb, offset, length, text, a);
      }
    });
  }

  public Number getNumber() {
    String text = getText().trim();
    try {
      return (text.length() == 0) ? null : Integer.valueOf(text);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public void setNumber(Number number) {
    setText((number == null) ? "" : String.valueOf(number.intValue()));
  }

  private static boolean _isDigits(String text) {
    for (int i = 0; i < text.length(); i++)
      if (!Character.isDigit(text.charAt(i)))
        return false;
    return true;
  }
}
