/*
 * Reads HTML Help keyword objects into keyword nodes that carry a list of entries, each of which
 * can have its own target. Tokenizing, the tag walk and the tree building all come from HHCEngine;
 * only the reading of one object is replaced. Each object tag that the inherited loop meets
 * arrives here together with the parent node it belongs under.
 */
package oracle.help.engine;

import java.io.IOException;
import java.net.URL;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

public class HHKEngine extends HHCEngine {

  /**
   * Passes straight to the inherited method, whose reader overload calls the readObject below for
   * each object tag.
   */
  public Object createDataObject(View view, String basePath, URL u, String urlEncoding) throws java.io.IOException {
    return super.createDataObject(view, basePath, u, urlEncoding);
  }

  protected void readObject(View view, TopicTreeNode parent)
    throws IOException
  {
    String paramName = null, paramValue = null;
    SimpleTopic objectTopic = null, currentKeywordEntry = null;
    KeywordTopicTreeNode node = null;
    SimpleURLTarget currentTarget;

    String token;

    token = readToken(); // whitespace char, param, type
    // Skips attributes up to the closing bracket; a type other than text/sitemap ends the call
    // with nothing added.
    while (true)
    {
      if (token.equals(HHC_TOKEN_END))
      {
        break;
      }

      if (token.equals(HHC_TOKEN_OBJTYPE))
      {
        token = readToken(); // text/sitemap
        if (!token.equalsIgnoreCase(HHC_TOKEN_SITEMAP))
        {
          return;
        }
      }

      token = readToken();
    }

    while (true)
    {
      token = readToken(); // whitespace char, param, /object

      if (!token.equals(HHC_TOKEN_START)) // not an interesting token
        continue;

      token = readToken(); // param, /object

      if (token.equalsIgnoreCase(HHC_TOKEN_ENDOBJECT))
      {
        break;
      }

      if (!token.equalsIgnoreCase(HHC_TOKEN_PARAM))
      {
        continue;
      }

      // Cleared for each param so that a name from one tag is never paired with a value from
      // another.
      paramName = null;
      paramValue = null;

      token = readToken(); // name=, value=, >

      while (!token.equals(HHC_TOKEN_END))
      {
        if (token.equalsIgnoreCase(HHC_TOKEN_PARAMNAME))
        {
          paramName = readToken();
        }

        else if (token.equalsIgnoreCase(HHC_TOKEN_PARAMVALUE))
        {
          paramValue = readToken();
        }

        token = readToken(); // name=, value=, >
      }


      if ((paramName != null) && (paramValue != null))
      {
        if (paramName.equalsIgnoreCase(HHC_PARAM_NAME))
        {
          // The first name param becomes the node's own topic and later ones become entries; for
          // name=A, local=a.htm, name=B, local=b.htm, A gets a.htm and entry B gets b.htm.
          if (objectTopic == null)
          {
            objectTopic = new SimpleTopic(paramValue, _book);
            node = new KeywordTopicTreeNode(view, objectTopic);
          } else {
            currentKeywordEntry = new SimpleTopic(paramValue, _book);
            node.addEntry(currentKeywordEntry);
          }
        }

        else if (paramName.equalsIgnoreCase(HHC_PARAM_KEYWORD))
        {
          currentKeywordEntry = new SimpleTopic(paramValue, _book);
          node.addEntry(currentKeywordEntry);
        }

        else if (paramName.equalsIgnoreCase(HHC_PARAM_LOCAL))
        {
          currentTarget = new SimpleURLTarget(_view, paramValue);

          // A local goes to the latest entry when one exists, and otherwise to the object's own
          // topic.
          if (currentKeywordEntry != null) {        // we need to add the local to the keyword entry

            currentKeywordEntry.setTarget(currentTarget);
          } else if (objectTopic != null) {

            objectTopic.setTarget(currentTarget);
          }


        }

        else if (paramName.equalsIgnoreCase(HHC_PARAM_SECTION))
        {
          currentKeywordEntry = new SimpleTopic(paramValue, _book);

          node.addEntry(currentKeywordEntry);
        }
      }
    }

    if (node != null)
      parent.addChild(node);

    return;

  }



}
