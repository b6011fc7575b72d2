package oracle.help.demo;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import oracle.help.common.IndirectTarget;
import oracle.help.common.SimpleTopic;
import oracle.help.common.View;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParseException;
import oracle.help.common.xml.XMLParser;
import oracle.help.engine.DataEngine;
import oracle.help.library.Book;

/**
 * DataEngine for Education tab, this parses the XML file.
 */
public class EducationEngine extends DataEngine 
{
  /**
   * Set at the start of each parse and read by the item handlers. One instance must not parse two
   * documents at the same time.
   */
  private Book _book;
  private View _view;

  // Tags
  private static final String TAG_EDUCATION = "education";
  /**
   * Expected shape: an education root whose children are all eduitem elements carrying text,
   * target, description and image attributes. Tag names match without regard to case.
   */
  private static final String TAG_EDUITEM = "eduitem";

  // attributes
  private static final String PROP_TEXT = "text";
  private static final String PROP_TARGET = "target";
  private static final String PROP_DESCRIPTION = "description";
  private static final String PROP_IMAGE = "image";


  public Object 
  createDataObject(View view, String param, URL url,
                   String encoding) throws IOException 
  {
    // A null URL is rejected with IllegalArgumentException rather than IOException.
    if (url == null) 
    { 
      throw new IllegalArgumentException("Null parameter " +
                                         "passed to DataEngine constructor");
    } 
    else 
    {
      BufferedReader reader = _getBufferedReader(url, encoding);
      try 
      {
        return createDataObject(view,param, reader);
      }
      finally 
      {
        reader.close();
      }
    }
  }

  public Object 
  createDataObject(View view, 
  String param, BufferedReader reader) throws IOException 
  {

    _book = null;
    _view = view;
    // With a null view, _book stays null, and every topic and target is built with a null book.
    if (view != null) 
    {
      _book = view.getBook();
    }

    // Parse the data for the education section
    // and return an ArrayList of EducationItems.

    ArrayList arrayList = new ArrayList();
    XMLParser parser = new XMLParser(reader);
    XMLNode rootNode = parser.getRoot();

    // Get to the education section tag
    XMLNode nextNode = rootNode.getFirstChild();
    
    // process the education section
    _handleEducationSection(nextNode, arrayList);

    return arrayList;
  }

  // This method shall setup the ArrayList using the XMLNode that points
  // toward the section
  private void 
  _handleEducationSection(XMLNode nextNode, ArrayList arrayList) 
    throws XMLParseException 
  {
	// An empty document, or one whose first element is not education, fails the whole parse.
	if (nextNode == null)
	{
	    // no top level tag to denote this section
	    throw new XMLParseException("No toplevel tag");
	}

	// check to see that is indeed the top level element
	if (nextNode.getTokenValue().equalsIgnoreCase(TAG_EDUCATION) == false)
	{
	    throw new XMLParseException("Toplevel tag is not " +
					TAG_EDUCATION + ": "
					+ nextNode.getTokenValue());
	}
    
	// Only the children of the first top-level element are read. Anything after that element is
	// ignored.
	for (nextNode = nextNode.getFirstChild();
	     nextNode != null;
	     nextNode = nextNode.getNextSibling())
	{
	    _handleEducationItem(nextNode, arrayList);
	}
  }

  // add one EducationItem to the list using the XMLNode that points toward it.
  private void _handleEducationItem(XMLNode nextNode, ArrayList arrayList)
    throws XMLParseException
  {
    // One child that is not eduitem aborts the whole parse, and no partial list is returned.
    if (nextNode.getTokenValue().equalsIgnoreCase(TAG_EDUITEM) == false)
    {
      throw new XMLParseException("Tag is not an Education item: "
				  + nextNode.getTokenValue());
    }

    // get the attributes
    String text = nextNode.getTokenProperty(PROP_TEXT);
    // Missing attributes come back as null. Target and image are applied only when present, while
    // text and description pass through unchecked.
    String target = nextNode.getTokenProperty(PROP_TARGET);
    String description  = nextNode.getTokenProperty(PROP_DESCRIPTION);
    String image        = nextNode.getTokenProperty(PROP_IMAGE);

    // create a simple topic object and assign the label and target
    SimpleTopic topic = new SimpleTopic(text, _book);
    if (target != null) 
    {
        topic.setTarget(new IndirectTarget( _book, target));
    }

    if(image != null)
    {
        topic.setDefaultIcon(new IndirectTarget(_book, image));
    }

    // create the Education item.
    EducationItem eduItem = new EducationItem(description, topic, _view);
    // Items keep document order, which is the order the navigator lays them out.
    arrayList.add(eduItem);
  }

}
