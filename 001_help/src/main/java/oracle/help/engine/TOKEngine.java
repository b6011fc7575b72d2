/*
 * Builds a keyword list from the same pipe-separated format as the contents parser: level, BRANCH
 * or LEAF, an optional skipped field, a name and a target. Level-1 lines become keyword nodes
 * under the root, and deeper non-branch lines become entries of the latest keyword. A level-1 name
 * that starts with a space is taken as indented and is nested under the last unindented level-1
 * node instead of the root.
 */
package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Book;

/**
 *  Data engine for parsing Oracle-style TOK files
 */
public class TOKEngine extends DataEngine
{
  //
  // Public methods
  //
  
  public TOKEngine()
  {
  }
  
  /**
   * DataEngine interface.
   * Data should be specified as a URL or BufferedReader 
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
    
    parseTOK(book,view, reader, parent);
    return tree;
  } 
  
  
  
  
  
  //
  // Constants
  //
  
  private static final String TOK_LINE_BRANCH = "BRANCH";
  private static final String TOK_LINE_LEAF   = "LEAF";
  
  //
  // Private variables
  //
  
  private Book _book         = null;
  private View _view         = null;
 
  /**
   * Set by each name the helpers parse and read by parseTOK right after, so it only describes the
   * line being handled.
   */
  private boolean _foundFakeIndenting = false;

  //
  // Protected methods
  //
  
  protected void parseTOK(Book book, View view, BufferedReader reader, TopicTreeNode root)
    throws IOException
  {
    int level = 0;
    String line = "";
    _book = book;
    _view = view;
    // currentKeyword receives entries from deeper lines; topLevelKeyword is the last level-1 node
    // added straight under the root and is the parent for indented ones.
    KeywordTopicTreeNode currentKeyword = null;
    KeywordTopicTreeNode topLevelKeyword = null;
    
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
      
      // Pipes come back as tokens, so an empty optional field reads as two pipes in a row.
      StringTokenizer st = new StringTokenizer(line, "|", true);
      
      KeywordTopicTreeNode node = null;
  
      try {
        level = Integer.parseInt(st.nextToken().trim());
        if (!st.nextToken().trim().equals("|"))
        {
          continue;
        }
      } catch (Exception e) {
        continue;
      }

      node = _parseLine(st,level);
      if (node == null)
      {
        continue;
      }
      
      
      if (level == 1)
      {
        // For 1|LEAF||Apple|a.htm, then 1|LEAF|| red|r.htm, then 2|LEAF||see|s.htm, Apple goes
        // under the root, " red" goes under Apple, and see becomes an entry of " red".
        if (_foundFakeIndenting == true &&
            topLevelKeyword != null) {  // fake indenting on a top level
          topLevelKeyword.addChild(node);
          currentKeyword = node;
        } else {              // we didn't detect fake indenting OR the top level isn't defined

          // An indented level-1 line with no earlier unindented one also lands here and becomes
          // the new top level.
          root.addChild(node);
          currentKeyword=node;
          topLevelKeyword=node;
        }
      }
      if (level > 1)
      {
        // Deeper lines before any level-1 line have no keyword to join and are dropped, as are
        // lines whose node reports itself as a branch.
        if (!node.isBranch() && currentKeyword != null) {

          currentKeyword.addEntry(node);
        } 
      }
      
    }
  }

  private KeywordTopicTreeNode _parseLine(StringTokenizer st, int level)
  {
    KeywordTopicTreeNode node = null;
    
    try 
    {
      String lineType = st.nextToken().trim();
      if (!st.nextToken().trim().equals("|"))
      {
        return null;
      }
      
      if (lineType.equals(TOK_LINE_BRANCH))
      { 
        node = _parseBranch(st,level);
        if (node == null)
        {
          return null;
        }
      }
      
      else if (lineType.equals(TOK_LINE_LEAF))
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
      // A line that runs out of tokens inside a helper ends here and is skipped.
      e.printStackTrace();
      node = null;
    }
    
    return node;
  }
  
  private KeywordTopicTreeNode _parseBranch(StringTokenizer st, int level)
  {
    KeywordTopicTreeNode node = null;
    SimpleTopic topic = null;
    SimpleURLTarget target = null;
    
    // If the field after the type holds a value, the next token must be a pipe; if the field is
    // empty, the token just read is that pipe.
    String length = st.nextToken().trim();
    if (!length.equals("|"))
    {
      if (!st.nextToken().trim().equals("|"))
      {
        return null;
      }
    }
    
    // Kept untrimmed so that a leading space can be seen; the topic's name keeps that space too.
    String branchName = st.nextToken(); 
    if (branchName != null) {
      topic = new SimpleTopic(branchName, _book);
      if (branchName.startsWith(" ")) {
        _foundFakeIndenting = true;
      } else {
        _foundFakeIndenting = false;
      }
    }
    
    if (st.hasMoreTokens())
    {
      // The target is optional for a branch.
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
    
    node = new KeywordTopicTreeNode(_view, topic);
    return node;
  }
  
  private KeywordTopicTreeNode _parseLeaf(StringTokenizer st, int level)
  {
    KeywordTopicTreeNode node = null;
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
    
    // Left untrimmed for the same indent check as branch names.
    leafName = st.nextToken();
    
    if (!st.nextToken().trim().equals("|"))
    {
      return null;
    }
    
    leafUrl = st.nextToken().trim();
    
    if (leafName != null) {
      topic = new SimpleTopic(leafName, _book);
      if (leafName.startsWith(" ")) {
        _foundFakeIndenting = true;
      } else {
        _foundFakeIndenting = false;
      }
    }
    
    target = new SimpleURLTarget(_view, leafUrl);
    topic.setTarget(target);
    
    node = new KeywordTopicTreeNode(_view, topic);
    return node;
  }
  
}
