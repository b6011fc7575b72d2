package oracle.help.navigator.keywordNavigator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.GeneralGridSelectionManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.GeneralHeaderSelectionManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.bali.ewt.model.OneDListModel;
import oracle.bali.ewt.model.TwoDModelAdapter;
import oracle.bali.ewt.model.TwoDModelEvent;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.table.TableEvent;
import oracle.bali.ewt.table.TableResizeListener;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.util.MnemonicUtils;
import oracle.help.navigator.LazyNavigator;
import oracle.help.navigator.NavigatorEvent;

/**
 * Class KeywordNavigator contains a text field for entering
 * a keyword pattern, and a list of keywords that is scrolled to
 * the closest match of the pattern.
 *
 **/

public class KeywordNavigator extends LazyNavigator 
  implements ListSelectionListener, DocumentListener, ActionListener
{

  public KeywordNavigator() { }
  
  /**
   * Returns the topic selected in the entry table, or null.
   **/
  public Topic getCurrentSelection() 
  {
    Topic selectedTopic = null;
    if (_selectionListener != null) 
    {
      selectedTopic = _selectionListener.getSelectedTopic();
    }
    return selectedTopic;
  }

  /**
   * Get the name of the navigator to be used in Navigator Switcher.
   * This name is localized.
   */
  public String getDefaultLabel() {
    ResourceBundle res = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE,
                                                  StaticLocaleContext.getLocale());
    return res.getString(DEFAULT_LABEL_ID);
  }

  public void showOpenButton(boolean showIt)
  {
    _showOpenButton = showIt;
  }

  /////////////////////////////////////
  // DocumentListener interface
  // This is to update the list with the type field.
  /////////////////////////////////////

  public void insertUpdate(DocumentEvent e)
  {
    // Typing only moves the list while the field is not being filled from a list selection.
    if (_syncingTextWithList == 0)
    {
      _syncListWithTextField();
    }
  }

  public void removeUpdate(DocumentEvent e)
  {
    if (_syncingTextWithList == 0)
    {
      _syncListWithTextField();
    }
  }

  public void changedUpdate(DocumentEvent e)
  {
    if (_syncingTextWithList == 0)
    {
      _syncListWithTextField();
    }
  }

  private void _syncListWithTextField()
  {
    // Bumping this counter tells valueChanged to ignore the selection change made below, so the
    // list does not write the matched keyword back into the field while the user is still typing.
    _syncingListWithText++;
    String typedText = _typeField.getText();

    if (typedText != null)
    {
      // The closest match is only looked up when the model holds keywords; an empty index leaves
      // the list untouched.
      if (_keywordAdapter.getItemCount() > 0) {
        int keywordIndex =
          _keywordAdapter.findClosestKeywordIndexItem(typedText);
        // A result of -1 means no keyword matched, and the list and entry table are left as they
        // were.
        if (keywordIndex != -1)
        {
          // Scrolling first to the match plus one page, then back to the match, leaves the matched
          // keyword at the top of the visible area instead of at the bottom edge. With items 10 to
          // 19 visible, nrShown is 9, so a match at 50 first shows index 59 and then 50.
          int nrShown = _topicList.getLastVisibleIndex()
            - _topicList.getFirstVisibleIndex();
          _topicList.ensureIndexIsVisible(keywordIndex + nrShown);
          _topicList.ensureIndexIsVisible(keywordIndex);
          
          _topicList.setSelectedIndex(keywordIndex);
          
          _currentIndexItem.setCurrentKeywordIndexItem(
                          _keywordAdapter.getKeywordIndexItemForIndex(keywordIndex));
        }
      }
    }
    // The counter is decremented on every path, so later list selections update the text field
    // again. An exception thrown above would skip this and leave list-to-text syncing turned off.
    _syncingListWithText--;
  }


  /////////////////////////////////////
  // ListSelectionListener interface
  // This is to update the text field with the list.
  /////////////////////////////////////

  /** 
   * This is triggered when the user selects something in the list of keywords.
   */
  public void valueChanged(ListSelectionEvent e)
  {
    // A selection change made by _syncListWithTextField is skipped here, and so is a cleared
    // selection; only a keyword the user selects copies its sorting text into the field.
    int index = _topicList.getSelectedIndex();
    if (_syncingListWithText == 0 && index != -1)
    {
      // This guard makes the setText below skip the three DocumentListener callbacks, so the field
      // change does not move the list selection again.
      _syncingTextWithList++;
      _currentIndexItem.setCurrentKeywordIndexItem(
                      _keywordAdapter.getKeywordIndexItemForIndex(index));
      _typeField.setText(_currentIndexItem.getKeywordIndexItem().getSortingText());
      _syncingTextWithList--;
    }
  }


  /////////////////////////////////////
  // ActionListener interface
  /////////////////////////////////////
  
  /**
   * When open button is pressed, a topic should be chosen.
   */
  public void actionPerformed(ActionEvent e)
  {
    // A null event is ignored. Double-click and Enter in the entry table call this with
    // _openButton as the source so that they act like the button.
    if (e == null)
    {
      return;
    }
    
    if (e.getSource() == _openButton)
    {
      // A null topic means no row is selected or the row is beyond the current entries, and then
      // nothing is opened.
      Topic t = _selectionListener.getSelectedTopic();
      if (t != null)
      {
        _fireTopicActivated(t);
      }
    }
  }

  
  /////////////////////////////////////
  // LazyNavigator implementation
  /////////////////////////////////////

  /**
   * The LazyNavigator has asked us to pick up this view's index.
   **/
  protected void addViewNow(View view) 
  {
    // Only views of the keyword navigator type are indexed; any other view, or null, is ignored.
    if (view != null && view.getType().equals(TYPE_KEYWORD_NAVIGATOR)) 
    {
      _keywordAdapter.addView(view);
    }
  }

  
  /**
   * Remove this view from the list, if it is a KNView.
   **/
  protected void removeViewNow(View view) 
  {
    if (view != null && view.getType().equals(TYPE_KEYWORD_NAVIGATOR)) 
    {
      _keywordAdapter.removeView(view);
      // The shown keyword item is reset so the entry table no longer lists topics from the view
      // that was removed.
      _currentIndexItem.setCurrentKeywordIndexItem(null);
    }
  }


  /**
   * Build the user interface.
   **/
  protected void doInitializationNow() 
  {
    ResourceBundle res = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, 
                                          StaticLocaleContext.getLocale());
    String wordSeperator = res.getString(WORD_LIST_SEPARATOR);
    // The model has to exist before the list model and the text listeners use it.
    _keywordAdapter = new KeywordModelAdapter(getInitialViewsArray(), wordSeperator);
    
    _currentIndexItem.addModelListener( new EntryTableDataListener(this) );
    
    setLayout(new BorderLayout(0, BORDER_SIZE));
    setBorder(new EmptyBorder(BORDER_SIZE, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE));

    _typeField = new JTextField();
    _typeField.getDocument().addDocumentListener(this);
    
    JPanel northPanel = new JPanel(); 
    northPanel.setLayout(new GridLayout(2,1,0, SPACE_SIZE));  
    JLabel instruct = MnemonicUtils.createLabel(res.getString(LABEL_INSTRUCTION) , _typeField);
    // The label is passed as a constraint, which GridLayout ignores, and the field is then added
    // as the second row.
    northPanel.add(instruct, _typeField );  
    northPanel.add(_typeField);    
    add(northPanel, BorderLayout.NORTH);
  
    _topicList = new JList( new OneDListModel(_keywordAdapter));
    // Accessible name for the list
    _topicList.getAccessibleContext().setAccessibleName(this.getDefaultLabel());  
    // A prototype value sizes the cells from one fixed string instead of measuring every keyword.
    _topicList.setPrototypeCellValue(PROTOTYPE_CELL);
    _topicList.addListSelectionListener(this);
    MouseListener ml = new MouseAdapter() {
      public void mouseClicked(MouseEvent me)
      {
        
        // Only a double click opens a topic; a single click just selects it, through valueChanged.
        if (me.getClickCount() > 1)
        {
          int index = _topicList.locationToIndex(me.getPoint());
          if (index != -1)
          { 
            // Selecting the row first makes valueChanged update _currentIndexItem, so its topic
            // matches the row that was clicked.
            _topicList.setSelectedIndex(index);
            Topic t =  _currentIndexItem.getKeywordIndexItem().getTopic();
            
            if ( t != null)
            {
              _fireTopicActivated(t);
            }
          }
        }
      }
    };
    _topicList.addMouseListener(ml);
  
    JScrollPane sp = new JScrollPane(_topicList);
    add( sp, BorderLayout.CENTER);
    
    JPanel southPanel = new JPanel();

    JComponent entry = _createEntryTableComponent(res);

    southPanel.setLayout(new BorderLayout(0, BORDER_SIZE));
    // The label mnemonic refers to _entryTable, so _createEntryTableComponent must run before this
    // line.
    southPanel.add(MnemonicUtils.createLabel(res.getString(LABEL_SELECT), _entryTable ), BorderLayout.NORTH);
    southPanel.add(entry,BorderLayout.CENTER);

    // Open button
    JPanel btnPanel = new JPanel();
    btnPanel.setLayout(new BorderLayout());
    _openButton = MnemonicUtils.createButton(res.getString(BUTTON_OPEN) );    _openButton.addActionListener(this);
    // The button stays disabled until EntryTableSelectionListener sees a selected row.
    _openButton.setEnabled(false);
    if (_showOpenButton)
      btnPanel.add(_openButton, BorderLayout.EAST);

    southPanel.add(btnPanel, BorderLayout.SOUTH );

    add( southPanel, BorderLayout.SOUTH );

    // Both counters start at zero so that typing and list selection are each handled.
    _syncingListWithText = 0;
    _syncingTextWithList = 0;

    validate();
  }


  
  /////////////////////////////////////
  // Private Methods
  /////////////////////////////////////

  private JComponent _createEntryTableComponent(ResourceBundle res)
  {
    String topicLabel = res.getString("navigator.keywordNavigator.topictitle");
    String sourceLabel = res.getString("navigator.keywordNavigator.source");
    
    String[] columnHeaders = new String[2];
    columnHeaders[0] = topicLabel;
    columnHeaders[1] = sourceLabel;
    
    ArrayOneDModel headerDs = new ArrayOneDModel(columnHeaders);
    _entryTable = new SpreadTable(_currentIndexItem,
                                  headerDs, null);
    _entryTable.setHorizontalSeparatorsVisible(false);
    _entryTable.setVerticalSeparatorsVisible(false);
    _entryTable.setScrollByRow(true);

    Header colHeader = _entryTable.getColumnHeader();
    colHeader.setCanMoveItems(false);
    colHeader.setHeaderSelectionManager(
      GeneralHeaderSelectionManager.getNullHeaderSelectionManager());
    colHeader.setItemInputHandler(_currentIndexItem);

    Grid gg = _entryTable.getGrid();
    gg.setGridSelectionManager(
      GeneralGridSelectionManager.createSingleRowSelectionManager());
    // Sizes the table to show three rows at its preferred size.
    gg.setPreferredRowsOnScreen(3);
    
    // Make text left-justified.
    gg.setColumnPainter(0, new TextPainter());
    gg.setColumnPainter(1, new TextPainter());
    
    // Make double-click and Enter do the same thing as clicking on open button.
    gg.setDefaultInputHandler(new EntryTableInputHandler(this));

    TableResizer re = new TableResizer(this); 
    _entryTable.addResizeListener(re);

    // Ensure that columns are initially about what we like.
    // Once the component is added to the container, the resized listener
    // gets called.
    _entryTable.setColumnWidth(0, 250);
    _entryTable.setColumnWidth(1, 100);

    _selectionListener = new EntryTableSelectionListener();
    _entryTable.addPropertyChangeListener(_selectionListener);

    JComponent result = new JScrollPane(_entryTable, 
                                        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    // The listener is on the scroll pane because componentResized measures the table's parent.
    result.addComponentListener(re);
    return result;
  }


  private static class TableResizer 
    extends ComponentAdapter 
    implements TableResizeListener
  {
    public TableResizer(KeywordNavigator k) 
    {
      this.owner = k;
    }

    public void componentResized(ComponentEvent evt) 
    {
      // Splits the width of the table's parent 70/30. At 400 pixels that gives 280 and 120; the
      // integer truncation can leave one pixel unused.
      Dimension d = owner._entryTable.getParent().getSize();
      int col1Size = (int) (0.7 * d.width);  // 70% of the table size
      int col2Size = (int) (0.3 * d.width);  // rest of the table

      owner._entryTable.setColumnWidth(0, col1Size);
      owner._entryTable.setColumnWidth(1, col2Size);
    }
    
    public void columnResizing(TableEvent ev) { }
    public void columnResized(TableEvent ev) 
    { 
      if (ev != null)
      {
        // After the user drags column 0, column 1 takes the rest of the table width. A 350-pixel
        // table with column 0 at 200 gives column 1 a width of 150.
        Dimension d = owner._entryTable.getSize();
        int col1Size = owner._entryTable.getColumnWidth(0);
        int col2Size = d.width - col1Size;
        owner._entryTable.setColumnWidth(1, col2Size);
      }
    }
    public void rowResizing(TableEvent ev) { }
    public void rowResized(TableEvent ev) { }
    private final KeywordNavigator owner;
  }


  
  // Keep track of the open button - trigger the open
  // listener in the help viewer if we can indeed show 
  // a topic.
  private class EntryTableSelectionListener implements PropertyChangeListener
  {
    public EntryTableSelectionListener() 
    {
    }
    
    public void propertyChange(PropertyChangeEvent evt) 
    {
      // The name is compared with == rather than equals, so only events whose name is the same
      // String object as the literal "selection" get through.
      if (evt != null && evt.getPropertyName() == "selection") 
      {
        // now perform the table-related action.
        TwoDSelection sel = _entryTable.getSelection();
        // A null selection counts as no selected row.
        if (sel != null) 
        { 
          _selectedRow = sel.getSingleRow();
        }       
        else 
        {
          _selectedRow = -1;
        }

        if ( _selectedRow != -1 )
        {
          _openButton.setEnabled((_selectedRow != -1));
        }
        else
        {
          _openButton.setEnabled(false);
        }
        // Listeners hear about every selection change, and the topic is null when there is no row.
        _fireTopicSelected(getCurrentSelection());
      }
    }

    // Return non-null only if a Topic can really be shown.
    public Topic getSelectedTopic() 
    {
      Topic t = null;
      if (_selectedRow != -1) {
        // The topic is read from the table's row, which follows the table's sort order.
        // Returns null when the stored row is past the end of the current rows, so the index
        // does not go out of range after the entries change.
        if (_selectedRow < _currentIndexItem.getRowCount()) 
        {
          t = _currentIndexItem.getTopic(_selectedRow); 
        }
      }
      return t;
    }

    // Return row that is selected or -1 if it's not the case.
    public int getSelectedRowIndex() 
    {
      return _selectedRow;
    }

    public void clearSelection()
    {
      _openButton.setEnabled(false);
      _selectedRow  = -1;
      _fireTopicSelected(null);
    }

    private int _selectedRow = -1;
  }

  
  /** 
   * This is called when the table model changes.
   *
   * We use it to know when rows are removed - if the currently
   * selected row is in that range, deselect everything.
   **/

  private static class EntryTableDataListener extends TwoDModelAdapter
  {
    public void rowsRemoved(TwoDModelEvent evt) 
    {
      if (evt != null) 
      {
        int selRow = owner._selectionListener.getSelectedRowIndex();
        int start = evt.getRowStartIndex();
        int count = evt.getRowCount();
           
        // Clears the selection only when the removed range start to start+count-1 covers the
        // selected row. Removing rows 2 to 4 with row 3 selected clears it, while a selection of
        // -1 is never inside a range that starts at 0 or later.
        if (start <= selRow && 
            start + count > selRow)
        {
          owner._selectionListener.clearSelection();
        }
      }
    }

    private EntryTableDataListener(KeywordNavigator k)
    {
      this.owner = k;
    }
    private final KeywordNavigator owner;
  }

  
  /*
   * The input handler for the entry table.
   */
  private static class EntryTableInputHandler extends CellInputHandler
  {
    public EntryTableInputHandler(KeywordNavigator k) 
    {
      this.owner = k;
    }

    public void mouseClicked(MouseEvent event, Grid grid, int column, int row)
    {
      if (event.getClickCount() > 1)
      {
        ActionEvent e = new ActionEvent(owner._openButton,
                                        ActionEvent.ACTION_PERFORMED, "");
        owner.actionPerformed(e);
      }
      // The grid's default handling still runs after a double click, so it can also update the row
      // selection.
      super.mouseClicked(event, grid, column, row);
    }

      public void keyPressed(KeyEvent keyEvent, Grid grid, int column, int row)
      {
          if (keyEvent != null) 
          { 
              if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
            {
                ActionEvent actionEvent = new ActionEvent(owner._openButton,
                                                          ActionEvent.ACTION_PERFORMED, "");
                owner.actionPerformed(actionEvent);
                // Enter is consumed so nothing else handles it after the open action, although the
                // parent handler is still called with it.
                keyEvent.consume();
            }
            super.keyPressed(keyEvent, grid, column, row); 
          }
      }

    private final KeywordNavigator owner;
  }

  
  // Notify listeners that they should show this topic
  // according to given action.
  final void _fireTopicActivated(Topic t)
  {
    // TOPIC_ACTIVATED with an extra argument of 1 reports a topic activation; _fireTopicSelected
    // uses TOPIC_SELECTED for a selection change.
    NavigatorEvent evt = new NavigatorEvent(this,
                                            NavigatorEvent.TOPIC_ACTIVATED,
                                            t,
                                            1);
    fireNavigatorEvent(evt);
  }

  // Notify listeners that current topic has changed.
  private void _fireTopicSelected(Topic t) 
  { 
    NavigatorEvent evt = new NavigatorEvent(this,
                                            NavigatorEvent.TOPIC_SELECTED,
                                            t);
    fireNavigatorEvent(evt);
  }

  private static int BORDER_SIZE = 8;
  /**
   * Half of BORDER_SIZE, which is 4 pixels.
   */
  private static int SPACE_SIZE  = BORDER_SIZE / 2;
  private static String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";
  private static String MENU_RESOURCE_BUNDLE = "oracle.help.resource.MenuLabels";

  private static String TYPE_KEYWORD_NAVIGATOR = "oracle.help.navigator.keywordNavigator.KeywordNavigator";
  private static String DEFAULT_LABEL_ID = "navigator.keywordNavigator.default_label";
  private static String LABEL_INSTRUCTION = "navigator.keywordNavigator.instruct";
  private static String LABEL_SELECT = "navigator.keywordNavigator.select";
  private static String BUTTON_OPEN = "navigator.keywordNavigator.open";
  /**
   * This text is used only to size the list cells and is never shown.
   */
  private static String PROTOTYPE_CELL = "This is a long index item";

  // Resource bundle key of the word list separator.
  private static String WORD_LIST_SEPARATOR = "navigator.keywordNavigator.wordListSeparator";
  // A flag for configuring whether the "open" button is shown or not.
  private boolean _showOpenButton = true;

  private JTextField _typeField;
  JList _topicList; 
  private JButton _openButton;
  private KeywordModelAdapter _keywordAdapter;
  private int  _syncingListWithText;
  private int  _syncingTextWithList;
  /**
   * This object is the entry table's data model, its column header input handler and the holder of
   * the current keyword.
   */
  KeywordIndexItemAdapter _currentIndexItem = new KeywordIndexItemAdapter();
  private SpreadTable _entryTable;
  private EntryTableSelectionListener _selectionListener;
}
