package oracle.help.navigator.favoritesNavigator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.util.Iterator;

import oracle.help.common.TopicTreeNode;
import oracle.help.common.xml.Parser;
import oracle.help.common.xml.ParserFactory;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParseException;
import oracle.help.library.Library;

/** The DefaultFavoritesModel class implements the Favorites Model that
 *  saves data in an XML format.  This is the default model that is
 *  supplied by the help system; you can provide your own class derived
 *  from FavoritesModel to store and restore data in an alternate format.
 */
public class DefaultFavoritesModel extends FavoritesModel
{
  /**
   * The header opens the root element without closing it; _FOOTER closes it, so the two must
   * always be written as a pair around the items.
   */
  private static final String _HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<favorites>";
  private static final String _FOOTER = "\n</favorites>";


  /** Create a DefaultFavoritesModel instance.
   *
   *  @param location the URL at which the data is located.
   *  @param library the Library to associate with the Favorites data
   */
  public DefaultFavoritesModel(URL location, Library library)
  {
    super(location, library);
  }


	/** This method is called by pluggable Favorites implementations to
	 *  restore data from the last session.
	 */
  protected void restoreFavorites()
  {
    try
    {
      // only read the favorites file if it already exists
      File file = new File( getLocation().getFile() );
      // A missing file is not an error: the favorites tree simply stays as it is, empty on first
      // run.
      if (file.exists())
      {
        // The file test uses the URL's path, but the data is read through the URL itself, so both
        // must refer to the same place.
        InputStream in = getLocation().openStream();
        try
        {
          Parser parser = ParserFactory.createParser(in);

          // process all of the nodes
          _processFavorites(parser.getRoot().getFirstChild());
        }
        finally
        {
          in.close();
        }
      }
    }
    catch (IOException e)
    {
      // Any read or parse failure is only printed; favorites read before the failure stay in the
      // tree.
      e.printStackTrace();
    }
  }


	/** This method is called by pluggable Favorites implementations to
	 *  persist data between sessions.
	 */
  protected void saveFavorites()
  {
    try
    {
      // write the XML to file
      OutputStream out = new FileOutputStream( getLocation().getFile() );
      out = new BufferedOutputStream(out);
      // The writer must use UTF-8 to match the encoding declared in _HEADER.
      OutputStreamWriter writer = new OutputStreamWriter( out, "UTF-8" );
      try
      {
        // write out the header of the file
        writer.write(_HEADER);

        // write out the children of the root node of the favorites
        //  NOTE: we do *not* write out the root node
        _writeFavoriteItemChildren(getFavoritesRoot(), writer, "  ");

        // write out the footer of the file, complete the structure
        writer.write(_FOOTER);
      }
      finally
      {
        // Closing the writer flushes the buffered stream, also when an earlier write throws.
        writer.close();
      }
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }


	// this method processes the top level node of the supplied structured
	//  XML nodes
  private void _processFavorites(XMLNode xmlNode) throws XMLParseException
  {
    if (xmlNode == null)
    {
      // An empty document has no toplevel tag, and this is reported as a parse error rather than
      // treated as no favorites.
      throw new XMLParseException("No toplevel tag");
    }
    // The tag name is compared ignoring case, so "FAVORITES" is accepted too.
    if (!xmlNode.getTokenValue().equalsIgnoreCase("favorites"))
    {
      throw new XMLParseException("Toplevel tag is not favorites: " + xmlNode.getTokenValue());
    }

    // process the children of the favorites node
    xmlNode = xmlNode.getFirstChild();
    while (xmlNode != null)
    {
      // Top-level items hang directly off the model's root, which has no element of its own in the
      // file.
      _processFavoriteItem(xmlNode, getFavoritesRoot());
      xmlNode = xmlNode.getNextSibling();
    }
  }


	// recursively process the favorites tree of items:
	//  appends FavoriteItemTopicTreeNode instances to the currentNode
  private void _processFavoriteItem(XMLNode xmlNode, TopicTreeNode currentNode) throws XMLParseException
  {
    // Every nested element must be a favoriteitem; any other tag stops the whole load.
    if (!xmlNode.getTokenValue().equalsIgnoreCase("favoriteitem"))
    {
      throw new XMLParseException("Tag is not favoriteitem: " + xmlNode.getTokenValue());
    }

    // extract the attributes for the node
    String text = xmlNode.getTokenProperty("text");
    // An attribute that is absent gives null here, and _writeAttributeValue writes nothing for
    // null, so missing attributes stay missing when saved.
    String target = xmlNode.getTokenProperty("target");
    String hstitle = xmlNode.getTokenProperty("hstitle");
    String url = xmlNode.getTokenProperty("url");

    // create the node and append into the tree
    TopicTreeNode favoriteItem = new FavoritesModel.FavoriteItemTopicTreeNode(text, target, hstitle, url);
    // The node is added before its children are read, so a parse error deeper down leaves this
    // node already in the tree.
    currentNode.addChild(favoriteItem);

    // now process all children of the current <favoriteitem>
    XMLNode child = xmlNode.getFirstChild();
    while (child != null)
    {
      _processFavoriteItem(child, favoriteItem);
      child = child.getNextSibling();
    }
  }


	// used to save the branch item's children to the IO layer
  private void _writeFavoriteItemChildren(TopicTreeNode parent, Writer writer, String indent) throws IOException
  {
    // for each child in the parent, output the following structure:
//    <favoriteitem attribute1="value1" attribute2="value2" >
//      <favoriteitem attribute1="value1" attribute2="value2" />
//      <favoriteitem attribute1="value1" attribute2="value2" >
//        <favoriteitem attribute1="value1" attribute2="value2" />
//      </favoriteitem>
//    </favoriteitem>
    Iterator iter = parent.getChildren().iterator();
    while (iter.hasNext())
    {
      // Every child of a saved node must be a FavoriteItemTopicTreeNode, or this cast throws
      // ClassCastException.
      FavoritesModel.FavoriteItemTopicTreeNode favoriteItem = (FavoritesModel.FavoriteItemTopicTreeNode)iter.next();
      _writeFavoriteItem(favoriteItem, writer, indent);
    }
  }


  private void _writeFavoriteItem(FavoritesModel.FavoriteItemTopicTreeNode favoriteItem, Writer writer, String indent) throws IOException
  {
    writer.write("\n" + indent + "<" + "favoriteitem");
    _writeAttributeValue("text", favoriteItem.getTopic().getLabel(), writer);
    _writeAttributeValue("target", favoriteItem.target, writer);
    _writeAttributeValue("hstitle", favoriteItem.hstitle, writer);
    _writeAttributeValue("url", favoriteItem.url, writer);

    // A node with no children is written as a self-closing tag; one with children gets a separate
    // end tag at the same indent.
    if (favoriteItem.hasChildren()) // write out each child favorite item
    {
      writer.write(">");

      // Each level of nesting adds two spaces of indent, starting from two at the top level.
      _writeFavoriteItemChildren(favoriteItem, writer, indent + "  ");

      // write out the end tag for this node
      writer.write("\n" + indent + "</" + "favoriteitem" + ">");
    }
    else
    {
      writer.write("/>");
    }
  }


  private void _writeAttributeValue(String attrName, String attrValue, Writer writer) throws IOException
  {
    if (attrValue != null)
    {
      // '&' goes first, so the entities written for the other characters are not escaped again.
      writer.write(" " + attrName + "=\"" + attrValue.replace("&", "&amp;").replace("<", "&lt;")
                   .replace(">", "&gt;").replace("\"", "&quot;") + "\"");
    }
  }
}
