package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;

import oracle.help.common.IndirectTarget;
import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.SimpleTopic;
import oracle.help.common.Target;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.xml.Parser;
import oracle.help.common.xml.ParserFactory;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParseException;
import oracle.help.library.Book;

/**
*  A DataEngine that parses XML-based Index files into a TopicTree.
*  The nodes of the TopicTree will be instances of KeywordTopicTreeNode,
*  and will have Targets associated with each Topic.  The Targets
*  refer to other objects contained in a help library.
*/
public class XMLIndexEngine extends DataEngine
{
  private Book _book;


  static private final String TAG_INDEX = "index";
  static private final String TAG_INDEXITEM = "indexitem";
  static private final String TAG_INDEXENTRY = "indexentry";

  static private final String PROP_ID = "target";
  static private final String PROP_TEXT = "text";


  /**
  *  Create the IndexData object normally associated with the passed in
  *  URL.    This will simply construct a BufferedReader to fetch
  *  data from the URL, and will call createDataObject with that.
  *
  *  @param  view The View with which this IndexData object will be associated
  *  @param  basePath   A unique identifier (typically pathname) for the Index file
  *  @param  url  The source URL to be read to create the IndexData
  *  @param  charset Any Character Set encoding (use null for default)
  *
  *  @return The TopicTree (containing TopicTreeNodes) that is the result
  *  of parsing the data from the URL.
  */
  public  Object createDataObject(View view, String basePath,
    URL url, String charset)
    throws IOException {
    if (url == null)
      throw new IllegalArgumentException(
        "Null parameter passed to DataEngine constructor");

    BufferedReader in = _getBufferedReader(url, charset);
    try {
      return createDataObject(view, basePath, in);
    } finally {
      in.close();
    }
  }

  /**
  *  Create the IndexData object normally associated with the passed in
  *  Reader -- what kind of object this is with depend on the
  *  DataEngine.    For example, if the DataEngine in question is for
  *  a TOC (Table of Contents), then the object returned by this method
  *  might be an array of TopicTreeNodes.
  *
  *  @param  view The View with which this IndexData object will be associated
  *  @param  basePath   A unique identifier (typically pathname) for the Index file
  *  @param  reader  The source reader to be read to create the IndexData
  *
  *  @return The TopicTree (contains TopicTreeNodes) that is the result
  *  of parsing the data from the reader.
  */
  public  Object createDataObject(View view, String basePath, BufferedReader reader )
    throws IOException
  {
    // The book is reset on every call, so a later call with a null view never reuses the previous
    // call's book; every topic and target built in this pass shares this one value.
    _book = null;
    if (view != null)
      _book = view.getBook();

    TopicTree keyTree = new TopicTree(_book, basePath);
    TopicTreeNode parent = keyTree.getRoot();

    Parser p = ParserFactory.createParser(reader);
    XMLNode root = p.getRoot();

    // Only the first child of the parser root is examined; it must be the index tag, or parsing
    // stops with an XMLParseException.
    _handleIndex(view, root.getFirstChild(), parent );

    return keyTree;
  }




  private void _handleIndex(View view, XMLNode node, TopicTreeNode parent)
               throws XMLParseException
  {
    if (node == null)
       throw new XMLParseException("No toplevel tag");
    // Tag names are matched without regard to case, so "INDEX" and "Index" are both accepted.
    if (!node.getTokenValue().equalsIgnoreCase(TAG_INDEX))
       throw new XMLParseException("Toplevel tag is not Index: " +
                   node.getTokenValue());

    // An index tag with no children yields a tree holding only its root node.
    for(node = node.getFirstChild(); node != null; node = node.getNextSibling()) {
       _handleIndexItem(view, node, parent, false );
    }
  }

  private void _handleIndexItem(View view, XMLNode node, TopicTreeNode parent, boolean isChild)
               throws XMLParseException
  {
    if (!node.getTokenValue().equalsIgnoreCase(TAG_INDEXITEM))
       throw new XMLParseException("Tag is not Indexitem: " +
                   node.getTokenValue());

    // A missing target attribute is allowed; the topic is then built without a target and still
    // appears in the tree.
    String targetval = node.getTokenProperty(PROP_ID);
    SimpleTopic topic = new SimpleTopic( node.getTokenProperty(PROP_TEXT), _book );


    // An IndirectTarget is created only when a target value is present, and it is resolved against
    // the book rather than the base path.
    if (targetval != null )
    {
       Target target = new IndirectTarget( _book, targetval );
       topic.setTarget( target );
    }

    KeywordTopicTreeNode tn = new KeywordTopicTreeNode(view, topic);
    // The node is attached to its parent before its children are read, so on a parse failure
    // deeper down, the partial tree already holds this item.
    parent.addChild(tn);

    // An indexitem may hold nested indexitems, which become tree children, and indexentries, which
    // are stored as entries of this node; any other tag ends the parse.
    for(node = node.getFirstChild(); node != null; node = node.getNextSibling()) {
       if (node.getTokenValue().equalsIgnoreCase(TAG_INDEXITEM))
         _handleIndexItem(view, node, tn, true);
       else if (node.getTokenValue().equalsIgnoreCase(TAG_INDEXENTRY))
         _handleIndexEntry(view, node, tn);
       else {
         throw new XMLParseException("Unknown node in indexitem: " +
                                     node.getTokenValue());
       }

    }
  }

  /**
   * An indexentry is a leaf; any child tags it has are never visited.
   */
  private void _handleIndexEntry(View view, XMLNode node, KeywordTopicTreeNode parent)
               throws XMLParseException
  {
    if (!node.getTokenValue().equalsIgnoreCase(TAG_INDEXENTRY))
       throw new XMLParseException("Tag is not Indexentry: " +
                   node.getTokenValue());

    String targetval = node.getTokenProperty(PROP_ID);
    SimpleTopic topic = new SimpleTopic( node.getTokenProperty(PROP_TEXT), _book );

    if (targetval != null )
    {
       Target target = new IndirectTarget( _book, targetval );
       topic.setTarget( target );
    }

    KeywordTopicTreeNode tn = new KeywordTopicTreeNode(view, topic);
    // Entries go through addEntry rather than addChild, so they are kept apart from the node's
    // nested items.
    parent.addEntry(tn);
  }
}
