package oracle.help.htmlBrowser.print;

import ice.pilots.html4.DDocument;
import ice.pilots.html4.FontCache;
import ice.pilots.html4.ThePilot;
import ice.storm.ContentLoader;
import ice.storm.Pilot;
import ice.storm.StormBase;
import ice.storm.StormPrinter;
import ice.storm.Viewport;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterJob;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * An implementation of ICEPrintImpl that uses the java.awt.print API
 *
 * @see ICEPrintImpl
 */
public class ICEPrintImplJava2 implements ICEPrintImpl
{
//=============================================================================
// Public Constructors
//=============================================================================
    public ICEPrintImplJava2( StormBase baseIn
                            , String viewportNameIn
                            , Frame parentFrameIn )
      {
         _stormBase    = baseIn;
         _viewportName = viewportNameIn;
         _parentFrame  = parentFrameIn;
      }

//=============================================================================
// Public Methods
//=============================================================================
    
    /**
     * See ICEPrintImpl description
     * @see ICEPrintImpl
     */
    public void printURL(URL url)
      { 
         if ( url != null )
         {
            URL [] urlArray = new URL[1];
            urlArray[0]     = url;
            printURLs( urlArray );
         }
      }
    
    /**
     * See ICEPrintImpl description
     * @see ICEPrintImpl
     */
    public void printURLs(URL [] urlArray)
      {
         if (  urlArray != null
            && urlArray.length > 0 )
         {   
            _doJava2Printing( urlArray );
         }
      }

    public Printable getPrintable(URL [] urlArray)
    {
      if ( (urlArray != null) && (urlArray.length > 0) )
      {
        return new PrintableImpl(urlArray);
      }

      return null;    
    }

//=============================================================================
// Private Methods
//=============================================================================
    private void _doJava2Printing( final URL [] urlArray )
      {
         PrinterJob printJob = PrinterJob.getPrinterJob();
         PageFormat pf       = printJob.defaultPage();
         Paper paper         = pf.getPaper();
         
         double w = paper.getWidth();
         double h = paper.getHeight();
         // Insets the printable area by PAGE_MARGIN on every side; with 54 points per side on 612
         // x 792 paper this leaves 504 x 684.
         paper.setImageableArea( PAGE_MARGIN
                               , PAGE_MARGIN
                               , w - 2.0*PAGE_MARGIN
                               , h - 2.0*PAGE_MARGIN );
         pf.setPaper( paper );
         
         // The printer may adjust the requested margins, so the validated format is the one
         // actually handed to the job.
         pf = printJob.validatePage( pf );
         
         printJob.setPrintable( new PrintableImpl(urlArray),pf );
         
         // printDialog returns false when the user cancels; nothing is printed and no status
         // dialog appears.
         if ( printJob.printDialog() )
         {
            // Allow the user the possibility to cancel the print job.
            _printStatusDialog = 
               new PrintStatusDialog( _parentFrame
                                    , new CancelListener(printJob) );
            // The status dialog is shown before print() so its cancel button can call
            // PrinterJob.cancel while the job runs.
            _printStatusDialog.setVisible( true );
            
            try
            {
               // print() blocks until all pages are rendered; a cancel surfaces as a
               // PrinterAbortException, which is swallowed here.
               printJob.print();
            }
            catch ( PrinterAbortException pEx )
            {
               // Ignore the exception if the user cancels the print job.
            }
            catch ( Exception pEx )
            {
               JOptionPane.showMessageDialog( _parentFrame, pEx.toString()
                                            , null, JOptionPane.ERROR_MESSAGE );
            }
            
            _printStatusDialog.setVisible( false );
         } // end if
      }
      
//=============================================================================
// Private Classes
//=============================================================================
    //-------------------------------------------------------------------------
    // Class PrintableImpl
    //-------------------------------------------------------------------------
    private class PrintableImpl implements Printable
    { 
      public PrintableImpl( URL[] urlArray  )
      {
        _urls           = urlArray;
        _lastPageIndex  = -1;
        _lastURLIndex   = -1;
        _lastPageTitle  = null;
      }

      public int print(Graphics g, PageFormat pf, int pageIndex)
      {
            // Font measurement during layout and painting uses the printer Graphics; it is cleared
            // again on both return paths.
            FontCache.setPrintGraphics( g );
            
            StormPrinter currentPrinter = _getStormPrinter( pf, pageIndex );
            
            // Recorded after the lookup, so a repeat call for the same index reuses the printer
            // already laid out for that page.
            _lastPageIndex = pageIndex;
            
            if ( currentPrinter != null )
            {
                  Graphics2D g2 = (Graphics2D)g;
                  // Moves the origin to the imageable corner, then scales by _printScale so
                  // content is printed at 75 percent size.
                  g2.translate(pf.getImageableX(), pf.getImageableY());
                  g2.scale(_printScale,  _printScale);
             
               currentPrinter.printPage( g );
               
               FontCache.setPrintGraphics( null );
               return Printable.PAGE_EXISTS;
            }
            
            FontCache.setPrintGraphics( null );
            return Printable.NO_SUCH_PAGE;
      }
      
