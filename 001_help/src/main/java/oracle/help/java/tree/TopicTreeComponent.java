package oracle.help.java.tree;

import java.awt.Point;
import java.util.Enumeration;

import oracle.bali.ewt.dTree.DTree;
import oracle.bali.ewt.dTree.DTreeDeferringRoot;
import oracle.bali.ewt.dTree.DTreeItem;
import oracle.bali.ewt.dTree.DTreeItemFactory;
import oracle.bali.ewt.dTree.DTreeSelection;
import oracle.bali.share.event.ListenerManager;
import oracle.help.common.TopicTreeNode;

/**
 * A DTree with some convenience methods for
 * working with TopicTreeNode objects.
 *
 * @see oracle.help.common.TopicTreeNode
 * @see oracle.help.java.tree.TopicTreePane
 */
public class TopicTreeComponent extends DTree
{
  /**
   * Construct a TopicTreeComponent.
   *
   * @param node the root node of the topic tree
   * @param factory the DTreeItem factory
   */
  public TopicTreeComponent(TopicTreeNode node, DTreeItemFactory factory)
  {
    super();
    _rootTopicTreeNode = node;
    _listeners = new ListenerManager();
    _queuedSelection = null;
    _root = new DTreeDeferringRoot(null, null,
					 new TopicTreeModel(node),
					 factory);
    setRoot(_root);
  }
  
  public boolean selectTopicTreeNode(TopicTreeNode node)
    {
      boolean foundMatch = false;
      
      // When hidden, the node is only remembered and applied by setVisible(true); the return value
      // is then false even for a non-null node.
      if ( isVisible() )
	{
	  if ( node != null )
	    {
	      _selectNode(node);
	      foundMatch = true;
	    }
	  else
	    {
	      _deselectAll();
	    }
	}
      else
	{
	  _queuedSelection = node;
	}

      return foundMatch;
    }
  
  /** 
   * The addPopupRequestListener method adds a listener who should be informed
   * of any requests for popups made to the tree on the basis of a right mouse
   * click in the tree area.
   * @param listener to be notified of popup activations
   */
  public void addPopupRequestListener(TreeComponentPopupListener listener)
    {
      if ( listener != null )
	{
	  _listeners.addListener(listener);
	}
    }

  /** 
   * Removes a listener that was listening for popup menu requests.
   * @param listener to no longer be listener to popup menu activations
   */
  public void removePopupRequestListener(TreeComponentPopupListener listener)
    {
      if ( listener != null )
	{
	  _listeners.removeListener(listener);
	}
    }
  
  public void setVisible(boolean aFlag)
    {
      // Hiding saves the current selection and showing restores it, so the selection survives
      // being hidden; a null saved selection clears it.
      if ( aFlag )
	{
	  super.setVisible(true);
	  if ( _queuedSelection == null)
	    {
	      _deselectAll();
	    }
	  else
	    {
	      _selectNode(_queuedSelection);
	    }
	}
      else
	{
	  // Read before hiding, while isVisible() is still true, so the live tree selection is
	  // captured.
	  _queuedSelection = _getCurrentSelection();
	  super.setVisible(false);
	}
    }
  
  public void firePopupRequested(TopicTreeEvent evt, Point location)
    {
      // Popup listeners are called in registration order; a null enumeration means none.
      Enumeration listeners = _listeners.getListeners();
      if ( listeners == null)
	{
	  return;
	}

      while (listeners.hasMoreElements())
	{
	  TreeComponentPopupListener l = 
	    (TreeComponentPopupListener)listeners.nextElement();
	  l.popupRequested(evt, location);
	}
    }

  private void _deselectAll()
    {
      try
	{
	  setSelection(new DTreeSelection() );
	}
      catch(Exception e)
	{}
    }
  
  private TopicTreeNode _getCurrentSelection()
    {
      TopicTreeNode currentSel = null;
      if (isVisible() )
	{
	  DTreeSelection selection = getSelection();
	  if (  selection.getCount() != 0)
	    {
	      TopicTreeItem anItem = (TopicTreeItem)selection.getFirstItem();
	      currentSel = anItem.getTopicTreeNode();
	    }
	}
      else
	{
	  currentSel = _queuedSelection;
	}
      return currentSel;
    }
  
  private synchronized void _selectNode(TopicTreeNode node)
    {
      if ( node != null)
	{
	  // Ancestors are expanded first so the node's tree item exists and can be made visible and
	  // selected.
	  _recursiveExpansion(node.getParent());
      
	  // The tree item is reached through the node's client data; a node without one is silently
	  // not selected.
	  DTreeItem visualItem = (DTreeItem)node.getClientData();
          if ( visualItem != null)
	    {
              makeVisible(visualItem);
        
	      try
		{
		  this.getSelectionManager().selectItem( visualItem );
		}
	      catch (Exception e)
		{}
	    }
	}

    }

  private void _recursiveExpansion(TopicTreeNode node)
    {
      if ( node != null)
	{
	  // Recurses to the root first, so expansion runs top-down from root to the given node.
	  _recursiveExpansion(node.getParent());
	  DTreeItem visualItem = (DTreeItem)node.getClientData();
            
          if ( visualItem != null)
	    {
              visualItem.setExpanded(true);
        
	      // Touch every child item so that the whole item list
	      // is expanded.
	      int count = visualItem.getItemCount();
	      for (int i=0;  i < count;  i++)
		{
		  // Fetching each child forces the deferring root to create the child items, so their
		  // client data is set before selection.
		  visualItem.getItem(i);
		}   
	    }
	}
    }
  
  private TopicTreeNode _rootTopicTreeNode;
  private DTreeDeferringRoot _root;
  private ListenerManager _listeners;
  private TopicTreeNode _queuedSelection;

}
