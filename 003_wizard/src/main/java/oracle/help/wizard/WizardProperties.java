package oracle.help.wizard;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.help.common.WindowCoordinate;
import oracle.help.common.WindowToolbar;
import oracle.help.common.WindowType;
import oracle.help.common.util.Canonicalizer;
import oracle.help.library.helpset.HelpSet;
import oracle.help.library.helpset.HelpSetSection;

/**
 * Holds a helpset's sections, window types, title, home ID and wizard settings. The settings are
 * saved into the same .hs file as property lines after the closing helpset element, and are read
 * back by scanning that file line by line.
 */
class WizardProperties {
    // Some of these just aren't used right now.
    public static final String          WIZARD_PROP_IDENTIFIER        = "OHJ_WIZARD_PROPERTY";
    
    public static final String          WIZARD_KEY_TOOL               = "SOURCE_TOOL";
    public static final String          WIZARD_KEY_BROWSER            = "TARGET_BROWSER";
    public static final String          WIZARD_KEY_SUBDIR             = "INCLUDE_SUBDIR";
    public static final String          WIZARD_KEY_SEARCH             = "GENERATE_SEARCH";
    public static final String          WIZARD_KEY_SEARCH_CASE        = "SEARCH_CASE";
    public static final String          WIZARD_KEY_SEARCH_NUMBER      = "SEARCH_NUMBER";
    public static final String          WIZARD_KEY_SEARCH_ENCODING    = "SEARCH_ENCODING";
    public static final String          WIZARD_KEY_MAP_OPTION         = "MAP_OPTION";
    public static final String          WIZARD_KEY_MAP_INCLUDE        = "MAP_INCLUDE";
    public static final String          WIZARD_KEY_MAP_ALI            = "MAP_ALI";
    public static final String          WIZARD_KEY_BASENAME           = "FILE_BASENAME";
    public static final String          WIZARD_KEY_BACKUP_FILES       = "BACKUP_FILES";
    public static final String          WIZARD_KEY_POPUP_OPTION       = "POPUP_OPTION";
    public static final String          WIZARD_KEY_ALINK_OPTION       = "ALINK_OPTION";
    
    public static final String          WIZARD_VALUE_TOOL_ROBOHTML_HTMLHELP =
                                          "RoboHTML 2000 -- HTMLHelp";
    public static final String          WIZARD_VALUE_TOOL_ROBOHTML_JAVAHELP =
                                          "RoboHTML 2000 -- JavaHelp";
    public static final String          WIZARD_VALUE_TOOL_QUADRALAY_WEBWORKS =
                                          "Quadralay WebWorks";

    public static final String          WIZARD_VALUE_BROWSER_ICEBROWSER =
                                          "ICE Browser 5.0 (default)";

    public static final String          WIZARD_VALUE_MAP_INCLUDE      = "INCLUDE";
    public static final String          WIZARD_VALUE_MAP_CREATE_ALI   = "CREATE_ALI";
    public static final String          WIZARD_VALUE_MAP_CREATE_META  = "CREATE_META";
    public static final String          WIZARD_VALUE_MAP_NONE         = "NONE";

    public static final String          WIZARD_VALUE_POPUP_DELETE     = "DELETE";
    public static final String          WIZARD_VALUE_POPUP_CONVERT    = "CONVERT";

    public static final String          WIZARD_VALUE_ALINK_DELETE     = "DELETE";
    public static final String          WIZARD_VALUE_ALINK_CONVERT    = "CONVERT";
    public static final String          WIZARD_VALUE_ALINK_HARDCODE   = "HARDCODE";

    public static final String          HELPSET_VIEW_IDENTIFIER            = "view";
    public static final String          HELPSET_MAP_IDENTIFIER             = "maps";
    public static final String          HELPSET_LINK_IDENTIFIER            = "links";
    public static final String          HELPSET_SUBHELPSET_IDENTIFIER      = "subhelpset";
    
