/*
 * Reads a help set file into a book while the constructor runs, filling the title, window types,
 * home id, sections, views and id map from the children of the helpset element, and reading each
 * sub help set recursively as another HelpSet. The getters for sections, window types and views
 * merge this set's entries with those of each sub help set, own entries first and then depth
 * first, and mapIDToURL searches in the same order.
 */
package oracle.help.library.helpset;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import oracle.help.common.View;
import oracle.help.common.WindowToolbar;
import oracle.help.common.WindowType;
import oracle.help.common.xml.ParserFactory;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParseException;
import oracle.help.library.Book;

/**
 * A book read from a help set file (.hs): &lt;helpset&gt; with a title, window types, maps,
 * links, views and sub help sets. The views, window types, sections and map ids of the sub help
 * sets are the help set's too.
 */
public class HelpSet extends Book
{
  public HelpSet(URL url) throws IOException
  {
    // The title stays null until a title element is read; without one, getBookTitle returns null.
    super(null);
    _url = url;
    InputStream in = url.openStream();
    XMLNode node;
    // The finally block closes the stream even when parsing throws; the nodes are walked only
    // afterwards.
    try
    {
      node = ParserFactory.createParser(in).getRoot().getFirstChild();
    }
    finally
    {
      in.close();
    }
    // A root with any name other than helpset, ignoring case, or an empty document ends the
    // constructor with XMLParseException.
    if (node == null || !node.getTokenValue().equalsIgnoreCase("helpset"))
      throw new XMLParseException("Toplevel tag is not helpset: " + url);
    // The parent directory of the file's path, handed to each section; map, view and sub help set
    // locations are resolved against url instead.
    String dir = new File(url.getPath()).getParent();

    for (node = node.getFirstChild(); node != null; node = node.getNextSibling())
    {
      String tag = node.getTokenValue().toLowerCase();
      if (tag.equals("title"))
        setBookTitle(node.getText());
      else if (tag.equals("wintype"))
        _windowTypes.add(_readWindowType(node));
      else if (tag.equals("maps") || tag.equals("links"))
      {
        for (XMLNode ref = node.getFirstChild(); ref != null; ref = ref.getNextSibling())
        {
          // A later homeid replaces an earlier one; every other child of maps or links becomes a
          // section of that kind.
          if (ref.getTokenValue().equalsIgnoreCase("homeid"))
            _homeID = ref.getText();
          else
          {
            HelpSetSection section = _addSection(tag.equals("maps") ? HelpSetSection.MAPS
                                                                    : HelpSetSection.LINKS, dir, ref);
            // Only maps are loaded, relative to this file; an id seen again overwrites the earlier
            // URL because loadMap puts every entry into one map.
            if (tag.equals("maps"))
              loadMap(new URL(url, section.getDataLocationString()));
          }
        }
      }
      else if (tag.equals("view"))
        _readView(_addSection(HelpSetSection.VIEW, dir, null), node);
      else if (tag.equals("subhelpset"))
      {
        HelpSetSection section = _addSection(HelpSetSection.SUBHELPSET, dir, node);
        // The sub help set is read completely here, and an IOException from it aborts this
        // constructor; its section sits in this list, its own sections in the sub help set.
        _subHelpSets.add(new HelpSet(new URL(url, section.getDataLocationString())));
      }
    }
  }

  public String getHomeID()
  {
    return _homeID;
  }

  /**
   * The sections of this help set followed by those of its sub help sets.
   */
  public HelpSetSection[] getHelpSetSections()
  {
    // Example: sections A and B here and a sub help set holding C and D give A, B, C, D; deeper
    // levels nest the same way.
    ArrayList all = new ArrayList(_sections);
    for (int i = 0; i < _subHelpSets.size(); i++)
      all.addAll(Arrays.asList(((HelpSet)_subHelpSets.get(i)).getHelpSetSections()));
    return (HelpSetSection[])all.toArray(new HelpSetSection[all.size()]);
  }

  public WindowType[] getWindowTypes()
  {
    ArrayList all = new ArrayList(_windowTypes);
    for (int i = 0; i < _subHelpSets.size(); i++)
      all.addAll(Arrays.asList(((HelpSet)_subHelpSets.get(i)).getWindowTypes()));
    return (WindowType[])all.toArray(new WindowType[all.size()]);
  }

