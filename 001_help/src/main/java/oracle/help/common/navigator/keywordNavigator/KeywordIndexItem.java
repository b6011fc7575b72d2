package oracle.help.common.navigator.keywordNavigator;

import java.util.ArrayList;
import java.util.List;

import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

/* Provides information on an 'index' item for the KeywordModel.  This is
 * usually one label is a 'table of contents' structure with
 * possibly several sub-entries (Households, Outdoor Households, etc.). In
 * its simplest form it simply represents one Keywordlabel defined in a book
 * view.  In cases where there are sub-terms for certain labels it can have an
 * indentation level and/or one or more sub-terms
 */
public class KeywordIndexItem implements TopicBaseBean {

    /*
     * @param displayLabel The label that will be displayed in the Keyword UI
     */
    public KeywordIndexItem(String displayLabel, String sortingLabel,
                            String convertedLabel, boolean indented) {
        this.displayLabel = displayLabel;
        this.sortingLabel = sortingLabel;
        this.convertedLabel = convertedLabel;
        this.indented = indented;

        // Starts with room for one node, since most keyword items come from a single node;
        // duplicates across views add more.
        _keywordNodes = new ArrayList(1);
    }

    public void addNode(TopicTreeNode node) {
        _keywordNodes.add(node);
        // Any change to the node list makes the cached entries stale, so the next getEntries call
        // rebuilds them.
        _topics = null; // Invalidate cached topic listing.
    }


    public void removeNode(View view) {

        // Walks backwards so removing an element does not shift the indices still to be visited.
        for (int iter = _keywordNodes.size()-1; iter >= 0; iter--) {
            TopicTreeNode node = (TopicTreeNode)_keywordNodes.get(iter);
            // Matches by identity, so only nodes holding this exact View instance are dropped.
            if (node.getView() == view) {
                _keywordNodes.remove(iter);
            }
        }
        _topics = null;
    }

    public int getNodeCount() {
        return _keywordNodes.size();
    }

    public TopicTreeNode getNodeByIndex(int index) {
        TopicTreeNode node = null;
        // An index at or past the end yields null, but a negative index reaches the list and
        // throws.
        if (index < _keywordNodes.size()) {
            node = (TopicTreeNode)_keywordNodes.get(index);
        }
        return node;
    }

    /**
     * The entry list is built lazily and cached until addNode, removeNode or clearEntries clears
     * it.
     */
    public List getEntries() {
        if (_topics != null) {
            return _topics;
        }

        _topics = KeywordUtils.getEntriesFromKeywordListItem(this);
        return _topics;
    }

    public void clearEntries() { // so they can be regenerated/rebuilt
        _topics = null;
    }

    public boolean getIndent() {
        return indented;
    }

    public String getLinkStatus() {
        String status = STATUS_HAS_TOPICS;
        // Zero or one linkable entry counts as a direct link; only two or more entries make a
        // topic list.
        if (getEntries().size() <=1) {
            status = STATUS_DIRECT_LINK;
        }
        return status;
    }

    public String getText() {
        return displayLabel;
    }

    public String getSortingText() {
        return sortingLabel;
    }

    public Topic getTopic() {
        /* If only one index item is associated w/this Keyword
         * item return it.  Otherwise return null to signify that a list of
         * topics must be used instead
         */
        Topic topic = null;
        List topics = getEntries();
        // With zero or several entries this returns null, so callers must fall back to getEntries.
        if (topics.size() == 1) {
            TopicBaseBean bean = (TopicBaseBean)topics.get(0);
            topic = bean.getTopic();
        }
        return topic;
    }

    public String getSource() {
        return null;
    }

    public int getTopicId() {
        return _id;
    }

    public void setTopicId(int id) {
        _id = id;
    }

    public TopicTreeNode getTopicTreeNode() {
        // Index items aggregate many nodes, so there is no single tree node to hand back.
        throw new UnsupportedOperationException();
    }


    // ------ Attributes ---------------------
    public boolean indented = false;
    public String displayLabel = null;
    public String sortingLabel = null;
    public String convertedLabel = null;

    public static final String STATUS_DIRECT_LINK = "topic";
    public static final String STATUS_HAS_TOPICS = "topiclist";

    private ArrayList _keywordNodes = null;
    private List _topics=null;
    private int _id = 0;
}