    public static final String          WIZARD_GENERATED_SEARCH_NAME  = "OHJ_WIZARD_GENERATED_SEARCH";
    
    public static final String          HELPSET_TYPE_ORACLE_SEARCH    = "oracle.help.navigator.searchNavigator.SearchNavigator";
    public static final String          HELPSET_ENGINE_ORACLE_SEARCH  = "oracle.help.engine.SearchEngine";
    
    public static final String          OPEN   = "<";
    public static final String          CLOSE  = ">";
    public static final String          SLASH  = "/";
    public static final String          INDENT = "   ";
    public static final String          SPACE  = " ";
    public static final String          EQUALS = "=";
    public static final String          QUOTE  = "\"";
    public static final String          QUEST  = "?";
    public static final String          XML    = "xml";
    public static final String          TRUE   = "TRUE";
    public static final String          FALSE  = "FALSE";
    public static final String          COMMENT= "!";
        
    /**
     * Default constructor.
     */
    public WizardProperties() {
      resetState();
    }
    
    /**
     * Loads this WizardProperties instance's data from the specified file.
     * 
     * @param helpsetFile The helpset file to load information from.
     * @throws IOException If an error occurs reading from the helpset file.
     */
    public void loadProperties(File helpsetFile) throws IOException {
      // Reset this instance's state
      resetState();
 
      HelpSet helpSet = null;
      File    tempFile;

      // Create a HelpSet instance for the file
      try {
        // Both path forms become a file URL with a slash after the scheme. For example,
        // "/docs/book.hs" gives "file:/docs/book.hs", and "C:\docs\book.hs" gives
        // "file:/C:\docs\book.hs" before separators are fixed.
        String  fileName    = helpsetFile.getAbsolutePath();
        tempFile    = new File(fileName);
      
        if (fileName.charAt(0) == '/') {
          fileName = ("file:" + fileName);
        } else {
          fileName = ("file:/" + fileName);
        }

        fileName = Canonicalizer.fixSeparators(fileName);

        helpSet = new HelpSet(new URL(fileName));
      } catch (Exception ex) {
        // Any failure to build the URL or parse the helpset is rethrown as an IOException. State
        // was already reset, so this leaves an empty instance.
        throw new IOException("Error Loading HelpSet:  " + ex.getMessage());
      }

      // If a HelpSet was succesfully loaded, get out any information
      if (helpSet != null) {
        HelpSetSection[]  helpSetSections = helpSet.getHelpSetSections();

        _helpSetTitle = helpSet.getBookTitle();
        _homeID       = helpSet.getHomeID();

        _helpSetFile = tempFile;
        _helpSetDir  = tempFile.getParent();

        if (helpSetSections != null) {
          for (int i=0; i<helpSetSections.length; i++) {
            HelpSetSection  sect = helpSetSections[i];

            // Only sections owned by this helpset are kept. Sections from other helpsets reachable
            // through it are skipped, so saving does not copy them into this file.
            if (sect.getHelpSet() == helpSet) {
              _helpSetSections.addElement(sect);
            }
          }
        }

        WindowType[]  windowTypes = helpSet.getWindowTypes();

        if (windowTypes != null) {
          for (int i=0; i<windowTypes.length; i++) {
            WindowType  windowType = windowTypes[i];

            // Same ownership rule as for the sections above.
            if (windowType.getBook() == helpSet) {
              _windowTypes.addElement(windowType);
            }
          }
        }
      }

      // Read the property list from the helpset file
      if (tempFile != null) {
        try {
          // The file is read a second time because wizard properties are not part of the parsed
          // helpset. If this read fails partway, the lines read so far stay in the property list.
          BufferedReader  input = new BufferedReader(new FileReader(tempFile));

          try {
            _loadPropertyList(input);
          } finally {
            input.close();
          }
        } catch (Exception ex) {
          throw new IOException("Error Loading Wizard Properties:  " + ex.getMessage());
        }
      }
    }
    
