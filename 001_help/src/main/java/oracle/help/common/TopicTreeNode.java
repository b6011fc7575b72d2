package oracle.help.common;

import java.util.ArrayList;
import java.util.EventListener;

import oracle.bali.share.event.ListenerManager;

/**
 * A node of a topic tree. It holds a topic, its children, the view it came from, a client object
 * (the tree item that shows it) and the listeners of its child list.
 */
public class TopicTreeNode
{
  public TopicTreeNode(View view, Topic topic)
  {
    this(view, topic, null);
  }

  /**
   * A node that knows its parent before it is added to it.
   */
  public TopicTreeNode(View view, Topic topic, TopicTreeNode parent)
  {
    _view = view;
    _topic = topic;
    // Only the parent link is set here; the node is not put into the parent's children. addChild
    // does both.
    _parent = parent;
  }

  public View getView()
  {
    return _view;
  }

  public Topic getTopic()
  {
    return _topic;
  }

  public void setTopic(Topic topic)
  {
    _topic = topic;
  }

  public TopicTreeNode getParent()
  {
    return _parent;
  }

  public ArrayList getChildren()
  {
    return _children;
  }

  public int getNumChildren()
  {
    return _children.size();
  }

  public TopicTreeNode getChildByIndex(int index)
  {
    return (TopicTreeNode)_children.get(index);
  }

  public void addChild(TopicTreeNode child)
  {
    // The parent link is set on adding, so nodes made with the two-argument constructor get their
    // parent here.
    child._parent = this;
    _children.add(child);
  }

  /**
   * Returns the index the child had, or -1 if it is not a child of this node.
   */
  public int removeChild(TopicTreeNode child)
  {
    // The child is found through equals, which this class does not override, so it is matched by
    // identity. Only the first occurrence is removed.
    int index = _children.indexOf(child);
    if (index != -1)
    {
      _children.remove(index);
      child._parent = null;
    }
    return index;
  }

  public boolean hasChildren()
  {
    return !_children.isEmpty();
  }

  public boolean isBranch()
  {
    // A node is a branch only while it has children. A keyword with entries but no sub keywords is
    // a leaf.
    return hasChildren();
  }

  public Object getClientData()
  {
    return _clientData;
  }

  public void setClientData(Object data)
  {
    _clientData = data;
  }

  public void addModelListener(EventListener listener)
  {
    // Listeners go through getListenerManager, so the manager is made on the first listener.
    getListenerManager().addListener(listener);
  }

  public ListenerManager getListenerManager()
  {
    // The manager is made on first use, so nodes without listeners carry none.
    if (_listeners == null)
      _listeners = new ListenerManager();
    return _listeners;
  }

  public String toString()
  {
    // A node without a topic, such as the root, shows as empty text.
    return (_topic != null) ? _topic.getLabel() : "";
  }

  private View _view;
  private Topic _topic;
  private TopicTreeNode _parent;
  private ArrayList _children = new ArrayList();
  private Object _clientData;
  private ListenerManager _listeners;
}
