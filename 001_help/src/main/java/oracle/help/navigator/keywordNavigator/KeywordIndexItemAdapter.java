/*
 * Shows the entries of one keyword index item as a sortable two-column table: column 0 stores each
 * entry's Topic and column 1 the View of its tree node. setCurrentKeywordIndexItem rebuilds every
 * row from the new item's entries. getData turns those stored objects into display strings, while
 * getTopic returns the stored Topic. A click on a column header sorts by that column through the
 * comparators installed in the constructor, and a repeated click on the same column reverses the
 * order.
 */
package oracle.help.navigator.keywordNavigator;

import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.HeaderItemInputHandler;
import oracle.bali.ewt.model.SortableTwoDModel;
import oracle.bali.share.sort.StringComparator;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.navigator.keywordNavigator.KeywordIndexItem;
import oracle.help.common.navigator.keywordNavigator.TopicBaseBean;
import oracle.help.common.util.java.StaticLocaleContext;

public class KeywordIndexItemAdapter
  extends SortableTwoDModel
  implements HeaderItemInputHandler
{

  public KeywordIndexItemAdapter()
  {
    // Two columns, matching COLUMN_TITLE and COLUMN_SOURCE; rows are added only when an item is
    // set.
    super(2, 0);
    super.setColumnComparator(COLUMN_TITLE, new EntryTitleComparator(this));
    super.setColumnComparator(COLUMN_SOURCE, new EntryViewComparator(this));
  }

  public void setCurrentKeywordIndexItem(
    KeywordIndexItem kii)
  {
    // Passing the current item again returns early, so its entries are not cleared and the rows
    // stay as they are.
    if (kii == _indexItem)
    {
      return;
    }

    if (_indexItem != null)
    {
      // clearEntries is called on the outgoing item before the new one replaces it.
      _indexItem.clearEntries();
    }

    // need to remove the old rows
    int initLength = super.getRowCount();

    if (initLength > 0)
    {
      super.removeRows(0, initLength);
    }

    _indexItem = kii;

    if (_indexItem != null)
    {

      // now add the new rows
      List entries = _indexItem.getEntries();
      // After the removal above the row count is zero, so filling starts at row 0; for example,
      // three entries fill rows 0 to 2.
      int curRow = super.getRowCount();
      super.addRows(curRow, entries.size());

      Iterator entryItor = entries.iterator();
      TopicBaseBean cur = null;

      while (entryItor.hasNext())
      {
        cur = (TopicBaseBean) entryItor.next();
        // The Topic object itself is stored rather than its label, because getTopic and
        // EntryTitleComparator both cast the stored value to Topic.
        super.setData(COLUMN_TITLE, curRow, cur.getTopic());
        super.setData(COLUMN_SOURCE,
                      curRow++,
                      cur.getTopicTreeNode().getView());
      }
    }
  }

  public KeywordIndexItem getKeywordIndexItem()
  {
    return _indexItem;
  }

  public List getEntries()
  {
    if (_indexItem == null)
    {
      // With no current item an empty list is returned rather than null.
      return Collections.EMPTY_LIST;
    }
    return _indexItem.getEntries();
  }

  /**
   * Returns the topic shown in the row.
   */
  public Topic getTopic(int row)
  {
    // Reads the superclass value directly, because the overridden getData would return only the
    // label string.
    return (Topic) super.getData(COLUMN_TITLE, row);
  }

  public Object getData(int column, int row)
  {
    Object data = super.getData(column, row);
    if (data != null)
    {
      if (column == COLUMN_TITLE)
      {
        oracle.help.common.Topic aTopic = (Topic) data;
        return aTopic.getLabel();
      }
      else
        if (column == COLUMN_SOURCE)
        {
          View source = (View) data;
          String title = source.getTitle();
          if (title == null)
          {
            // A view without a title is shown as an empty string rather than null.
            title = new String("");
          }
          return title;
        }
    }

    return null;
  }

  // ------------------- interact & sort

  public void mouseClicked(
    MouseEvent e,
    Header header,
    int itemIndex)
  {
    // Example: clicking column 0 sorts with sort(0, true); clicking it again sets invertSort and
    // sorts with sort(0, false); clicking column 1 next resets invertSort and sorts with sort(1,
    // true).
    if (itemIndex == lastColumnClicked)
      invertSort = !invertSort;
    else
      invertSort = false;

    lastColumnClicked = itemIndex;
    sort(itemIndex, !invertSort);
  } // end of mouseClicked(MouseEvent,Header,int)

  public void mousePressed(
    MouseEvent e,
    Header header,
    int itemIndex)
  {}

  public void mouseDragged(
    MouseEvent e,
    Header header,
    int itemIndex)
  {}

  public void mouseExited(
    MouseEvent e,
    Header header,
    int itemIndex)
  {}

  public void mouseMoved(
    MouseEvent e,
    Header header,
    int itemIndex)
  {}

  public void mouseReleased(
    MouseEvent e,
    Header header,
    int itemIndex)
  {}

  public void mouseEntered(
    MouseEvent e,
    Header header,
    int itemIndex)
  {}

  // ------------------- comparators

  static class EntryTitleComparator
    extends StringComparator
  {
    EntryTitleComparator(
      KeywordIndexItemAdapter adapter)
    {
      // Labels are compared with a collator for the static context locale, so the order follows
      // that locale's collation rules.
      super(Collator.getInstance(StaticLocaleContext.getLocale()));
      this.adapter = adapter;
    }

    // should be called only for comparing two topics
    //
    public int compare(
      Object o1,
      Object o2)
    {
      Topic item1 = (Topic) o1;
      Topic item2 = (Topic) o2;

      String title1 = item1.getLabel();
      String title2 = item2.getLabel();

      return super.compare(title1, title2);
    } // end of compare(Object,Object)

    private final KeywordIndexItemAdapter adapter;
  }

  static class EntryViewComparator
    extends StringComparator
  {
    EntryViewComparator(
      KeywordIndexItemAdapter adapter)
    {
      super(Collator.getInstance(StaticLocaleContext.getLocale()));
      this.adapter = adapter;
    }

    // should be called only for comparing two views
    //
    public int compare(
      Object o1,
      Object o2)
    {
      View view1 = (View) o1;
      View view2 = (View) o2;

      return super.compare(view1.getTitle(), view2.getTitle());
    } // end of compare(Object,Object)

    private final KeywordIndexItemAdapter adapter;
  }

  /* ------------------ basic members ------------------------------ */

  private int lastColumnClicked = -1;
  /**
   * True when the last sort of lastColumnClicked used the reversed order.
   */
  private boolean invertSort = false;
  private KeywordIndexItem _indexItem = null;

  public static final int COLUMN_TITLE = 0;
  public static final int COLUMN_SOURCE = 1;
}