    /**
     * Gets the File that was used to load this instance.
     * 
     * @return The File that was used to load this instance.
     */
    public File getHelpSetFile() {
      return _helpSetFile;
    }
    
    /**
     * Resets this WizardProperties instance's data.
     */
    public void resetState() {
      // Every collection and field is replaced, so a reload never mixes old and new data.
      _propertyList = new Hashtable();

      _helpSetSections = new Vector();
      _windowTypes = new Vector();

      _homeID = null;
      _helpSetDir = null;
      _helpSetTitle = null;

      _helpSetFile = null;
    }

    /**
     * Saves this WizardProperties instance's information to the appropriate
     * helpset file, making a backup copy as necessary.
     * 
     * @throws IOException If an I/O error occurs while writing out the file.
     */
    public void saveProperties() throws IOException {
      PrintWriter       output  = null;

      // The base name and helpset directory must be set before saving. A base name of "book"
      // writes "book.hs" in that directory, and a backup is named "book.hs.BAK".
      String            fileString = getWizardProperty(WIZARD_KEY_BASENAME) + ".hs";
      String            helpSetPath = Canonicalizer.appendFileToPath(getHelpSetDir(), fileString);
      File              helpSetFile = new File(helpSetPath);
        
      if (helpSetFile.exists() && TRUE.equals(getWizardProperty(WizardProperties.WIZARD_KEY_BACKUP_FILES))) {
        // An existing file is moved aside, over any older backup, before the writer below creates
        // a new one at the same path; a failed move stops the save. Without the backup setting,
        // the existing file is overwritten in place.
        Files.move(helpSetFile.toPath(), new File(helpSetPath + ".BAK").toPath(),
                   StandardCopyOption.REPLACE_EXISTING);
        helpSetFile = new File(helpSetPath);
      }
      
      output = new PrintWriter(new BufferedWriter(new FileWriter(helpSetFile)));
      try {
        output.println(OPEN + QUEST + XML + SPACE + QUEST + CLOSE);
        
        // The loader scans every line, so it finds the property lines even though they follow the
        // helpset content.
        _writeHelpSet(output);
        _writePropertyList(output);
        
        output.flush();
      } finally {
        output.close();
      }

      // PrintWriter keeps write errors to itself, so they are asked for here.
      if (output.checkError()) {
        throw new IOException("Error Saving HelpSet:  could not write " + helpSetFile);
      }
    }

    /**
     * Sets the value for the specified wizard property.
     * 
     * @param key The Key associated with the desired property.
     * @param value The Value that the specified property is to be set to.
     */
    public void setWizardProperty(String key, String value) {
      // Hashtable rejects null keys and values, so neither may be null here.
      _propertyList.put(key, value);
    }

    /**
     * Gets the wizard property value that is associated with the specified
     * key.
     * 
     * @param key The key to get a value for.
     * @return The value, if any, that is associated with the specified key.
     */
    public String getWizardProperty(String key) {
      // Returns null for a key that was never set. Only Strings are ever stored as values.
      String    result = null;
      Object    resultObject = _propertyList.get(key);

      if (resultObject != null) {
        result = (String)resultObject;
      }

      return result;
    }
    
    /**
     * Adds a helpsetsection to this instance.
     * 
     * @param section The section to add to this instance.
     */
    public void addHelpSetSection(HelpSetSection section) {
      // Null sections and sections already present (by equals) are ignored.
      if (section != null && _helpSetSections.contains(section) == false) {
        _helpSetSections.addElement(section);
      }
    }
    
    /**
     * Gets all of the helpset sections that belong to this instance.
     * 
     * @return All of the helpset sections that belong to this instance.
     */
    public HelpSetSection[] getHelpSetSections() {
      // Returns null rather than an empty array when there are no sections, so callers must check
      // for null.
      HelpSetSection    array[] = null;

      if (_helpSetSections.size() > 0) {
        array = new HelpSetSection[_helpSetSections.size()];
        _helpSetSections.copyInto(array);
      }

      return array;
    }
    
