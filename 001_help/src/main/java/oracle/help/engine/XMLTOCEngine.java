package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;

import oracle.help.common.IndirectTarget;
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
 *  A DataEngine that parses XML-based TOC files into a TopicTree.
 *  The TopicTree will consist of a root TopicTreeNode, and 0 or more
 *  subelements of type TopicTreeNode.  Their Targets
 *  refer to other objects contained in a help library.
 */
public class XMLTOCEngine extends DataEngine {
	private Book _book;
	private String _basePath;


	static private final String TAG_TOC = "toc";
	static private final String TAG_TOCITEM = "tocitem";

	static private final String PROP_ID = "target";
	static private final String PROP_TEXT = "text";
	static private final String PROP_IMAGE = "image";

	/**
	 *  Create the Topic objects normally associated with the passed in
	 *  URL.    This will simply construct a BufferedReader to fetch
	 *  data from the URL, and will call createDataObject with that.
	 *
	 *  @param  view The View with which this TOC object will be associated
	 *  @param  basePath   A unique identifier (typically pathname) for the TOC file
	 *  @param  url  The source URL to be read to create the TOC data
	 *  @param  charset Any Character Set encoding (use null for default)
	 *
	 *  @return The TopicTree whose root TopicTreeNode is the head of the top-level
	 *  element tree.   Each element in the tree is a TopicTreeNode.
	 */
	public  Object createDataObject(View view, String basePath, URL url, String charset)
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
	 *  Create the TOC object normally associated with the passed in
	 *  Reader -- what kind of object this is with depend on the
	 *  DataEngine.    For example, if the DataEngine in question is for
	 *  a TOC (Table of Contents), then the object returned by this method
	 *  might be an array of TopicTreeNodes.
	 *
	 *  @param  view The View with which this TOC object will be associated
	 *  @param  basePath   A unique identifier (typically pathname) for the TOC file
	 *  @param  reader  The source Reader to be read to create the TOC data
	 *
	 *  @return The TopicTree whose root TopicTreeNode is the head of the top-level
	 *  element tree.   Each element in the tree is a TopicTreeNode.
	 */

	public  Object createDataObject(View view, String basePath, BufferedReader reader)
	throws IOException
	{
		// The book and base path are reset on every call, so each parse depends only on the
		// arguments of that call; with a null view, topics and targets are built with a null book.
		_book = null;
		_basePath = basePath;
		if (view != null)
			_book = view.getBook();

			TopicTree topicTree = new TopicTree(_book, basePath);
			TopicTreeNode parent = topicTree.getRoot();

			Parser p = ParserFactory.createParser(reader);
			XMLNode root = p.getRoot();

			// Only the first child of the parser root is examined, and it must be the toc tag.
			_handleToc( root.getFirstChild(), parent, view );

			return topicTree;
	}




	private void _handleToc(XMLNode node, TopicTreeNode parent, View view)
	throws XMLParseException
	{
		if (node == null)
			throw new XMLParseException("No toplevel tag");
		// Tag names are matched without regard to case.
		if (!node.getTokenValue().equalsIgnoreCase(TAG_TOC))
			throw new XMLParseException("Toplevel tag is not TOC: " +
					node.getTokenValue());

			for(node = node.getFirstChild(); node != null; node = node.getNextSibling()) {
				_handleTocItem(node, parent, view );
			}
	}

	private void _handleTocItem(XMLNode node, TopicTreeNode parent, View view)
	throws XMLParseException
	{
		// Every nested element must be a tocitem, since the same check is applied at each depth.
		if (!node.getTokenValue().equalsIgnoreCase(TAG_TOCITEM))
			throw new XMLParseException("Tag is not tocitem: " +
					node.getTokenValue());

			String targetval = node.getTokenProperty(PROP_ID);
			String imageval = node.getTokenProperty(PROP_IMAGE);
			SimpleTopic topic = new SimpleTopic( node.getTokenProperty(PROP_TEXT), _book );

			// The image attribute, when present, becomes the topic's default icon as an
			// IndirectTarget resolved through the book, the same way the target is resolved.
			if ( imageval != null )
			{
				Target image = new IndirectTarget ( _book, imageval );
				topic.setDefaultIcon(image);
			}

			// A tocitem without a target attribute still becomes a node, so it can act as a plain
			// grouping heading.
			if ( targetval != null )
			{
				Target target = new IndirectTarget( _book, targetval );
				topic.setTarget( target );
			}

			TopicTreeNode tn = new TopicTreeNode(view, topic);
			// The node is attached to its parent before its children are read, so on a later parse
			// error the partial tree already holds it.
			parent.addChild(tn);

			// The recursion depth follows the nesting depth of the tocitems.
			for(node = node.getFirstChild(); node != null; node = node.getNextSibling()) {
				_handleTocItem(node, tn, view);
			}
	}
}
