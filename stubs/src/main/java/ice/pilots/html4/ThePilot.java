// Stand-in for the HTML renderer's HTML pilot (ice.pilots.html4.ThePilot): a Swing HTML document
// that lays itself out into printed pages.
package ice.pilots.html4;

import ice.storm.Pilot;
import ice.storm.StormPrinter;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;

public class ThePilot extends Pilot
{
  /** The pilot of the document the pane shows now. */
  public ThePilot(JEditorPane pane)
  {
    _kit = pane.getEditorKit();
    _document = pane.getDocument();
    _doc = new DDocument(_document);
  }

  public DDocument getDocument()
  {
    return _doc;
  }

  public StormPrinter createPrinter()
  {
    return new Printer();
  }

  /** Lays the document out in a pane of its own, so the pane on screen is left alone. */
  private class Printer implements StormPrinter
  {
    Printer()
    {
      _pane.setEditorKit((EditorKit)_kit.clone());
      _pane.setDocument(_document);
    }

    public void setPageSize(int width, int height)
    {
      _pageHeight = height;
      _pane.setSize(width, Short.MAX_VALUE);
      _pane.setSize(width, _pane.getPreferredSize().height);
      _top = -1;
      _bottom = 0;
    }

    public boolean layoutNextPage()
    {
      int height = _pane.getHeight();
      if (_top >= 0 && _bottom >= height)
        return false;
      _top = _bottom;
      _bottom = Math.min(_top + _pageHeight, height);
      if (_bottom < height)
      {
        // End the page above a line the page edge would cut through.
        try
        {
          Rectangle2D line = _pane.modelToView2D(_pane.viewToModel2D(new Point(0, _bottom)));
          if (line != null && line.getY() > _top && line.getMaxY() > _bottom)
            _bottom = (int)line.getY();
        }
        catch (BadLocationException e)
        {
        }
      }
      return true;
    }

    public void printPage(Graphics g)
    {
      Graphics2D pg = (Graphics2D)g.create();
      pg.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      pg.clipRect(0, 0, _pane.getWidth(), _bottom - _top);
      pg.translate(0, -_top);
      _pane.print(pg);
      pg.dispose();
    }

    private JEditorPane _pane = new JEditorPane()
    {
      // Laid out with the fractional glyph widths printPage paints with, so scaled text keeps
      // to its layout.
      public FontMetrics getFontMetrics(Font font)
      {
        return _MEASURE.getFontMetrics(font);
      }
    };
    private int _pageHeight;
    private int _top;
    private int _bottom;
  }

  private static final Graphics2D _MEASURE =
    new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
  static
  {
    _MEASURE.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
  }

  private EditorKit _kit;
  private Document _document;
  private DDocument _doc;
}
