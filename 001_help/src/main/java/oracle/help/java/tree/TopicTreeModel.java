/*
 * Presents the children of one TopicTreeNode as a flat OneDModel, read by index straight from the
 * node each time rather than copied. Writes through setData are ignored. Listeners are wrapped on
 * add and found on remove by identity of the wrapped listener. The node must be set, by
 * constructor or setTopicTreeNode, before any other call, since every method dereferences it.
 */
package oracle.help.java.tree;

import java.util.Enumeration;

import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.OneDModelListener;
import oracle.bali.share.event.ListenerManager;
import oracle.help.common.TopicTreeNode;
import oracle.help.java.util.OneDModelListenerWrapperImpl;

/**
 * This wrapper class implements a OneDModel over the children
 * of a TopicTreeNode. Model listeners are registered with the
 * node through OneDModelListenerWrapperImpl wrappers.
 */
public class TopicTreeModel implements OneDModel
{
  public TopicTreeModel() 
    {
    }

  public TopicTreeModel(TopicTreeNode rootNode)
    {
      _node = rootNode;
    }

  public void setTopicTreeNode(TopicTreeNode node)
    {
      _node = node;
    }

  public Object getData(int i)
    {
      return _node.getChildByIndex(i);
    }

  public int getItemCount() 
    { 
      return _node.getNumChildren(); 
    }

  public void setData(int i, Object o)
    {
    }

  public void addModelListener(OneDModelListener listener)
    {
      _node.addModelListener(new OneDModelListenerWrapperImpl(listener));
    }

  public void removeModelListener(OneDModelListener listener)
    {
      ListenerManager manager = _node.getListenerManager();

      if ( manager != null ) {

	// Every listener in the node's manager is cast to a wrapper, as addModelListener puts them
	// there; each wrapper whose wrapped listener is identical (==) is removed.
	Enumeration listeners = manager.getListeners();
	if ( listeners == null) {
	  return;
	}
	
	while (listeners.hasMoreElements()) {

	  OneDModelListenerWrapperImpl wrapper =
	    (OneDModelListenerWrapperImpl)listeners.nextElement();

	  if ( wrapper.getOneDModelListener() == listener )
	    {
	      manager.removeListener(wrapper);
	    }
	}
      }
    }

  private TopicTreeNode _node;
}