    /**
     * Gets the helpsetsections that have the specified identifier.
     * 
     * @param identifier The identifier to look for.
     * @return The helpsetsections that have the specified identifier.
     */
    public HelpSetSection[] getHelpSetSectionsByID(String identifier) {
      // The identifier must not be null, and sections with a null identifier never match. The
      // result keeps the stored order and is null when nothing matches.
      Vector            sections  = new Vector();
      HelpSetSection    array[]   = null;

      for (int i=0; i<_helpSetSections.size(); i++) {
        HelpSetSection  sect = (HelpSetSection)_helpSetSections.elementAt(i);

        if (identifier.equals(sect.getIdentifier())) {
          sections.addElement(sect);
        }
      }

      if (sections.size() > 0) {
        array = new HelpSetSection[sections.size()];
        sections.copyInto(array);
      }

      return array;
    }

    /**
     * Removes the specified helpset section from this instance.
     * 
     * @param section The section to remove.
     */
    public void removeHelpSetSection(HelpSetSection section) {
      if (_helpSetSections.contains(section)) {
        _helpSetSections.removeElement(section);
      }
    }

    /**
     * Adds a window type to this instance.
     * 
     * @param windowType The window type to add to this instance.
     */
    public void addWindowType(WindowType windowType) {
      if (windowType != null && _windowTypes.contains(windowType) == false) {
        _windowTypes.addElement(windowType);
      }
    }

    /**
     * Gets an array of all of the window types that belong to this instance.
     * 
     * @return An array of all of the window types that belong to this instance.
     */
    public WindowType[] getWindowTypes() {
      // Returns null when there are no window types, the same as getHelpSetSections.
      WindowType    array[] = null;

      if (_windowTypes.size() > 0) {
        array = new WindowType[_windowTypes.size()];
        _windowTypes.copyInto(array);
      }

      return array;
    }

    /**
     * Removes the specified window type from this instance.
     * 
     * @param windowType The window type to remove from this instance.
     */
    public void removeWindowType(WindowType windowType) {
      if (_windowTypes.contains(windowType)) {
        _windowTypes.removeElement(windowType);
      }
    }
    
    /**
     * Gets the directory where all of the helpset-related files are stored.
     *
     * @return The directory where all of the helpset-related files are stored.
     */
    public String getHelpSetDir() {
        return _helpSetDir;
    }
    
    /**
     * Sets the helpset directory.
     * 
     * @param helpSetDir The new value for the helpset directory.
     */
    public void setHelpSetDir(String helpSetDir) {
        _helpSetDir = helpSetDir;
    }
    
    /**
     * Gets the title of the helpset.
     * 
     * @return The title of the helpset.
     */
    public String getHelpSetTitle() {
        return _helpSetTitle;
    }

    /**
     * Sets the helpset title.
     * 
     * @param helpSetTitle The new value for the helpset title.
     */
    public void setHelpSetTitle(String helpSetTitle) {
        _helpSetTitle = helpSetTitle;
    }
    

