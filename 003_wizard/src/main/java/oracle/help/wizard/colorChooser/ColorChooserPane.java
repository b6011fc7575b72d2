package oracle.help.wizard.colorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Picks a colour, showing the chosen colour's hex name below the chooser unless told not to.
 */
public class ColorChooserPane extends LWContainer {
  public ColorChooserPane() {
    super(new BorderLayout(0, 5));
    add(_chooser, BorderLayout.CENTER);
    add(_colorName, BorderLayout.SOUTH);
    // The label follows every change of the selection, including those made through setColor.
    _chooser.getSelectionModel().addChangeListener(e -> _showName());
    // Sets the label for the chooser's starting colour, white, giving "#FFFFFF".
    _showName();
  }

  public void setColorNameVisible(boolean visible) {
    _colorName.setVisible(visible);
  }

  public void setColor(Color color) {
    _chooser.setColor(color);
  }

  public Color getColor() {
    return _chooser.getColor();
  }

  /**
   * Shows the pane in a modal dialog over the parent with OK and Cancel.
   *
   * @return 1 if the user chose OK, 0 otherwise.
   */
  public static int showDialog(Component parent, ColorChooserPane pane) {
    String title = ResourceBundle.getBundle("oracle.help.resource.WizardResources")
                                 .getString("WIZARD_COLOR_TITLE");
    int answer = JOptionPane.showConfirmDialog(parent, pane, title, JOptionPane.OK_CANCEL_OPTION,
                                               JOptionPane.PLAIN_MESSAGE);
    // Closing the dialog without a button gives CLOSED_OPTION, which also counts as 0.
    return (answer == JOptionPane.OK_OPTION) ? 1 : 0;
  }

  private void _showName() {
    // The mask drops the alpha byte, and %06X pads to six digits: opaque blue 0xFF0000FF gives
    // "#0000FF".
    _colorName.setText(String.format("#%06X", getColor().getRGB() & 0xFFFFFF));
  }

  /**
   * Field initializers run before the constructor body, so both components exist when it adds
   * them.
   */
  private JColorChooser _chooser = new JColorChooser();
  private LWLabel _colorName = new LWLabel();
}
