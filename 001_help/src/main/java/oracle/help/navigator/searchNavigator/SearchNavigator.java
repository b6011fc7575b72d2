/*
 * Builds a query field, a result table and an Open button, but only when the lazy navigator
 * initializes. The search views kept in _views are queried in order with the trimmed text through
 * each view's QueryHandler, and their combined hits fill a ResultModel that shows topic and book
 * titles. Selecting a row fires TOPIC_SELECTED and enables Open; Open or a double click fires
 * TOPIC_ACTIVATED. The status line reports an empty query or an empty result.
 */
package oracle.help.navigator.searchNavigator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.search.QueryHandler;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.util.MnemonicUtils;
import oracle.help.navigator.LazyNavigator;
import oracle.help.navigator.NavigatorEvent;

/**
 * Class SearchNavigator contains a field for the words to search for and a table of the topics,
 * from the search views of every book, whose text holds all of them.
 **/

public class SearchNavigator extends LazyNavigator
  implements ActionListener, ListSelectionListener
{

  public SearchNavigator() { }

  /**
   * Returns the topic selected in the result table, or null.
   **/
  public Topic getCurrentSelection()
  {
    // Before initialization the table is null, so this returns null, as it does when no row is
    // selected (row -1).
    int row = (_resultTable != null) ? _resultTable.getSelectedRow() : -1;
    return (row != -1) ? _results.getTopic(row) : null;
  }

  public String getDefaultLabel()
  {
    return _getResources().getString(DEFAULT_LABEL_ID);
  }

  /////////////////////////////////////
  // ActionListener interface
  /////////////////////////////////////

  /**
   * The Search button and Enter in the query field run the query; the Open button shows the
   * selected topic.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Only the Open button is singled out by identity; every other action source runs the search.
    if (e.getSource() == _openButton)
    {
      Topic t = getCurrentSelection();
      if (t != null)
        _fireTopicActivated(t);
    }
    else
      _search();
  }

  /////////////////////////////////////
  // ListSelectionListener interface
  /////////////////////////////////////

  public void valueChanged(ListSelectionEvent e)
  {
    // Drag selections send several adjusting events and only the final one is handled; a cleared
    // selection still fires, with a null topic.
    if (e.getValueIsAdjusting())
      return;
    Topic t = getCurrentSelection();
    _openButton.setEnabled(t != null);
    fireNavigatorEvent(new NavigatorEvent(this, NavigatorEvent.TOPIC_SELECTED, t));
  }

  /////////////////////////////////////
  // LazyNavigator implementation
  /////////////////////////////////////

  protected void addViewNow(View view)
  {
    // Views of other navigator types and duplicates are ignored; the order of addition is the
    // order in which views are searched and hits listed.
    if (view != null && TYPE_SEARCH_NAVIGATOR.equals(view.getType()) && !_views.contains(view))
      _views.add(view);
  }

  /**
   * Drops the view; the results shown so far are cleared since some may come from it.
   */
  protected void removeViewNow(View view)
  {
    // LazyNavigator calls this only after initialization, so the model and label exist; nothing is
    // cleared when the view was absent.
    if (_views.remove(view))
    {
      _results.setTopics(new Topic[0]);
      _statusLabel.setText(" ");
    }
  }

  /**
   * Build the user interface.
   **/
  protected void doInitializationNow()
  {
    // Views added before initialization were only held by LazyNavigator; they become searchable
    // here.
    View[] views = getInitialViewsArray();
    for (int i = 0; i < views.length; i++)
      addViewNow(views[i]);

    ResourceBundle res = _getResources();
    // Gaps of SPACE_SIZE, 4 pixels, between the rows, inside an 8 pixel empty border.
    setLayout(new BorderLayout(0, SPACE_SIZE));
    setBorder(new EmptyBorder(BORDER_SIZE, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE));

    _queryField = new JTextField();
    _queryField.addActionListener(this);
    // The button and the field share this listener, so both reach _search through actionPerformed.
    JButton searchButton = MnemonicUtils.createButton(res.getString(BUTTON_SEARCH));
    searchButton.addActionListener(this);

    JPanel queryPanel = new JPanel(new BorderLayout(SPACE_SIZE, 0));
    queryPanel.add(_queryField, BorderLayout.CENTER);
    queryPanel.add(searchButton, BorderLayout.EAST);
    JPanel northPanel = new JPanel(new BorderLayout(0, SPACE_SIZE));
    northPanel.add(MnemonicUtils.createLabel(res.getString(LABEL_INSTRUCTION), _queryField),
                   BorderLayout.NORTH);
    northPanel.add(queryPanel, BorderLayout.CENTER);
    add(northPanel, BorderLayout.NORTH);

    _results = new ResultModel(res.getString(COLUMN_TOPIC), res.getString(COLUMN_BOOK));
    _resultTable = new JTable(_results);
    // Single selection keeps getSelectedRow naming the one topic that Open and the selection event
    // act on.
    _resultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    _resultTable.getTableHeader().setReorderingAllowed(false);
    _resultTable.getAccessibleContext().setAccessibleName(getDefaultLabel());
    _resultTable.getSelectionModel().addListSelectionListener(this);
    _resultTable.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent me)
      {
        // rowAtPoint gives -1 on empty space, so such clicks do nothing; the row is selected first
        // so the selection, the Open state and the activated topic agree. Any click count above
        // one activates, e.g. a triple click.
        int row = _resultTable.rowAtPoint(me.getPoint());
        if (me.getClickCount() > 1 && row != -1)
        {
          _resultTable.setRowSelectionInterval(row, row);
          _fireTopicActivated(_results.getTopic(row));
        }
      }
    });
    add(new JScrollPane(_resultTable), BorderLayout.CENTER);

    // A single space keeps the blank label one line tall; cleared results restore it.
    _statusLabel = new JLabel(" ");
    _openButton = MnemonicUtils.createButton(res.getString(BUTTON_OPEN));
    _openButton.addActionListener(this);
    // Enabled by valueChanged once a row is selected.
    _openButton.setEnabled(false);
    JPanel southPanel = new JPanel(new BorderLayout(SPACE_SIZE, 0));
    southPanel.add(_statusLabel, BorderLayout.CENTER);
    southPanel.add(_openButton, BorderLayout.EAST);
    add(southPanel, BorderLayout.SOUTH);

    validate();
  }

  /////////////////////////////////////
  // Private Methods
  /////////////////////////////////////

  /**
   * Runs the query on every view and lists the hits, or says in the status line why there are
   * none.
   */
  private void _search()
  {
    // Example: "  " trims to empty, the loop queries no view, the table empties and the no-query
    // message shows.
    String query = _queryField.getText().trim();
    ArrayList hits = new ArrayList();
    for (int i = 0; query.length() > 0 && i < _views.size(); i++)
    {
      View view = (View)_views.get(i);
      // A view without query data is skipped, and an IOException from one view is printed while
      // the remaining views are still searched; hits keep view order and are not deduplicated.
      QueryHandler handler = (QueryHandler)view.getViewData();
      try
      {
        if (handler != null)
          hits.addAll(Arrays.asList(handler.query(query)));
      }
      catch (IOException e)
      {
        System.err.println("Cannot search view " + view.getName() + ": " + e);
      }
    }
    // The rows are replaced on every search, so an empty query or no hits clears earlier results.
    _results.setTopics((Topic[])hits.toArray(new Topic[hits.size()]));

    ResourceBundle res = _getResources();
    if (query.length() == 0)
      _statusLabel.setText(res.getString(MESSAGE_NO_QUERY));
    else if (hits.isEmpty())
      _statusLabel.setText(res.getString(MESSAGE_NO_HITS));
    else
      _statusLabel.setText(" ");
  }

  private static ResourceBundle _getResources()
  {
    // The bundle is looked up on each call with the current static locale.
    return ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, StaticLocaleContext.getLocale());
  }

  // Notify listeners that they should show this topic.
  private void _fireTopicActivated(Topic t)
  {
    // Modifier 1 marks a plain activation, as FavoritesNavigator also uses.
    fireNavigatorEvent(new NavigatorEvent(this, NavigatorEvent.TOPIC_ACTIVATED, t, 1));
  }

  /**
   * The result table's rows: each hit's title and the title of its book.
   */
  private static class ResultModel extends AbstractTableModel
  {
    public ResultModel(String topicHeader, String bookHeader)
    {
      _headers = new String[] { topicHeader, bookHeader };
    }

    public void setTopics(Topic[] topics)
    {
      _topics = topics;
      fireTableDataChanged();
    }

    public Topic getTopic(int row)
    {
      // Rows index _topics directly; callers pass only rows the table reports, which stay below
      // getRowCount.
      return _topics[row];
    }

    public int getRowCount()
    {
      return _topics.length;
    }

    public int getColumnCount()
    {
      return 2;
    }

    public String getColumnName(int column)
    {
      return _headers[column];
    }

    public Object getValueAt(int row, int column)
    {
      Topic t = _topics[row];
      if (column == 0)
        return t.getLabel();
      // Column 1 shows the hit's book title, or an empty string for a topic without a parent book.
      return (t.getParentBook() != null) ? t.getParentBook().getBookTitle() : "";
    }

    private String[] _headers;
    /**
     * Starts empty, so the table has no rows before the first search.
     */
    private Topic[] _topics = new Topic[0];
  }

  private static int BORDER_SIZE = 8;
  private static int SPACE_SIZE  = BORDER_SIZE / 2;
  private static String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";

  /**
   * Equals this class's fully qualified name, the type HelpBook gives its .idx views.
   */
  private static String TYPE_SEARCH_NAVIGATOR = "oracle.help.navigator.searchNavigator.SearchNavigator";
  private static String DEFAULT_LABEL_ID = "navigator.searchNavigator.default_label";
  private static String LABEL_INSTRUCTION = "navigator.searchNavigator.instruct";
  private static String BUTTON_SEARCH = "navigator.searchNavigator.search";
  private static String BUTTON_OPEN = "navigator.searchNavigator.open";
  private static String COLUMN_TOPIC = "navigator.searchNavigator.topictitle";
  private static String COLUMN_BOOK = "navigator.searchNavigator.source";
  private static String MESSAGE_NO_QUERY = "navigator.searchNavigator.noquery";
  private static String MESSAGE_NO_HITS = "navigator.searchNavigator.nohits";

  /**
   * The search views, in the order added.
   */
  private ArrayList _views = new ArrayList();
  private JTextField _queryField;
  private JButton _openButton;
  private JLabel _statusLabel;
  private JTable _resultTable;
  private ResultModel _results;
}