    // Ensures that all of the helpset sections that the wizard uses as
    // defaults are present in the appropriate ways.
    private void _generateRequestedSections() {        
        // Handle creating/deleting/updating the Map section
        
        HelpSetSection[]  mapSections = getHelpSetSectionsByID(HELPSET_MAP_IDENTIFIER);
        // Only the first map section is updated; any others stay as loaded.
        HelpSetSection    mapSection = (mapSections != null ? mapSections[0] : null);
        
        if (mapSection == null) {
            // A new section has no data location until one of the options below sets one. The map
            // writer skips sections that have no data location.
            mapSection = new HelpSetSection(null, getHelpSetDir());
            mapSection.setIdentifier(HELPSET_MAP_IDENTIFIER);

            addHelpSetSection(mapSection);
        }
        
        String      mapOption = getWizardProperty(WIZARD_KEY_MAP_OPTION);
        
        // Point the map section at the file matching the chosen map option.
        if (WIZARD_VALUE_MAP_INCLUDE.equals(mapOption)) {
            mapSection.setDataLocationString(getWizardProperty(WIZARD_KEY_MAP_INCLUDE));
        }
        else if (WIZARD_VALUE_MAP_CREATE_ALI.equals(mapOption)) {
            mapSection.setDataLocationString(getWizardProperty(WIZARD_KEY_MAP_ALI));
        }
        else if (WIZARD_VALUE_MAP_CREATE_META.equals(mapOption)) {
            String    baseName = getWizardProperty(WIZARD_KEY_BASENAME);
            
            // A base name of "book" points the map at "book.map".
            mapSection.setDataLocationString(baseName + ".map");
        }
        else if (WIZARD_VALUE_MAP_NONE.equals(mapOption)) {
            removeHelpSetSection(mapSection);
        }
        
        // generate the search for this helpset, if required
        
        HelpSetSection[]  viewSections = getHelpSetSectionsByID(HELPSET_VIEW_IDENTIFIER);
        HelpSetSection    searchSection = null;
  
        if (viewSections != null) {
            // The generated search view is recognised by both its type class and the fixed view
            // name. Views that differ in either are left alone.
            for (int i=0; i<viewSections.length && searchSection == null; i++) {
                if (HELPSET_TYPE_ORACLE_SEARCH.equals(viewSections[i].getTypeClass()) &&
                        WIZARD_GENERATED_SEARCH_NAME.equals(viewSections[i].getViewName())) {
                    searchSection = viewSections[i];
                }
            }
        }
        
        if (searchSection == null) {
            // The section is created even when search is off and then removed below, so turning
            // search off also drops a generated view loaded from the file.
            searchSection = new HelpSetSection(null, getHelpSetDir());
            
            searchSection.setIdentifier(HELPSET_VIEW_IDENTIFIER);
            searchSection.setViewName(WIZARD_GENERATED_SEARCH_NAME);
            searchSection.setTypeClass(HELPSET_TYPE_ORACLE_SEARCH);
            searchSection.setEngineClass(HELPSET_ENGINE_ORACLE_SEARCH);
            searchSection.setViewTitle(getHelpSetTitle());
            
            addHelpSetSection(searchSection);
        }
        
        if (TRUE.equals(getWizardProperty(WIZARD_KEY_SEARCH))) {
            String    baseName = getWizardProperty(WIZARD_KEY_BASENAME);
            
            // A base name of "book" gives "book.idx".
            searchSection.setDataLocationString(baseName + ".idx");
        }
        else {
            removeHelpSetSection(searchSection);
        }
    }
    
    // Writes out the overall <helpset> element to the output
    private void _writeHelpSet(PrintWriter output) {
        // Sections are brought up to date first, so every save changes the stored sections to
        // match the current wizard settings.
        _generateRequestedSections();
        
        output.println();
        output.println(OPEN + "helpset" + CLOSE);
        output.println();
        
        // The helpset title
        if (_helpSetTitle != null) {
            output.print(OPEN + "title" + CLOSE);
            output.print(_helpSetTitle);
            output.println(OPEN + SLASH + "title" + CLOSE);
        }
        
        // Elements inside helpset are written in this order: window types, maps, links, views,
        // then subhelpsets.
        _writeWindowTypes(output);
        _writeMapSections(output);
        _writeLinkSections(output);
        _writeViewSections(output);
        _writeSubHelpSetSections(output);
        
        output.println();
        output.println(OPEN + SLASH + "helpset" + CLOSE);
    }
    
