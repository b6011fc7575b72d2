package oracle.help.htmlBrowser.print;

import java.awt.print.Printable;
import java.net.URL;

/**
 * Prints HTML pages given by URL.
 */
public interface ICEPrintImpl
{
    /**
     * Prints one page; a null URL prints nothing.
     */
    public void printURL(URL url);

    /**
     * Asks the user for a printer and prints the pages one after the other as a single job.
     */
    public void printURLs(URL [] urlArray);

    /**
     * Returns a Printable that paints the pages of each URL in turn, or null when there are no
     * URLs.
     */
    public Printable getPrintable(URL [] urlArray);
}
