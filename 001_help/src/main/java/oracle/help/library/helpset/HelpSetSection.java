package oracle.help.library.helpset;

/**
 * One entry of a help set file as written there: a view, a map or link reference, or a sub help
 * set. The identifier is one of the constants below, so it can be compared by identity.
 */
public class HelpSetSection
{
  /**
   * HelpSet passes these very strings, so a section's identifier can be compared with ==.
   */
  public static final String VIEW = "view";
  public static final String MAPS = "maps";
  public static final String LINKS = "links";
  public static final String SUBHELPSET = "subhelpset";

  /**
   * @param helpSet the help set the section belongs to, or null for a new one
   * @param baseDir the directory its locations are relative to; locations are kept as written
   */
  public HelpSetSection(HelpSet helpSet, String baseDir)
  {
    _helpSet = helpSet;
  }

  /**
   * Null for a section made for a new help set.
   */
  public HelpSet getHelpSet() { return _helpSet; }

  public String getIdentifier() { return _identifier; }
  public void setIdentifier(String identifier) { _identifier = identifier; }

  public String getViewName() { return _viewName; }
  public void setViewName(String viewName) { _viewName = viewName; }

  public String getViewLabel() { return _viewLabel; }
  public void setViewLabel(String viewLabel) { _viewLabel = viewLabel; }

  public String getViewTitle() { return _viewTitle; }
  public void setViewTitle(String viewTitle) { _viewTitle = viewTitle; }

  /**
   * The image attributes are stored as written and are not resolved; they are null when the
   * attribute is absent.
   */
  public String getLabelImageString() { return _labelImage; }
  public void setLabelImageString(String image) { _labelImage = image; }

  public String getTitleImageString() { return _titleImage; }
  public void setTitleImageString(String image) { _titleImage = image; }

  /** The navigator class of a view. */
  public String getTypeClass() { return _typeClass; }
  public void setTypeClass(String typeClass) { _typeClass = typeClass; }

  /** The data engine class of a view. */
  public String getEngineClass() { return _engineClass; }
  public void setEngineClass(String engineClass) { _engineClass = engineClass; }

  /** The wizard's display names for the type and engine. */
  public String getDescriptiveTypeName() { return _typeName; }
  /**
   * HelpSet never sets the descriptive names, so they are null for sections it reads.
   */
  public void setDescriptiveTypeName(String name) { _typeName = name; }

  public String getDescriptiveEngineName() { return _engineName; }
  public void setDescriptiveEngineName(String name) { _engineName = name; }

  /** The data file of a view, or the location of a map, link or sub help set. */
  public String getDataLocationString() { return _dataLocation; }
  public void setDataLocationString(String location) { _dataLocation = location; }

  /** The class attribute of the data, map, link or sub help set element. */
  public String getClassAttribute() { return _classAttribute; }
  public void setClassAttribute(String classAttribute) { _classAttribute = classAttribute; }

  private HelpSet _helpSet;
  /**
   * Every field stays null until its setter is called.
   */
  private String _identifier;
  private String _viewName;
  private String _viewLabel;
  private String _viewTitle;
  private String _labelImage;
  private String _titleImage;
  private String _typeClass;
  private String _engineClass;
  private String _typeName;
  private String _engineName;
  private String _dataLocation;
  private String _classAttribute;
}
