package oracle.help.wizard;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * Edits a colour as its hex text, e.g. "#FF0000" for red, and shows the colour in a swatch at the
 * end of the field. Text that is not six hex digits (with or without the '#') is no colour.
 */
class ColorHexEditor extends LWTextField {
  public ColorHexEditor() {
    setColumns(8);
    // The border is kept before any swatch is added, so each swatch wraps the plain border instead
    // of stacking on the last one.
    _plainBorder = getBorder();
    addTextListener(e -> _showSwatch());
  }

  public void setColor(Color color) {
    // The mask drops the alpha bits and %06X pads with zeros. For example, pure blue gives
    // "#0000FF".
    setText(String.format("#%06X", color.getRGB() & 0xFFFFFF));
  }

  /**
   * Returns the colour of the text, or null if the text is not a colour.
   */
  public Color getColor() {
    String text = getText().trim();
    if (text.startsWith("#"))
      text = text.substring(1);
    // Exactly six hex digits are required, so three-digit or eight-digit forms are no colour.
    if (!text.matches("[0-9A-Fa-f]{6}"))
      return null;
    // The parsed value has no alpha bits; Color(int) makes the colour opaque.
    return new Color(Integer.parseInt(text, 16));
  }

  private void _showSwatch() {
    Color color = getColor();
    setBorder((color == null) ? _plainBorder : BorderFactory.createCompoundBorder(
      _plainBorder, BorderFactory.createMatteBorder(0, 0, 0, _SWATCH_WIDTH, color)));
  }

  private static final int _SWATCH_WIDTH = 16;

  private Border _plainBorder;
}
