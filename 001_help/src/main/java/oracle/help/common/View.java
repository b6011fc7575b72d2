package oracle.help.common;

import java.net.URL;

import oracle.help.engine.DataEngine;
import oracle.help.library.Book;

/**
 * One view of a book: the navigator type that shows it, and the data file that the data engine
 * named for it turns into the view's data on first use.
 */
public class View
{
  public View(Book book, String name, String type, String label, String title,
              String engineClass, URL dataURL)
  {
    _book = book;
    _name = name;
    _type = type;
    _label = label;
    _title = title;
    _engineClass = engineClass;
    _dataURL = dataURL;
  }

  public Book getBook()
  {
    return _book;
  }

  public String getName()
  {
    return _name;
  }

  /**
   * The class name of the navigator that shows this view.
   */
  public String getType()
  {
    return _type;
  }

  public String getLabel()
  {
    return _label;
  }

  public String getTitle()
  {
    return _title;
  }

  public String getEngineClass()
  {
    return _engineClass;
  }

  public URL getDataURL()
  {
    return _dataURL;
  }

  /**
   * The object the data engine makes from the data file, made on the first call. A view whose
   * data cannot be made reports it and gives null.
   */
  public synchronized Object getViewData()
  {
    // The method is synchronized, so concurrent first calls load the data only once.
    if (!_dataLoaded)
    {
      // The flag is set before loading, so a failed load is not tried again. Later calls give null
      // without a new report.
      _dataLoaded = true;
      try
      {
        // The engine class must implement DataEngine and have a public no-argument constructor.
        // Otherwise the exception is reported and the data stays null.
        DataEngine engine = (DataEngine)Class.forName(_engineClass).getDeclaredConstructor().newInstance();
        // The data URL's text serves as the data file's unique identifier. A null data URL fails
        // here and is reported like any other failure.
        _viewData = engine.createDataObject(this, _dataURL.toString(), _dataURL, null);
      }
      catch (Exception e)
      {
        System.err.println("Cannot load the data of view " + _name + " (" + _dataURL + "): " + e);
      }
    }
    return _viewData;
  }

  private Book _book;
  private String _name;
  private String _type;
  private String _label;
  private String _title;
  private String _engineClass;
  private URL _dataURL;
  private Object _viewData;
  private boolean _dataLoaded;
}
