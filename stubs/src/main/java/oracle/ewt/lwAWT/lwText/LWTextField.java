// Stand-in for the UI toolkit's text field (oracle.ewt.lwAWT.lwText.LWTextField): a small working replacement on Swing.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEventMulticaster;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that tells AWT text listeners of every change of its text, once per setText.
 */
public class LWTextField extends JTextField {
  public LWTextField() {
    getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        _changed();
      }

      public void removeUpdate(DocumentEvent e) {
        _changed();
      }

      public void changedUpdate(DocumentEvent e) {
      }
    });
  }

  public synchronized void addTextListener(TextListener l) {
    _textListener = AWTEventMulticaster.add(_textListener, l);
  }

  public void setText(String text) {
    _settingText = true;
    try {
      super.setText(text);
    } finally {
      _settingText = false;
    }
    _fire();
  }

  private void _changed() {
    if (!_settingText)
      _fire();
  }

  private void _fire() {
    TextListener l = _textListener;
    if (l != null)
      l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  private TextListener _textListener;
  private boolean _settingText;
}
