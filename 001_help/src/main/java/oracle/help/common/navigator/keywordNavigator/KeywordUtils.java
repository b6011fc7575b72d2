/*
 * Flattens a keyword index item into a list of linkable topics. For each tree node the item holds,
 * it adds the node itself, then any keyword entries attached to a KeywordTopicTreeNode, then
 * recurses into the node's children, depth-first. Nodes whose topic has no target are skipped.
 * Each kept node is wrapped in a TopicBean that records its topic, node and book title.
 */
package oracle.help.common.navigator.keywordNavigator;

import java.util.ArrayList;
import java.util.List;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;

public class KeywordUtils {

    /**
     * Builds a new list on every call; a null item gives an empty list. KeywordIndexItem caches
     * the result until its nodes change.
     */
    public static List getEntriesFromKeywordListItem(KeywordIndexItem kli) {
        List ret = new ArrayList();
        if(kli != null) {
            for(int nodeIter = 0; nodeIter < kli.getNodeCount(); nodeIter++) {
                TopicTreeNode node = kli.getNodeByIndex(nodeIter);
                _addNodeEntries(node, ret);
            }
            return ret;
        } else {
            return ret;
        }
    }

    /**
     * For a node A with keyword entry E and child C, the order is A, E, then C's subtree. Entries
     * are added without recursing into their own children.
     */
    private static final void _addNodeEntries(TopicTreeNode node, List theList) {
        if (node != null) {
            _addToList(node, theList);
            if (node instanceof KeywordTopicTreeNode) {
                KeywordTopicTreeNode keyNode = (KeywordTopicTreeNode)node;
                ArrayList keyEntries = keyNode.getEntries();
                if (keyEntries != null) {
                    for (int iter = 0; iter < keyEntries.size(); iter++) {
                        _addToList((TopicTreeNode)keyEntries.get(iter), theList);
                    }
                }
            }
                // Iterate through this node's children
            ArrayList children = node.getChildren();
            if (children != null) {
                for (int iter = 0; iter < children.size(); iter++) {
                    _addNodeEntries((TopicTreeNode)children.get(iter), theList);
                }
            }
        }
    }


    /**
     * A node skipped here still has its children and entries walked by the caller.
     */
    private static final void _addToList(TopicTreeNode node, List theList) {
        if (node.getTopic().getTarget() != null) { // No place to link...
            theList.add(new TopicBean(node));
        }
    }


    public static class TopicBean implements TopicBaseBean {

        public TopicBean(TopicTreeNode node) {
            _node = node;
            _topic = node.getTopic();
            // The book title is read once here, so the node's view and book must be non-null when
            // the bean is built.
            _source = node.getView().getBook().getBookTitle();
        }

        public String getText() {
            return _topic.getLabel();
        }

        public String getSortingText() {
            return _topic.getLabel();
        }

        public Topic getTopic() {
            return _topic;
        }

        public String getSource() {
            return _source;
        }

        public TopicTreeNode getTopicTreeNode() {
            return _node;
        }

        private final Topic _topic;
        private final String _source;
        private final TopicTreeNode _node;

    }
}