    // Writes out all of the <wintype> sections.
    private void _writeWindowTypes(PrintWriter output) {
        for (int i=0; i<_windowTypes.size(); i++) {
            WindowType    windowType = (WindowType)_windowTypes.elementAt(i);

            if (windowType != null) {
                output.println();
                output.print(OPEN + "wintype");

                // The default flag is written unquoted, as true or false.
                output.print(" default=" + windowType.isDefault());
                
                output.println(CLOSE);

                // The window type name
                if (windowType.getName() != null) {
                    output.print(INDENT + OPEN + "name" + CLOSE);
                    output.print(windowType.getName());
                    output.println(OPEN + SLASH + "name" + CLOSE);
                }

                // The height
                WindowCoordinate    height = windowType.getHeight();

                if (height != null) {
                    output.print(INDENT + OPEN + "height" + CLOSE);
                    output.print(height.getTextValue());
                    output.println(OPEN + SLASH + "height" + CLOSE);
                }
                
                // The width
                WindowCoordinate    width = windowType.getWidth();

                if (width != null) {
                    output.print(INDENT + OPEN + "width" + CLOSE);
                    output.print(width.getTextValue());
                    output.println(OPEN + SLASH + "width" + CLOSE);
                }
                
                // The X
                WindowCoordinate    x = windowType.getX();

                if (x != null) {
                    output.print(INDENT + OPEN + "x" + CLOSE);
                    output.print(x.getTextValue());
                    output.println(OPEN + SLASH + "x" + CLOSE);
                }
                
                // The Y
                WindowCoordinate    y = windowType.getY();

                if (y != null) {
                    output.print(INDENT + OPEN + "y" + CLOSE);
                    output.print(y.getTextValue());
                    output.println(OPEN + SLASH + "y" + CLOSE);
                }
                
                // One editor is reused for all three colours. Each colour is set just before its
                // text is read.
                ColorHexEditor    colorHexEditor = new ColorHexEditor();
                
                // The text FG
                Color    textFG = windowType.getTextFG();
                
                if (textFG != null) {
                    colorHexEditor.setColor(textFG);
                    
                    output.print(INDENT + OPEN + "textfg" + CLOSE);
                    output.print(colorHexEditor.getText());
                    output.println(OPEN + SLASH + "textfg" + CLOSE);
                }
                
                // The link FG
                Color    linkFG = windowType.getLinkFG();
                
                if (linkFG != null) {
                    colorHexEditor.setColor(linkFG);
                    
                    output.print(INDENT + OPEN + "linkfg" + CLOSE);
                    output.print(colorHexEditor.getText());
                    output.println(OPEN + SLASH + "linkfg" + CLOSE);
                }
                
                // The page BG
                Color    pageBG = windowType.getPageBG();
                
                if (pageBG != null) {
                    colorHexEditor.setColor(pageBG);
                    
                    output.print(INDENT + OPEN + "bg" + CLOSE);
                    output.print(colorHexEditor.getText());
                    output.println(OPEN + SLASH + "bg" + CLOSE);
                }
                
                // The window title
                if (windowType.getTitle() != null) {
                    output.print(INDENT + OPEN + "title" + CLOSE);
                    output.print(windowType.getTitle());
                    output.println(OPEN + SLASH + "title" + CLOSE);
                }
                
                // The window type toolbar
                WindowToolbar    toolbar = windowType.getToolbar();
                
                if (toolbar != null) {
                    output.print(INDENT + OPEN + "toolbar" + CLOSE);
                    // The toolbar state is written as lowercase hex with no prefix; for example,
                    // 255 becomes "ff". A negative state gives eight hex digits.
                    output.print(Integer.toHexString(toolbar.getState()));
                    output.println(OPEN + SLASH + "toolbar" + CLOSE);
                }

                output.println(OPEN + SLASH + "wintype" + CLOSE);
            }
        }
    }

