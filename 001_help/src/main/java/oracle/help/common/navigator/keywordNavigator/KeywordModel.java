package oracle.help.common.navigator.keywordNavigator;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oracle.bali.share.event.ListenerManager;
import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.SimpleTopic;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.util.IndexedListListener;
import oracle.help.common.util.java.StaticLocaleContext;

/* This class builds the keyword navigator data hierarchy; In addition
  * it provides routines to retrieve the items associated with any given tag,
  * as well as the indexed list updating information for index items that
  * aren't represented by the tag
  */
 public class KeywordModel  {
    public KeywordModel(Locale loc, String wordSeperator) {
        this(null, loc, wordSeperator);
    }

    public KeywordModel(View[] initialViews, String wordSeperator) {
        this(initialViews, StaticLocaleContext.getLocale(), wordSeperator);
    }

    /*
     * @param initialViews Array of input views including topic trees with keywords
     * currently initialized.
     */
    public KeywordModel(View[] initialViews, Locale loc, String wordSeperator) {
        _keyViews = new ArrayList();
        _listItems = new ArrayList();
        _itemCount = 0;

        _locale = loc;
        _localColl = Collator.getInstance(loc);

        /* Get the appropriate separator to be used between subitems (Bikes, Ski,
        * Weights are examples of subitems resulting from the showing everything
        * before the first comma if <term>, <term>* configuration is used...
        */
        _subItemSeparator = wordSeperator;

        _leftToRight = true;

        // If any incoming views...insert them
        if (initialViews != null){
            // Duplicate views in the input are merged only once, so each view contributes its
            // nodes a single time.
            for (int iter = 0; iter < initialViews.length; iter++) {
                if (!_keyViews.contains(initialViews[iter])) {
                    _keyViews.add(initialViews[iter]);
                }
            }
        }

        if (_keyViews.size() > 0) {
            View[] uniqueViews = new View[_keyViews.size()];
            _keyViews.toArray(uniqueViews);
            // The array holds only the unique views, in first-seen order.
            _mergeKeywordIndices(uniqueViews, true);
      }
    }

    // ---------------------------- Update notifications --------------------
    public void addIndexedListListener(IndexedListListener toAdd) {
        ListenerManager lManager = getListenerManager();
        lManager.addListener(toAdd);
    }

    public void removeIndexedListListener(IndexedListListener toRemove) {
        ListenerManager lManager = getListenerManager();
        lManager.removeListener(toRemove);
    }

    protected ListenerManager getListenerManager() {
        if (_listenerManager == null) {
            _listenerManager = new ListenerManager();
        }
        return _listenerManager;
    }
 // --------------------- End Update notifications ----------------------------

    /*
     * Add another view to the data maintained by the model.
     * @param aView Input view with topic data to insert
     */
    public void addView(View aView){
        // A null view or one already present is ignored, so adding twice does not duplicate items.
        if ( (aView != null) && !_keyViews.contains(aView)) {
            _keyViews.add(aView);
            View[] viewArr = new View[1];
            viewArr[0] = aView;
            _mergeKeywordIndices(viewArr, true);
        }
    }


    /*
     * Remove all contribution of a particular view from the data maintained.
     * by the model.
     * @param aView Input view with topic data to remove
     */
    public void removeView(View aView){
        // Only views previously added are removed; anything else leaves the list untouched.
        if ( (aView != null) && _keyViews.contains(aView)) {
            _keyViews.remove(aView);
            View[] viewArr = new View[1];
            viewArr[0] = aView;
            _mergeKeywordIndices(viewArr, false);
        }
    }

    public KeywordIndexItem getKeywordIndexItemForIndex(int index) {
        KeywordIndexItem resultItem = null;
        // As with getNodeByIndex, out-of-range high indices give null but negative ones throw.
        if (index < _listItems.size()) {
            resultItem = (KeywordIndexItem)_listItems.get(index);
        }
        return resultItem;
    }

    /*
     * Returns the 'sorting label' for an input index.
     * @param index zero-based index of the value to get label for
     * @return Label, or null if 'index' isn't valid
     */
    public String getSortingLabelForIndex(int index) {
        String resultLabel = null;
        if (index < _listItems.size()) {
            KeywordIndexItem theInfo = (KeywordIndexItem)_listItems.get(index);
            resultLabel = theInfo.sortingLabel;
        }
        return resultLabel;
    }

    /*
      * Build keyword index list for all data affected by the input views.
      * Runs through the list of views and adds/removes keywords found in the
     * topic trees to the overall list used by the model.
      *
      * @param views Array of views to process
      * @param add True if adding the views, false if removing them
      */
    private void _mergeKeywordIndices(View[] views, boolean add) {
        if (views != null) {
            for (int iter = 0; iter < views.length; iter++) {
                if (add) {
                    _addViewItems(views[iter]);
                }
                else {
                    _removeViewItems(views[iter]);
                }
            }
        }
    }


    /*
     * Iterates through the topic tree in the input view and adds all
     * items with labels to the main list.
     */
    private void _addViewItems(View view) {
        // Iterate through topic tree, adding labeled items to the set
        if (view != null) {
            TopicTree theTree = _getTopicTree(view);
            if (theTree != null) {
                // Only the root's children are walked here; the root itself never becomes an index
                // item.
                ArrayList items = theTree.getRoot().getChildren();
                if (items != null) {
                    for (int iter = 0; iter < items.size(); iter++) {
                        _addNodeItems((TopicTreeNode)items.get(iter), view,
                                      null);
                    }
                }
            }
            // One current event is sent per view after all of its add events.
            _fireCurrentEvent();
        }
    }


    /*
     * Remove contribution from a particular view from main list of index items
     */
    private void _removeViewItems(View view) {
        // Drop the view's nodes from each item, removing items left empty
        if (view != null) {
            // Iterates from the end so removals and their events use indices that still match the
            // list as listeners see it.
            for (int iter=_listItems.size()-1; iter >= 0; iter--) {
                KeywordIndexItem anInfo = (KeywordIndexItem)_listItems.get(iter);
                anInfo.removeNode(view);
                if (anInfo.getNodeCount() == 0) {
                    _listItems.remove(iter);
                    _fireRemoveEvent(iter);
                }
            }
            _fireCurrentEvent();
        }
    }


    /*
     * Looks through all topic tree nodes in the set & inserts an index
     * item for each one if it has a label, calls itself recursively if
     * child nodes exist.
     *
     * @param prefix Label to prepend to the current node's label + separator
     */
    private void _addNodeItems(TopicTreeNode node, View view, String prefix) {
        boolean subItem = false;
        String displayLabel = null;
        String sortingLabel = null;
        Topic nodeTopic = null;

        // Fix any nodes whose labels contain the sub-item separator
        _fixNodeWithSeparators(node);

        nodeTopic = node.getTopic();
        displayLabel = nodeTopic.getLabel();

        // Figure out identification values for this item
        // Divide this KeywordItem into sub-items if string contains ',' separator
        subItem = false;
        sortingLabel = displayLabel;
        if (prefix != null) {
            subItem = true;
            if (_leftToRight) {
                // Example with separator ",": prefix "Bikes" and label "Road" give sorting label
                // "Bikes, Road".
                sortingLabel = prefix + _subItemSeparator + " " + sortingLabel;
            }
            else {
                sortingLabel = sortingLabel + " " + _subItemSeparator + prefix;
            }
        }
        String convertedLabel = _convertForCollate(sortingLabel);

        // The search returns the last item that sorts at or before the label, or -1; adding one
        // gives the position just after it.
        int insertPoint = _findInsertionPoint(convertedLabel);
        insertPoint++;

        /* If duplicate index item, add node to that item's contribution
           otherwise insert a new item at its sorted position */
        if ((_insertionCompareValue == 0) && (_listItems.size() > 0) ){
            // Add the node to the existing item
            KeywordIndexItem duplicateItem = (KeywordIndexItem)_listItems.get(insertPoint-1);
            duplicateItem.addNode(node);
        }
        else { // create new info item
            KeywordIndexItem newListItem = new KeywordIndexItem(displayLabel,
              sortingLabel,
              convertedLabel,
              subItem);
            newListItem.addNode(node);
            _listItems.add(insertPoint, newListItem);
            _fireAddEvent(insertPoint);
        }

        // Call recursively on any children
        ArrayList children = node.getChildren();
        if (children != null) {
            for (int i=0; i < children.size();i++) {
                // Only top-level labels become prefixes, so grandchildren are sorted under the top
                // label, not under their direct parent.
                if (prefix == null) {
                    String newPrefix = sortingLabel;
                    _addNodeItems((TopicTreeNode)children.get(i), view,newPrefix);
                }
                else {
                    _addNodeItems((TopicTreeNode)children.get(i), view, prefix);
                }
            }
        }
    }


    /*
     * Fix any labels that contain the sub-item separator by breaking
     * them out into a separate node.
     */
    private void _fixNodeWithSeparators(TopicTreeNode originalNode) {
        Topic originalTopic = originalNode.getTopic();
        Target originalTarget = originalTopic.getTarget();
        String displayLabel = originalTopic.getLabel();

        // Only the first separator splits the label left to right; the remainder, which may hold
        // more separators, is split again when the child is visited.
        int sepIndex = displayLabel.indexOf(_subItemSeparator);
        if (sepIndex != -1) {

            String parentLabel = null;
            String childLabel = null;
            if (_leftToRight) {
                parentLabel = displayLabel.substring(0, sepIndex);
                // Skips one character after the separator, which assumes a one-character
                // separator.
                childLabel = displayLabel.substring(sepIndex + 1);
            } else {
                sepIndex = displayLabel.lastIndexOf(_subItemSeparator);
                parentLabel = displayLabel.substring(sepIndex + 1);
                childLabel = displayLabel.substring(0, sepIndex);
            }

            SimpleTopic parentTopic = new SimpleTopic(parentLabel, originalTopic.getParentBook());
            // Only the child keeps the original target, so the parent label itself has no link.
            SimpleTopic childTopic = new SimpleTopic(childLabel, originalTarget, originalTopic.getParentBook());

            originalNode.setTopic(parentTopic);
            KeywordTopicTreeNode childNode = new KeywordTopicTreeNode(originalNode.getView(),
              childTopic,
              originalNode);

            // If the originalNode was a special node w/an entry list, fill in the child's
            if (originalNode instanceof KeywordTopicTreeNode) {
                KeywordTopicTreeNode origKeyNode = (KeywordTopicTreeNode)originalNode;
                ArrayList entries = origKeyNode.getEntries();
                if (entries != null) {
                    for (int iter = 0; iter < entries.size(); iter++) {
                        childNode.addEntry((KeywordTopicTreeNode)entries.get(iter));
                    }
                    // Entries are moved rather than copied, so they appear only under the new
                    // child.
                    origKeyNode.removeAllEntries();
                }
            }
            // The new child is then visited by the recursion in _addNodeItems and gets the parent
            // label as its prefix.
            originalNode.addChild(childNode);
        }
    }


    /*
     * Find location in keyword list that the input has the closest match
     * to the  label of the value found at that location.
     * @param label Label to match up w/in the keyword list
     * @return Index of the closest item; the following item is used if it
     * starts with the label, 0 if the label sorts before the first item,
     * and -1 if the keyword list is empty.
     */
    public int findClosestKeywordIndexItem(String label) {
        if (_listItems.size() == 0) {
            return -1;
        }

        String convertedLabel = _convertForCollate(label);
        int closePoint = _findInsertionPoint(convertedLabel);

        // A label sorting before every item maps to the first item.
        if (closePoint == -1) { //less than first
            closePoint = 0;
        }
        else {
            KeywordIndexItem anInfo = (KeywordIndexItem)_listItems.get(closePoint);
            // if not an exact match, check whether the next item matches the label
            if ( (_localColl.compare(anInfo.convertedLabel.toLowerCase(),
                                   convertedLabel.toLowerCase()) != 0)
                 && (closePoint+1 < _listItems.size())) {
                anInfo = (KeywordIndexItem)_listItems.get(closePoint+1);
                if ( _leftToRight ) {
                    // Moves forward when the next item begins with the typed text, so a partial
                    // label such as "hp" lands on "hp dog" rather than the item before it.
                    if ( anInfo.sortingLabel.toLowerCase().startsWith(label.toLowerCase())) {
                        closePoint+=1;
                    }
                } else {
                    if ( anInfo.sortingLabel.toLowerCase().endsWith(label.toLowerCase())) {
                        closePoint+=1;
                    }
                }
            }
        }
        return closePoint;
    }

    /*
     * Returns all the entries present in the model
     */
    public List getIndexItems(){
        return _listItems;
    }

    /*
     * Returns a block of entries, offset + count indicating where to start from
     * and how many consecutive items to return.
     * @param offset The location to start returning from
     * @param count  The number to return
     * @return A List of NodeItems
     */
    public List getIndexItems(int offset, int count){
        List topics = getIndexItems();
        
        int start = offset;
        // An offset past the end restarts at zero instead of failing; a negative offset still
        // throws.
        if(offset > topics.size()){
            start = 0;
        }
        
        // return the right size
        int end = (start+count) < topics.size()?(start+count):topics.size();
        
        List ret = new ArrayList();
        
        int i = start;
        Iterator returnNodes = topics.subList(start,end).iterator();
        while (returnNodes.hasNext()) {
            KeywordIndexItem kli = (KeywordIndexItem)returnNodes.next();
            // Each item's topic id is set to its absolute position in the full list.
            kli.setTopicId(i++);
            ret.add(kli);
        }
        
        // see if the first node is an indend node; an offset at the end returns no nodes
        if (start > 0 && ret.size() > 0) {
            KeywordIndexItem firstNode = (KeywordIndexItem)ret.get(0);
            if (firstNode.getIndent()==true){
                int befLoc = start-1;
                KeywordIndexItem priorNode = null;
                do {
                    priorNode = getKeywordIndexItemForIndex(befLoc--);
                } while (befLoc >= 0 && priorNode!=null && priorNode.getIndent()==true);
                if (priorNode != null) {
                    ret.add(0,priorNode);
                }
            }
        }
        
        return ret;
    }

    /*
     * Returns a block of entries, offset + count indicating where to start from
     * and how many consecutive items to return from a passed in list of values
     * @param offset The location to start returning from
     * @param count  The number to return
     * @param topics AList of KeywordIndexItems
     * @return A view of the requested part of the list
     */
    public List getIndexItems(int offset, int count, List topics){
        int start = offset;
        
        // Same range clamping as the two-argument form, but the returned list is a view backed by
        // the caller's list.
        if(offset > topics.size()){
            start = 0;
        }
        
        // return the right size
        int end = (start+count) < topics.size()?(start+count):topics.size();
        
        return topics.subList(start,end);
    }

    
    /*
     * Get the title of the node
     * @param id The id of the node
     * @return A String title of the node
     */
    public String getNodeTitle(int id){
        KeywordIndexItem kli = getKeywordIndexItemForIndex(id);
        if(kli != null){
            return kli.getText();
        }
        return null;
    }
    
    /*
     * Gets all the children of this node
     * @param id id of the node to get children of
     * @return List
     */
    public List getEntries(int id){
        KeywordIndexItem kli = getKeywordIndexItemForIndex(id);
        if(kli != null){
            return kli.getEntries();
        }
        return null;
    }
    
    /*
     * Get the number of nodes
     */
    public int getSize(){
        return _listItems.size();
    }

    // ---------------------- Update Event notifications --------------------
    private void _fireAddEvent(int location) {
        ListenerManager lManager = getListenerManager();
        Enumeration listeners = lManager.getListeners();
        if (listeners != null) {
            while(listeners.hasMoreElements()) {
                IndexedListListener l = (IndexedListListener)listeners.nextElement();
                l.queueItemAdded(location);
            }
        }
    }

    private void _fireRemoveEvent(int location) {
        ListenerManager lManager = getListenerManager();
        Enumeration listeners = lManager.getListeners();
        if (listeners != null) {
            while(listeners.hasMoreElements()) {
                IndexedListListener l = (IndexedListListener)listeners.nextElement();
                l.queueItemRemoved(location);
            }
        }
    }

    private void _fireCurrentEvent() {
        ListenerManager lManager = getListenerManager();
        Enumeration listeners = lManager.getListeners();
        if (listeners != null) {
            while(listeners.hasMoreElements()) {
                IndexedListListener l = (IndexedListListener)listeners.nextElement();
                l.fireCurrentEvent();
            }
        }
    }

    //------------------------------ Utility Routines ---------------------

    /*
     * Based on an incoming string find where it belongs alphabetically
     * w/in the current list of keyword index items (binary search).
     * Side Effect: Sets _insertionCompareValue to the last compare value
     */
    private int _findInsertionPoint(String convertedLabel ) {
        // Placeholder only; it is overwritten on the first comparison.
        int compareValue = 99;
        int middle = 0;

        if (convertedLabel == null) {
            return -1;
        }

        int first = 0;
        int last = _listItems.size() - 1;
        while (first <= last) {
            // Example: first 0 and last 4 give middle 2.
            middle = (first + last) / 2;
            KeywordIndexItem middleItem = (KeywordIndexItem)_listItems.get(middle);
            compareValue = _localColl.compare(convertedLabel, middleItem.convertedLabel);
            // Records the last comparison so _addNodeItems can tell whether the result was an
            // exact match.
            _insertionCompareValue = compareValue;

            if (compareValue == 0) {
                return middle;
            } else if (compareValue < 0) {
                // narrow to lower half
                last = middle - 1;

            } else {
                // narrow to upper half
                first = middle + 1;
            }
        }
        // Element not present in list
        return last;
    }


    /*
     * Takes an input string and replaces all white space with escaped white-
     * space surrounded by quotes. This is required because in some cases
     * (Especially w/standalone boxes) ' ' < '-' < '.' and we want
     * words with spaces placed after other words that match up to the space.
     *
     * For ex: 'hp', 'hp dog', 'hphotline', would be sorted by keyword sorter
     * as hp,hphotline,hp dog when we really want hp, hp dog, hphotline
     */
    private String _convertForCollate(String aString) {
        // Example: "hp dog" becomes "hp' 'dog" followed by the separator, so "hp," sorts ahead of
        // it and of "hphotline,".
        int origLength = aString.length();
        char[] quoteSpace = {'\'', ' ', '\''};
        StringBuffer newString = new StringBuffer(origLength +1);

        for (int iter = 0; iter < origLength ; iter++) {
             char aChar = aString.charAt(iter);
             if (Character.isWhitespace(aChar)) {
                 // Keeps the original whitespace character between the quotes, so tabs and spaces
                 // stay distinct.
                 quoteSpace[1] = aChar;
                 newString.append(quoteSpace);
             }
             else{
                 newString.append(aChar);
             }
        }

        if ( _leftToRight ) {
            // Appending the separator makes a bare label sort just before labels that extend it,
            // keeping parents ahead of their sub-items.
            newString.append(_subItemSeparator);
        } else {
            newString.insert(0, _subItemSeparator);
        }
        return newString.toString();
    }


    /*
     * Utility routine which safely tries to get the TopicTree associated
     * w/an input view.
     *
     * @param aView Input view that should have TopicTree format data
     * @return TopicTree format data or null if invalid input view type
     */
    private TopicTree _getTopicTree(View aView) {
         TopicTree theTree = null;
         if (aView != null) {
             try {
                 // A view whose data is not a TopicTree throws ClassCastException here and is
                 // skipped rather than stopping the whole merge.
                 theTree = (TopicTree)aView.getViewData();
             }
             catch(Exception e) {
                 System.err.println("View passed to KeywordModel does not " +
                          "contain data in TopicTree format.");
                 e.printStackTrace();
                 theTree = null;
             }
         }
         return theTree;
    }


    //----------------------------- Attributes---------------------------
    public static String SUB_ITEM_INDENT="    ";

    // -------- Update/notification support ----------------
    private ListenerManager _listenerManager=null;

    private Locale _locale;
    private static String GENERIC_RESOURCE_BUNDLE=
                                      "oracle.help.resource.Generic";

    // Private keys used to append comma delimited term values to labels
    // if only sub-part of label to be displayed in UI.
    private static String WORD_LIST_SEPARATOR=
                       "navigator.keywordNavigator.wordListSeparator";

    private ArrayList _keyViews;
    private ArrayList _listItems;
    private int _itemCount;

    private Collator _localColl;
    private int _insertionCompareValue=-1;

    private boolean _leftToRight;

    // Used to separate terms found in a config. like <term>,<term>* to make
    // nested sub-index entries under 'term' in the index.
    private String _subItemSeparator;

}
