/*
 * Builds a topic tree from a line-based contents file whose pipe-separated fields are a level,
 * BRANCH or LEAF, an optional skipped field, a title and a target, as in
 * 2|LEAF|10|Intro|intro.htm. parseTOC decides from each line's level where its node hangs, while
 * _parseLine and its two helpers turn the remaining fields into a node using the book and view
 * that parseTOC stores first.
 */
package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Book;

/**
 *  Data engine for parsing Oracle-style TOC files
 */
public class TOCEngine extends DataEngine
{
  //
  // Public methods
  //
  
  public TOCEngine()
  {  
  }
  
  /**
   * DataEngine interface.
   * Data should be specified as a URL
   */
  public Object createDataObject(View view, String basePath, URL u, String urlEncoding)
    throws IOException
  {
    if (u == null)
    {
      throw new IllegalArgumentException("Null parameter passed to DataEngine constructor");
    }
    
    BufferedReader r = _getBufferedReader(u, urlEncoding);
    try
    {
      return createDataObject(view, basePath, r);
    }
    finally
    {
      r.close();
    }
  }
  

  public Object createDataObject(View view, String basePath, BufferedReader reader)
    throws IOException
  {
    Book book = null;
    if (view != null)
      book = view.getBook();

    TopicTree tree = new TopicTree(book,basePath);
    TopicTreeNode parent = tree.getRoot();
    
    parseTOC(book,view, reader, parent);
    return tree;
  } 





  //
  // Constants
  //

  private static final String TOC_LINE_BRANCH = "BRANCH";
  private static final String TOC_LINE_LEAF = "LEAF";

  //
  // Private variables
  //

  private Book _book = null;
  private View _view = null;
 
  //
  // Protected methods
  //

  protected void parseTOC(Book book, View view, BufferedReader reader, TopicTreeNode parent)
    throws IOException
  {
    int level = 0;
    int oldlevel = 0;
    String line = "";
    _book = book;
    _view = view;
    
    while(true)
    {
      line = reader.readLine();

      if (line == null)
      {
        break;
      }
      
      if (line.equals("") || (line.charAt(0) == '#'))
      {
        continue;
      }
      
      // Delimiters are returned as tokens, so an empty field shows up as two pipes in a row, which
      // the optional-field check in the helpers relies on.
      StringTokenizer st = new StringTokenizer(line, "|", true);
      
      TopicTreeNode node = null;
      try {
        level = Integer.parseInt(st.nextToken().trim());
        if (!st.nextToken().trim().equals("|"))
        {
          continue;
        }
      } catch (Exception e) {
        // A level that is not an integer, or a line that ends right after it, skips the line.
        continue;
      }

      node = _parseLine(st,level);
      if (node == null)
      {
        continue;
      }
      
      // Makes the first kept node land under the root whatever its level: a first level of 1
      // leaves oldlevel at 0 and is handled as one level down from an empty root.
      if (oldlevel == 0)
        if (level != 1)
	     oldlevel = level;
        
      // Levels 1, 2, 2, 1, 3 give A under the root, B and C under A, D under the root after one
      // step up, and the level-3 line dropped because it skips a level.
      if (level == oldlevel)
      {
        parent.addChild(node);
      } else if (level == oldlevel + 1) { // next level down; set to the most recent sub-parent
        if (parent.getNumChildren() > 0)
        {
	     parent = parent.getChildByIndex(parent.getNumChildren() - 1);
        }
        parent.addChild(node);
      } else if (level < oldlevel)
      { // need to change parent
        // Climbs one parent per level of difference, so parent must sit at the depth that oldlevel
        // stands for.
        for (int i=oldlevel; i>level; i--)
        {
          parent = parent.getParent();
        }
        parent.addChild(node);
      } else // level greater than one level down; ignore
	   continue;
      oldlevel = level;
    }
  }

  private TopicTreeNode _parseLine(StringTokenizer st, int level)
  {
    TopicTreeNode node = null;
    
    try 
    {
      String lineType = st.nextToken().trim();
      if (!st.nextToken().trim().equals("|"))
      {
        return null;
      }
      
      if (lineType.equals(TOC_LINE_BRANCH))
      { 
        node = _parseBranch(st,level);
        if (node == null)
        {
          return null;
        }
      }
      
      else if (lineType.equals(TOC_LINE_LEAF))
      {
        node = _parseLeaf(st,level);
        if (node == null)
        {
          return null;
        }
      }
      
      else
      {
        node = null;
      }
      
    } 
    
    catch (Exception e)
    { 
      // Running out of tokens inside a helper lands here, so a short line is reported and skipped
      // rather than ending the parse.
      e.printStackTrace();
      node = null;
    }
    
    return node;
  }
  
  private TopicTreeNode _parseBranch(StringTokenizer st, int level)
  {
    TopicTreeNode node = null;
    SimpleTopic topic = null;
    SimpleURLTarget target = null;
    
    String length = st.nextToken().trim();
    // If the field after the type holds a value, the pipe after it must follow; if the field is
    // empty, the token just read is already that pipe.
    if (!length.equals("|"))
    {
      if (!st.nextToken().trim().equals("|"))
      {
        return null;
      }
    }
    
    String branchName = st.nextToken().trim(); 
    topic = new SimpleTopic(branchName, _book);
    
    // The target is optional for a branch; without it the topic gets no target.
    if (st.hasMoreTokens())
    {
      if (st.nextToken().trim().equals("|"))
      {
        if (st.hasMoreTokens())
        {
          String fileName = st.nextToken().trim();
          target = new SimpleURLTarget(_view, fileName);
          topic.setTarget(target);
        }
       	
      }
    }
    
    node = new TopicTreeNode(_view, topic);
    return node;
  }
  
  private TopicTreeNode _parseLeaf(StringTokenizer st, int level)
  {
    TopicTreeNode node = null;
    SimpleTopic topic = null;
    SimpleURLTarget target = null;
    
    String leafName = "";
    String leafUrl  = "";
    
    String length = st.nextToken().trim();
    if (!length.equals("|"))
    {
      if (!st.nextToken().trim().equals("|"))
      {
        return null;
      }
    }
    
    leafName = st.nextToken().trim();
    
    // Unlike a branch, a leaf needs a target field; a missing pipe here drops the line.
    if (!st.nextToken().trim().equals("|"))
    {
      return null;
    }
    
    leafUrl = st.nextToken().trim();
    
    topic = new SimpleTopic(leafName, _book);
    target = new SimpleURLTarget(_view, leafUrl);
    topic.setTarget(target);
    
    node = new TopicTreeNode(_view, topic);
    return node;
  }
  
}