    // Writes out all of the <maps> sections.
    private void _writeMapSections(PrintWriter output) {
        output.println();
        output.println(OPEN + "maps" + CLOSE);
        
        // The map ID
        if (_homeID != null) {
            // The home ID goes inside maps, ahead of the mapref entries.
            output.print(INDENT + OPEN + "homeid" + CLOSE);
            output.print(_homeID);
            output.println(OPEN + SLASH + "homeid" + CLOSE);
        }
        
        // Everything else
        for (int i=0; i<_helpSetSections.size(); i++) {
            // Only map sections with a data location produce a mapref, so a section without one is
            // dropped from the file.
            HelpSetSection  section = (HelpSetSection)_helpSetSections.elementAt(i);
            
            if (section.getIdentifier() == HELPSET_MAP_IDENTIFIER && section.getDataLocationString() != null) {
                output.print(INDENT + OPEN + "mapref");

                if (section.getClassAttribute() != null) {
                    output.print(" class=" + QUOTE + section.getClassAttribute() + QUOTE);
                }
                
                output.print(" location=" + QUOTE + section.getDataLocationString() + QUOTE);
                output.println(SLASH + CLOSE);
            }
        }
        
        output.println(OPEN + SLASH + "maps" + CLOSE);
    }

    // Writes out all of the <links> sections.
    private void _writeLinkSections(PrintWriter output) {
        output.println();
        output.println(OPEN + "links" + CLOSE);
                
        for (int i=0; i<_helpSetSections.size(); i++) {
            // Links follow the same rule: a section with no data location gets no linkref.
            HelpSetSection  section = (HelpSetSection)_helpSetSections.elementAt(i);
            
            if (section.getIdentifier() == HELPSET_LINK_IDENTIFIER && section.getDataLocationString() != null) {
                output.print(INDENT + OPEN + "linkref");

                if (section.getClassAttribute() != null) {
                    output.print(" class=" + QUOTE + section.getClassAttribute() + QUOTE);
                }
                
                output.print(" location=" + QUOTE + section.getDataLocationString() + QUOTE);
                output.println(SLASH + CLOSE);
            }
        }
        
        output.println(OPEN + SLASH + "links" + CLOSE);
    }

    // Writes out all of the <view> sections.
    private void _writeViewSections(PrintWriter output) {
        for (int i=0; i<_helpSetSections.size(); i++) {
            // Unlike maps and links, a view is written even without a data location; only its data
            // element is then left out.
            HelpSetSection  section = (HelpSetSection)_helpSetSections.elementAt(i);
            
            if (section.getIdentifier() == HELPSET_VIEW_IDENTIFIER) {
                output.println("");
                output.println(OPEN + "view" + CLOSE);

                // The view name, if any
                if (section.getViewName() != null) {
                    output.print(INDENT + OPEN + "name" + CLOSE);
                    output.print(section.getViewName());
                    output.println(OPEN + SLASH + "name" + CLOSE);
                }

                // The view label, if any
                if (section.getViewLabel() != null) {
                    output.print(INDENT + OPEN + "label");
                    
                    if (section.getLabelImageString() != null) {
                        output.print(" image=" + QUOTE + section.getLabelImageString() + QUOTE);
                    }
                    
                    output.print(CLOSE);
                    output.print(section.getViewLabel());
                    output.println(OPEN + SLASH + "label" + CLOSE);
                }
                
                // The view title, if any
                if (section.getViewTitle() != null) {
                    output.print(INDENT + OPEN + "title");
                    
                    if (section.getTitleImageString() != null) {
                        output.print(" image=" + QUOTE + section.getTitleImageString() + QUOTE);
                    }
                    
                    output.print(CLOSE);
                    output.print(section.getViewTitle());
                    output.println(OPEN + SLASH + "title" + CLOSE);
                }
                
                // The view type, if any
                if (section.getTypeClass() != null) {
                    output.print(INDENT + OPEN + "type" + CLOSE);
                    output.print(section.getTypeClass());
                    output.println(OPEN + SLASH + "type" + CLOSE);
                }
                
                // The view data, if any
                if (section.getDataLocationString() != null) {
                    output.print(INDENT + OPEN + "data");

                    if (section.getClassAttribute() != null) {
                        output.print(" class=" + QUOTE + section.getClassAttribute() + QUOTE);
                    }
                    
                    if (section.getEngineClass() != null) {
                        output.print(" engine=" + QUOTE + section.getEngineClass() + QUOTE);
                    }
                                            
                    output.print(CLOSE);
                    output.print(section.getDataLocationString());
                    output.println(OPEN + SLASH + "data" + CLOSE);
                }

                output.println(OPEN + SLASH + "view" + CLOSE);
            }
        }
    }
    