      //------------------------------------------------------------------------
      // Method: _getStormPrinter
      // 
      // Purpose: This method permits the print method above to avoid knowing
      //          anything about documents and how the storm printer works.
      //          This method maintains members, and returns a StormPrinter
      //          object for use in the above print method.
      //
      // Return value: Null if there is no more document to be printed and
      //               non-null otherwise
      //
      //------------------------------------------------------------------------
      private StormPrinter _getStormPrinter( PageFormat pformatIn
                                           , int pageIndex )
      {
            // -> is the pageIndex the same as the last one.  If so, then
            //    return the current storm printer object
            // 
            // -> Don't have an existing storm printer object
            // -> Have an existing storm printer object, but it has run out
            //    of pages
            //    - get the next document
            //      - if the document is non-null, create a storm printer
            //        for it
            //      - if the storm printer is non-null, set its page size
            //        and fall through
            //
            //    - otherwise set the storm printer member to null -- there are 
            //      no more documents
            
            if ( pageIndex == _lastPageIndex ) 
            {
               return _stormPrinter;
            }
         

            String title = null;
            
            // Loops until a printer has a page laid out, skipping null URLs and documents that
            // yield no printer or no pages.
            while (   _stormPrinter == null
                   || _stormPrinter.layoutNextPage() == false)
            { 
               // The current storm printer (if any) has no more pages,
               // so drop it and move on to the next document.
               
               _stormPrinter = null;
               
               // We have reached the end of all the documents, if the last
               // URL index is greater or equal to the number of URLs.
               
               _lastURLIndex++;
               
               // Past the last URL, _stormPrinter stays null, so print reports NO_SUCH_PAGE and
               // the job ends.
               if (_lastURLIndex >= _urls.length)
               {
                  // There are no more documents to print.
                  break;
               }
               
               URL documentToLoad = _urls[ _lastURLIndex ];
               
               if ( documentToLoad != null )
               {
                  ContentLoader contentLoader = new ContentLoader(documentToLoad, "text/html" );
                  // The document is rendered completely into the named viewport before a printer
                  // is created from that viewport's pilot.
                  _stormBase.renderContentFully(contentLoader,_viewportName);
                  
                  Viewport view = _stormBase.findViewportByName( _viewportName );
                  Pilot pilot = view.getPilot();
                  
                  if ( pilot != null )
                  {
                     _stormPrinter = pilot.createPrinter();
                     
                     if ( _stormPrinter != null )
                     {
                        if ( pilot instanceof ThePilot )
                        { 
                           ThePilot tPilot = (ThePilot)pilot;
                           DDocument doc = tPilot.getDocument();
                           title = doc.getTitle();
                        }
                        
                        if ( title != null )
                        {
                           if ( _printStatusDialog != null )
                            _printStatusDialog.setStatusLabel( title );
                        }
                        
                        // Page size is the imageable area divided by the scale, so after scaling
                        // by 0.75 the layout fills the page; 504 points wide gives 672 layout
                        // units.
                        _stormPrinter.setPageSize( (int)(pformatIn.getImageableWidth()  / _printScale)
                                                  ,(int)(pformatIn.getImageableHeight() / _printScale) );

                     }
                  }
               }
            }
            
            return _stormPrinter;
      }
    
      private int _lastPageIndex = -1;
      private String _lastPageTitle = null;
      private int _lastURLIndex = -1;
      /**
       * Must match the scale applied in print, or layout size and printed size would disagree.
       */
      private float _printScale = .75f;     
      
      private StormPrinter _stormPrinter = null;            
      private URL[] _urls;
    
      
    }//end class PrintableImpl
    
    //-------------------------------------------------------------------------
    // Class CancelListener
    //-------------------------------------------------------------------------
    private class CancelListener implements ActionListener
      {   
         public CancelListener( PrinterJob printJobIn )
          {
            _printJob = printJobIn;
          }
         
         public void actionPerformed(ActionEvent e)
          {
            _printJob.cancel();
          }
          
         private PrinterJob _printJob;
      }
      
//=============================================================================
// Private Members
//=============================================================================
    private StormBase _stormBase        = null;
    private String    _viewportName     = null;
    private Frame     _parentFrame      = null;
    
    private PrintStatusDialog _printStatusDialog = null;
    private static double     PAGE_MARGIN        = 54.0;
}
