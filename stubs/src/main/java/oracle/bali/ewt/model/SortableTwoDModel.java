// Stand-in for the UI toolkit's sortable table model (oracle.bali.ewt.model): a small working replacement.
package oracle.bali.ewt.model;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A table model holding its data, whose rows can be sorted on a column with that column's
 * comparator. The comparator is given the stored data objects.
 */
public class SortableTwoDModel extends AbstractTwoDModel
{
  public SortableTwoDModel(int columns, int rows)
  {
    _comparators = new Comparator[columns];
    addRows(0, rows);
  }

  public int getColumnCount()
  {
    return _comparators.length;
  }

  public int getRowCount()
  {
    return _rows.size();
  }

  public Object getData(int column, int row)
  {
    return ((Object[])_rows.get(row))[column];
  }

  public void setData(int column, int row, Object data)
  {
    ((Object[])_rows.get(row))[column] = data;
    fireRowsChanged(row, 1);
  }

  /** Inserts count empty rows before row start. */
  public void addRows(int start, int count)
  {
    for (int i = 0; i < count; i++)
      _rows.add(start + i, new Object[getColumnCount()]);
    if (count > 0)
      fireRowsAdded(start, count);
  }

  public void removeRows(int start, int count)
  {
    _rows.subList(start, start + count).clear();
    if (count > 0)
      fireRowsRemoved(start, count);
  }

  public void setColumnComparator(int column, Comparator comparator)
  {
    _comparators[column] = comparator;
  }

  /**
   * Sorts the rows on the stored data of a column; a column without a comparator sorts on the
   * data's strings.
   */
  public void sort(int column, boolean ascending)
  {
    Comparator c = _comparators[column];
    Comparator byColumn = (c != null) ? c : Comparator.comparing(String::valueOf);
    Comparator rows = (a, b) -> byColumn.compare(((Object[])a)[column], ((Object[])b)[column]);
    _rows.sort(ascending ? rows : rows.reversed());
    fireRowsChanged(0, _rows.size());
  }

  private final Comparator[] _comparators;
  private final ArrayList _rows = new ArrayList();
}