    private void _writeSubHelpSetSections(PrintWriter output) {
        output.println();
        
        for (int i=0; i<_helpSetSections.size(); i++) {
            // Subhelpset entries are written directly inside helpset with no wrapping element, and
            // only when they have a location.
            HelpSetSection  section = (HelpSetSection)_helpSetSections.elementAt(i);
            
            if (section.getIdentifier() == HELPSET_SUBHELPSET_IDENTIFIER && section.getDataLocationString() != null) {
                output.print(OPEN + "subhelpset");
                
                if (section.getClassAttribute() != null) {
                    output.print(" class=" + QUOTE + section.getClassAttribute() + QUOTE);
                }
                
                output.print(" location=" + QUOTE + section.getDataLocationString() + QUOTE);
                output.println(SLASH + CLOSE);
            }
        }
    }

    // Writes out all of the wizard properties
    private void _writePropertyList(PrintWriter output) {
        output.println("");
        
        // Hashtable order is unspecified, so the property lines may come out in a different order
        // from one save to the next.
        Enumeration propertyKeys = _propertyList.keys();
        
        if (propertyKeys != null) {
            while (propertyKeys.hasMoreElements()) {
                String  key   = (String)propertyKeys.nextElement();
                String  value = (String)_propertyList.get(key);
                
                if (value != null) {
                    // Each property is one line, for example <!OHJ_WIZARD_PROPERTY SOURCE_TOOL
                    // ="RoboHTML 2000 -- HTMLHelp" >, which _loadPropertyList parses back. Values
                    // are written as they are, so a value must fit on one line to load back
                    // intact.
                    output.print(OPEN + COMMENT + WIZARD_PROP_IDENTIFIER);
                    output.print(SPACE + key + SPACE + EQUALS);
                    output.print(QUOTE + value + QUOTE);
                    output.println(SPACE + CLOSE);
                }
            }
        }
    }
    
    // Loads all of the wizard properties from the input
    private void _loadPropertyList(BufferedReader input) throws IOException {
      String    line  = input.readLine();

      while (line != null) {
        String    key   = null;
        String    value = null;

        // Trimming lets indented property lines match. Every other line of the file is ignored.
        line = line.trim();

        if (line.startsWith(OPEN + COMMENT + WIZARD_PROP_IDENTIFIER)) {
          line = line.substring(OPEN.length() + COMMENT.length() + WIZARD_PROP_IDENTIFIER.length());

          int     equalsIndex = line.indexOf(EQUALS);

          if (equalsIndex != -1) {
            // The key is everything before the first equals sign, trimmed. For " SOURCE_TOOL
            // =\"x\" >" it is "SOURCE_TOOL".
            key = line.substring(0, equalsIndex).trim();

            line = line.substring(equalsIndex);
            
            // The value lies between the first and last quote after the equals sign, so inner
            // quotes survive. For example, ="a "b" c" gives a "b" c.
            int     firstQuote = line.indexOf(QUOTE);
            int     lastQuote  = line.lastIndexOf(QUOTE);

            // Lines without a quoted value, or with an empty key or value, are skipped. A later
            // line with the same key replaces an earlier one.
            if (lastQuote > firstQuote) {
              value = line.substring(firstQuote+1, lastQuote);
              
              if (key.length() > 0 && value.length() > 0) {
                _propertyList.put(key, value);
              }
            }
          }
        }

        line = input.readLine();
      }
    }

    /**
     * Maps wizard property keys to String values.
     */
    private Hashtable               _propertyList;
    
    private Vector                  _helpSetSections;
    private Vector                  _windowTypes;
    
    private String                  _helpSetTitle;
    private String                  _homeID;
    private String                  _helpSetDir;
    
    private File                    _helpSetFile;
}