  public View[] getViews()
  {
    ArrayList all = new ArrayList(Arrays.asList(super.getViews()));
    for (int i = 0; i < _subHelpSets.size(); i++)
      all.addAll(Arrays.asList(((HelpSet)_subHelpSets.get(i)).getViews()));
    return (View[])all.toArray(new View[all.size()]);
  }

  public URL mapIDToURL(String id)
  {
    // Own map first; the loop stops at the first sub help set that maps the id, so earlier sub
    // help sets win.
    URL url = super.mapIDToURL(id);
    for (int i = 0; url == null && i < _subHelpSets.size(); i++)
      url = ((HelpSet)_subHelpSets.get(i)).mapIDToURL(id);
    return url;
  }

  /**
   * A section with the location and class attributes of ref, when given.
   */
  private HelpSetSection _addSection(String identifier, String dir, XMLNode ref)
  {
    HelpSetSection section = new HelpSetSection(this, dir);
    section.setIdentifier(identifier);
    if (ref != null)
    {
      section.setDataLocationString(ref.getTokenProperty("location"));
      section.setClassAttribute(ref.getTokenProperty("class"));
    }
    _sections.add(section);
    return section;
  }

  private void _readView(HelpSetSection section, XMLNode node) throws IOException
  {
    // A repeated tag overwrites the earlier value; unknown tags are ignored.
    for (node = node.getFirstChild(); node != null; node = node.getNextSibling())
    {
      String tag = node.getTokenValue().toLowerCase();
      if (tag.equals("name"))
        section.setViewName(node.getText());
      else if (tag.equals("label"))
      {
        section.setViewLabel(node.getText());
        section.setLabelImageString(node.getTokenProperty("image"));
      }
      else if (tag.equals("title"))
      {
        section.setViewTitle(node.getText());
        section.setTitleImageString(node.getTokenProperty("image"));
      }
      else if (tag.equals("type"))
        section.setTypeClass(node.getText());
      else if (tag.equals("data"))
      {
        section.setDataLocationString(node.getText());
        section.setEngineClass(node.getTokenProperty("engine"));
        section.setClassAttribute(node.getTokenProperty("class"));
      }
    }
    // Data resolves against the help set file; a view without data gets a null URL.
    URL data = (section.getDataLocationString() != null)
               ? new URL(_url, section.getDataLocationString()) : null;
    addView(new View(this, section.getViewName(), section.getTypeClass(), section.getViewLabel(),
                     section.getViewTitle(), section.getEngineClass(), data));
  }

  private WindowType _readWindowType(XMLNode node)
  {
    WindowType type = new WindowType(this);
    // Only default="true", ignoring case, marks the default window type; a missing or other value
    // gives false.
    type.setDefault("true".equalsIgnoreCase(node.getTokenProperty("default")));
    for (node = node.getFirstChild(); node != null; node = node.getNextSibling())
    {
      // Sizes and positions stay strings; the toolbar text is read as unsigned hex, so ff gives
      // 255, and bad hex throws NumberFormatException out of the constructor.
      String tag = node.getTokenValue().toLowerCase();
      String text = node.getText();
      if (tag.equals("name"))
        type.setName(text);
      else if (tag.equals("title"))
        type.setTitle(text);
      else if (tag.equals("height"))
        type.setHeight(text);
      else if (tag.equals("width"))
        type.setWidth(text);
      else if (tag.equals("x"))
        type.setX(text);
      else if (tag.equals("y"))
        type.setY(text);
      else if (tag.equals("textfg"))
        type.setTextFG(_parseColor(text));
      else if (tag.equals("linkfg"))
        type.setLinkFG(_parseColor(text));
      else if (tag.equals("bg"))
        type.setPageBG(_parseColor(text));
      else if (tag.equals("toolbar"))
        type.setToolbar(new WindowToolbar(Integer.parseUnsignedInt(text, 16)));
    }
    return type;
  }

  /**
   * A colour as six hex digits, with or without a leading '#'.
   */
  private static Color _parseColor(String text)
  {
    // Example: #ff0000 drops the '#', parses to 16711680, and Color reads red 255, green 0, blue 0
    // from its low 24 bits; null or non-hex text throws.
    return new Color(Integer.parseInt(text.startsWith("#") ? text.substring(1) : text, 16));
  }

  private URL _url;
  private String _homeID;
  private ArrayList _sections = new ArrayList();
  private ArrayList _windowTypes = new ArrayList();
  private ArrayList _subHelpSets = new ArrayList();
}
