package oracle.help.demo;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.button.ButtonBar;

/**
 * An {@link oracle.bali.ewt.button.ButtonBar ButtonBar}
 * with a set of {@link javax.swing.JRadioButton JRadioButton}
 * items that allow for switching
 * among the Oracle Look and Feel ({@link #ORACLE_DARK}),
 * the Windows Look and Feel ({@link #WINDOWS}),
 * and the Metal Look and Feel ({@link #METAL}).
 **/
public class LAFSwitcher
   extends ButtonBar
   implements ActionListener
{

  // ---   Constructors   -------------------------------------------

  /**
   * Constructor that creates a {@code LAFSwitcher} with the classes
   * for the Look and Feels.
   * <p>
   * The supported Look and Feels are:
   * <ul>
   * <li> Oracle Dark Look and Feel
   *      ({@code oracle.bali.ewt.olaf.OracleLookAndFeel})
   *      {@link #ORACLE_DARK}
   * <li> Windows Look and Feel
   *      ({@code com.sun.java.swing.plaf.windows.WindowsLookAndFeel})
   *      {@link #WINDOWS}
   * <li> Metal Look and Feel ({@code javax.swing.plaf.metal.MetalLookAndFeel})
   *      {@link #METAL}
   * </ul>
   * @param root root component containing entire view
   **/
  public LAFSwitcher(Component root)
  {
    // Delegates with a horizontal orientation, passed unchanged to ButtonBar.setOrientation.
    this(root, SwingConstants.HORIZONTAL);
  }


  /**
   * Constructor that creates a {@code LAFSwitcher} with the classes
   * for the Look and Feels.
   * <p>
   * The orientation of the {@link ButtonBar ButtonBar} is
   * set to {@code orientation}.
   * <p>
   * The supported Look and Feels are:
   * <ul>
   * <li> Oracle Dark Look and Feel
   *      ({@code oracle.bali.ewt.olaf.OracleLookAndFeel})
   *      {@link #ORACLE_DARK}
   * <li> Windows Look and Feel
   *      ({@code com.sun.java.swing.plaf.windows.WindowsLookAndFeel})
   *      {@link #WINDOWS}
   * <li> Metal Look and Feel ({@code javax.swing.plaf.metal.MetalLookAndFeel})
   *      {@link #METAL}
   * </ul>
   * @param root root component containing entire view
   * @param orientation the orientation of the button bar
   **/
  public LAFSwitcher(Component root, int orientation)
  {
    super();

    _root = root;
    setOrientation(orientation);

    // The group keeps exactly one of the three buttons selected, so a click deselects the previous
    // choice.
    ButtonGroup buttonGroup = new ButtonGroup();

    // Oracle starts selected so the buttons match the Look and Feel that callers such as
    // PreviewHelpBook switch to first. The action command holds the Look and Feel class name that
    // actionPerformed loads.
    _oracle = new JRadioButton("Oracle", true);
    _oracle.setActionCommand(ORACLE_DARK);
    _oracle.setMnemonic(KeyEvent.VK_O);
    _oracle.addActionListener(this);
    buttonGroup.add(_oracle);
    this.add(_oracle);

    _metal  = new JRadioButton("Metal", false);
    _metal.setActionCommand(METAL);
    _metal.setMnemonic(KeyEvent.VK_M);
    _metal.addActionListener(this);
    buttonGroup.add(_metal);
    this.add(_metal);

    _windows = new JRadioButton("Windows", false);
    _windows.setActionCommand(WINDOWS);
    _windows.setMnemonic(KeyEvent.VK_W);
    _windows.addActionListener(this);
    buttonGroup.add(_windows);
    this.add(_windows);
  }


  /**
   * Fires action event on radio button corresponding to
   * look and feel {@code laf}.
   * @throws IllegalArgumentException unsupported look and feel
   **/
  public void switchTo(String laf)
  {
    // doClick both selects the button and fires actionPerformed, so the Look and Feel is installed
    // even when that button is already selected.
    if (ORACLE_DARK.equals(laf))
    {
      _oracle.doClick();
    }
    else if (WINDOWS.equals(laf))
    {
      _windows.doClick();
    }
    else if (METAL.equals(laf))
    {
      _metal.doClick();
    }
    else
    {
      // Any other string, null included, is rejected; the comparisons are exact class names.
      throw new IllegalArgumentException("Unsupported LAF choice");
    }
  }

  // ---   ActionListener methods   ---------------------------------


  public void actionPerformed(ActionEvent evt)
  {
    // The action command is the Look and Feel class name set in the constructor.
    String laf = evt.getActionCommand();
    // The tree is only updated when the new Look and Feel was installed; on failure the previous
    // one stays active and the button selection no longer matches it.
    if (_switchTo(laf))
    {
      boolean darkLAF = ORACLE_DARK.equals(laf);
      if (darkLAF)
      {
        // need to munge these UIManager keys to let us take control
        // of the background:
        UIManager.getLookAndFeelDefaults().put("Panel.background", null);
        UIManager.getLookAndFeelDefaults().put("Panel.foreground", null);
      }

      // The component tree is refreshed only after the panel keys are cleared, so panels come up
      // without the Look and Feel's own panel colours.
      SwingUtilities.updateComponentTreeUI(_root);

      // The dark background is applied after the tree update, because that update would otherwise
      // reset it.
      if (darkLAF)
      {
        Color background = UIManager.getColor("darkLook");
        _root.setBackground(background);
        // For a frame or dialog the content pane covers the root's background, so it is coloured
        // too.
        if (_root instanceof RootPaneContainer)
        {
          ((RootPaneContainer) _root).getContentPane().setBackground(
            background);
        }
      }
    }
  }

  // ---   Private methods   ----------------------------------------

  private static boolean _switchTo(String className)
  {
    try
    {
      // The class is loaded by name, so an absent class or one that is not a LookAndFeel is
      // reported here and not thrown to the caller.
      UIManager.setLookAndFeel((LookAndFeel) Class.forName(className).
        newInstance());
      return true;
    }
    catch (Exception e)
    {
      System.err.println("couldn't set L&F to " + className);
      e.printStackTrace();
      return false;
    }
  }

  // ---   Private data members   -----------------------------------

  private Component _root;
  /**
   * Assigned nowhere in this class.
   */
  private boolean _dark;
  private JRadioButton _oracle;
  private JRadioButton _windows;
  private JRadioButton _metal;

  public static final String ORACLE_DARK = "oracle.bali.ewt.olaf.OracleLookAndFeel";
  public static final String WINDOWS = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
  public static final String METAL = "javax.swing.plaf.metal.MetalLookAndFeel";

}
