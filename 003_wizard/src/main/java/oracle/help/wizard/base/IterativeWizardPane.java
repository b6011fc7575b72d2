package oracle.help.wizard.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.layout.GroupBoxContainer;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ShuttleUI;

/**
 * This component is a list where each item on the list manages
 * an individual page (WizardSubpage) of user interaction in a
 * typical creation wizard.
 * <BR><BR>
 * Some of the properties of this component are:<BR>
 * - Component for interacting with the page selected from this list<BR>
 * - Interactive area title<BR>
 * - Boolean specifying if users can add and delete pages on the list<BR>
 * - Boolean specifying if at least one subpage is required<BR>
 * - Individual pages added to the list<BR>
 * <BR>
 * In other words, this component is a list to which users can
 * add new pages and manage these pages on the list.
 * <BR><BR>
 * The IterativeWizardPane lets you:<BR>
 * - Add pages to wizard<BR>
 * - Remove pages from wizard<BR>
 * - Prevent addition and deletion of pages<BR>
 * - Get or set the current page<BR>
 * - Set the component that performs interactions with the current page<BR>
 * - List of pages<BR>
 * - Name of new pages<BR>
 * - Title of the interactive area<BR>
 * - Test for a newly created page<BR>
 */
public class IterativeWizardPane extends LWComponent 
	implements EventListener, PropertyChangeListener {
   
   /**
	 * No-arg constructor. This will create this page with default
	 * values. These are no initial subpages, list of subpages 
	 * editable by default and subpage required by default.
	 */
	public IterativeWizardPane() {
		this(null,null);
	}

	/**
	 * Create a wizard page with the interactive
	 * component and a default list of pages.
	 *
	 * @param interactiveComponent Component to be displayed in the dialog.
	 */
	public IterativeWizardPane(
		Component interactiveComponent,WizardSubpage[] pages) {
		this(interactiveComponent,pages,true);
	}

	/**
	 * Create a wizard page with the interactive
	 * component, a default list of pages and editable property.
	 *
	 * @param interactiveComponent Component to be displayed in the dialog.
	 */
	public IterativeWizardPane(
		Component interactiveComponent,WizardSubpage[] pages,boolean isEditable) {
		// Creating data structure and event handling objects
		// Set the panel that contains interactive component
		setInteractiveArea(interactiveComponent);

		// Attachig custom listener to the component
		Handler handler = _getHandler();

		// Setting up the pane with list of pages etc.
		// creating componets the page will be managing
		_list = new FixList();
		_list.setMultipleMode(false);
		_list.addItemListener(handler);

		_add = new PushButton();
		_add.setLeftmost(true);

		_delete = new PushButton();
		_delete.setRightmost(true);

		// Attach the listener
		_add.addActionListener(handler);
		_delete.addActionListener(handler);

		_delete.setEnabled(false);

		_titleLabel = new LWLabel();

		Container titlePane = new LWComponent();
		titlePane.setLayout(new BorderLayout());
		titlePane.add("Center",_titleLabel);

		// The interactive component is built in the field initializer, so it exists before the
		// constructor body runs; setInteractiveArea above relies on that to set its content.
		_interactiveComponent.setTitle(titlePane);

		_editButtonPane = new LWContainer();
		_editButtonPane.setLayout(new EqualRowLayout());
		_editButtonPane.add(_add);
		_editButtonPane.add(_delete);

		_listPane = new EwtComponent();
		_listPane.setLayout(new BorderLayout(0,_VGAP));
		_listPane.add("Center",_list);
		_listPane.add("South",_editButtonPane);

		// The main container
		setLayout(new BorderLayout(_HGAP,0));

		// Add the component to the container
		add("West",_listPane);
		add("Center",_interactiveComponent);

		// Creating class variables
		_subpages = new Vector(10);

		// Data initialization
                _newIndex = -1;
                _lastSelect = -1;
                _prev = -1;
                _curr = -1;
                _cancel = false;

		// Set other properties
		_subpageRequired = true;
		_editable = isEditable;
		if (!_editable)
			_editButtonPane.setVisible(false);

		// If subpages are passed then add them
		// or add a new subpage
		if (pages != null)
			addSubpages(pages);
		else
			_addNewPage();

		// Update the UI
		updateUI(IterativeWizardPane.class);
	}

        /**
         * The current subpage is shown as null when nothing is selected.
         */
        public String toString() {
	  String dump = super.toString();
	  dump += "\n subpage count = " + _list.getItemCount();
	  dump += "\n current subpage = " + getCurrentSubpage();
	  dump += "\n new page is ";
	  if (_newIndex == -1)
	    dump += "absent";
	  else
	    dump += "present";
	  return dump;
	}

	/**
	 * Returns the subpage currently selected.
	 */
	public WizardSubpage getCurrentSubpage() {
		int currentIndex 
		  = _list.getSelectedIndex();
		if (currentIndex < 0)
		  return null;
		else
			return (WizardSubpage) _subpages.elementAt(currentIndex);
	}

	/**
	 * Selects the page specified. If the page is
	 * not found in the list then no action is taken.
	 *
	 * @param page Subpage to be made current.
	 */
	public void setCurrentSubpage(WizardSubpage page) {
		// Pages are matched by equals through indexOf, so a page that is not in this pane leaves
		// the selection unchanged.
		int newIndex = _subpages.indexOf(page);

		if (newIndex == -1)
			return;

		int oldIndex = _list.getSelectedIndex();
		if (newIndex != oldIndex) {

			// Make the new subpage as current and send the events
			_list.select(newIndex);

			// The deselect event goes out before the select event so the Handler can ask listeners
			// to validate the old page first. The list is already showing the new selection at
			// that point.
			if (oldIndex != -1)
				_list.processItemEvent(
					new ItemEvent(_list,ItemEvent.ITEM_STATE_CHANGED,
						_list.getItem(oldIndex),ItemEvent.DESELECTED));

			_list.processItemEvent(
				new ItemEvent(_list,ItemEvent.ITEM_STATE_CHANGED,
					_list.getItem(newIndex),ItemEvent.SELECTED));

		}
	}

	/**
	 * Returns true if the specified page is marked as
	 * a newly created page.
	 * 
	 * @return Returns true if the page was newly created
	 * by clicking on add new page button.
	 */
	public boolean isNewPage(WizardSubpage page) {
		if (page == null)
			return false;

		int index = _subpages.indexOf(page);

		if (index < 0)
			return false;

		return (index == _newIndex);
	}

	/**
	 * Remove the new page status of the page corresponding
	 * to the last add button click.
	 */
	public void markNewPageAsDirty() {
		if (_newIndex != -1) {
			_newIndex = -1;
			_updateButtons();
		}
	}

	/**
	 * Set a different name for the new page being created.
	 */
	public void setNewPageName(String newPage) {
		_newPage = newPage;
	}

	/**
	 * Returns the name used for new pages being created.
	 */
	public String getNewPageName() {
		return _newPage;
	}

	/**
	 * This method gets the component being displayed
	 * for the currently selected page.
	 *
	 * @return The comopnent being displayed for the currently selected page.
	 */
	public Component getInteractiveArea() {
		return _interactiveArea;
	}

	/*
	 * This method sets the component for management
	 * by the currently selected page in the list.
	 *
	 * @param comp Component to be used by the currently selected page.
	 */
	public void setInteractiveArea(Component comp) {
		// Identity check, so setting the same component again neither clears nor re-adds it.
		if (_interactiveArea == comp)
			return;

		if (_interactiveArea != null)
			_interactiveComponent.setContent(null);

		_interactiveArea = comp;

		if (comp != null)
			_interactiveComponent.setContent(comp);

		validate();
	}

	public String getInteractiveAreaTitle() {
		return _iTitle;
	}

	public void setInteractiveAreaTitle(String title) {
		_iTitle = title;
		_titleLabel.setText(title);
		_interactiveComponent.validate();
	}

	/**
	 * Returns the header component displayed above the
	 * subpage list.
	 */
	public Component getListHeader() {
		return _listHeader;
	}

	/**
	 * Sets the header component displayed above the
	 * subpage list.
	 */
	public void setListHeader(Component c) {
		 if (c == _listHeader)
			 return;

		 if (_listHeader != null)
			 remove(_listHeader);

		 _listHeader = c;

		 if (_listHeader != null)
			 add("North",_listHeader);
	}


	/**
	 * Returns true if new pages can added by the user.
	 */
	public boolean isEditable() {
		return _editable;
	}

	/**
	 * Setting to true shows the editing buttons of
	 * the component to enable addition and deletion
	 * of subpages.
	 * The default value for this property is true.<BR>
	 *
	 * @param editable Field indiciating the presence of editing buttons to new pages.
	 */
	public void setEditable(boolean editable) {
		if (_editable == editable)
			return;

		_editable = editable;
		_editButtonPane.setVisible(editable);

		validate();
	}

	/**
	 * Returns true if a subpage is required.
	 */
	public boolean isSubpageRequired() {
		return _subpageRequired;
	}

	/**
	 * By setting to true this component ensures at least
	 * a single page is always present.
	 * The default value for this property is true.<BR>
	 *
	 * @param required Is at least one page required for operation.
	 */
	public void setSubpageRequired(boolean required) {
		if (_subpageRequired == required)
			return;

		_subpageRequired = required;

		if (_subpageRequired) {
			// Only turning the flag on can add a page. Turning it off never removes anything.
			if (getSubpageCount() == 0)
				_addNewPage();
		}
	}

	/**
	 * This will add the page to end of the current list of
	 * subpages being managed by the component.
	 *
	 * A null subpage will not be accepted.
	 * @exception IllegalArgumentException Thrown if the page is null.
	 */
	synchronized public final void addSubpage(WizardSubpage page) {
		if (page == null)
			throw new IllegalArgumentException();

		// Appends at the current item count, which is a valid insert index even when the list is
		// empty.
		addSubpage(page,_list.getItemCount());
	}

	/**
	 * This method adds the subpages at the indicated index of
	 * the subpage list.
	 *
	 * A null subpage or negative index is not be accepted.
	 * @exception IllegalArgumentException Thrown if the page is null / index is negative.
	 */
	synchronized public void addSubpage(WizardSubpage page,int index) {
		if ((page == null) || (index < 0))
			throw new IllegalArgumentException();

		// Listeners are only notified when nothing was selected before, so the first page added to
		// an empty pane becomes current.
		_addPage(page,index);

		WizardSubpage curr = getCurrentSubpage();
		if (curr == null) {
			_list.select(index);
			_processSubpageEvent(
				new SubpageEvent(this,SubpageEvent.SUBPAGE_SELECTED,page));

			// Update current and previous subpage index
			_prev = _curr;
			_curr = index;
			_lastSelect = index;
		}
	}

	/**
	 * This will add the given subpages to this component. This method will always
	 * add the given subpages to the end of the list of pages being managed by this
	 * component.
	 * A null array of subpages will not be accepted.
	 * @exception IllegalArgumentException Thrown if the pages is null.
	 */
	synchronized public final void addSubpages(WizardSubpage[] pages) {
		if (pages == null)
			throw new IllegalArgumentException();

		// The base index is read once and each page goes after the one before, which keeps the
		// array order. A null element throws partway through, and the pages added before it stay.
		int index = getSubpageCount();
		for (int i=0; i<pages.length; i++)
			addSubpage(pages[i],index+i);
	}

	/**
	 * Returns the number of subpages currently present in the component.
	 */
	synchronized public int getSubpageCount() {
		return _subpages.size();
	}

	/**
	 * Get the sub page at the specified position in the array
	 * returned by getSubpages() call.
	 */
	synchronized public WizardSubpage getSubpage(int index) {
		return (WizardSubpage) _subpages.elementAt(index);
	}

	/**
	 * Remove all the subpages from the component.
	 */
	synchronized public void removeAllSubpages() {
		// Detach from every page before clearing, otherwise later name changes on discarded pages
		// would still reach propertyChange.
		Enumeration pages = _subpages.elements();
		while (pages.hasMoreElements())
			((WizardSubpage) pages.nextElement()).removePropertyChangeListener(this);

		_list.removeAll();
		_subpages.removeAllElements();

		_newIndex = -1;

		if (_subpageRequired)
			_addNewPage();

		_updateButtons();
	}

	/**
	 * Removes a specified page from the set of pages being
	 * managed by the component.
	 */
	synchronized public void removeSubpage(WizardSubpage page) {
		// Read the selection before removal. After removal the old index refers to the page that
		// moved into its slot.
		boolean isCurrent = (page == getCurrentSubpage());
		int index = _list.getSelectedIndex();

		_removePage(page,isSubpageRequired());

		if (isCurrent) {
			if (_list.getItemCount() > 0) {
				// When the last item was removed the old index equals the new count, so step back
				// one. For example, removing index 2 of 3 selects the new index 1.
				if (index == _list.getItemCount())
				  index -= 1;
				_list.select(index);
				_processSubpageEvent(new SubpageEvent(this,
					SubpageEvent.SUBPAGE_SELECTED,
					(WizardSubpage) _subpages.elementAt(index)));
			}
		}

		_updateButtons();
	}

	/**
	 * Returns the array of subpages managed by the
	 * component.
	 */
	synchronized public WizardSubpage[] getSubpages() {
		WizardSubpage[] pages = new WizardSubpage[_subpages.size()];
		_subpages.copyInto(pages);
		return pages;
	}

	/**
	 * Add a listener to handle subpage events.
	 */
	synchronized public void addSubpageListener(SubpageListener l) {
		if (_subpageListeners == null)
		  _subpageListeners = new ListenerManager();
		_subpageListeners.addListener(l);
	}

	/**
	 * Remove a subpage listener.
	 */
	synchronized public void removeSubpageListener(SubpageListener l) {
	  // Throws if no listener was ever added, because the manager is only created by
	  // addSubpageListener.
	  _subpageListeners.removeListener(l);
	}

	/**
	 * Returns the Class ID of the component.
	 * @return Class Id of the component.
	 */
	public Object getUIClassID() { return "ShuttleUI"; }

	/**
	 * Called when this component is added to a parent.
	 * Sets the top border of the list pane from the
	 * current font.
	 */
	public void addNotify() {

		// Call super
		super.addNotify();

		// Compute the amount of offset needed to
		// center the group box at right of list
		Font fnt = getFont();
		FontMetrics fm;
		if ((fnt != null) && ((fm = getFontMetrics(fnt)) != null)) {
			// Calculate the baseline offset
			int boffset = (fm.getHeight() - fm.getLeading())/2;
			_listPane.setBorderPainter(new FixedBorderPainter(boffset,0,0,0));
		}
	}

	////////////////////////////////////////////////////////////////////////
	//
	//  LWComponent interface
	//
	////////////////////////////////////////////////////////////////////////

	/**
	 * Called when the locale changes.
	 */
	protected void updateLocale(Locale oldLocale, Locale newLocale) {
		// Labels are loaded for newLocale. Indices 0, 1 and 2 are add, delete and the new-page
		// name, in the order _getLocalizedLabels fills them.
		String[] labels = _getLocalizedLabels(newLocale);

		_add.setLabel(labels[0]);
		_delete.setLabel(labels[1]);

		setNewPageName(labels[2]);

		validate();
	}

	/**
	 * This method should be implemented to update the UI.
	 *
	 * @param c The class of the Component that is changing its
	 * 	behavior.
	 */
	protected void updateUI(Class c) {
		if (c == IterativeWizardPane.class)
			updateUI();
	}

	////////////////////////////////////////////////////////////////////////
	//
	//  Callback method to detect individual property changes on the pages
	//
	////////////////////////////////////////////////////////////////////////

	/**
	 * Handle the property change from an individual
	 * subpage modification and reflect this change in the list.
	 * This method takes care of the name of the page changing.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Identity comparison of strings. It matches only when the page fires the property with
		// this same interned literal.
		if (evt.getPropertyName() == "_wspDisplayName") {

			// Get the details about the property change
			// get old and new name
			WizardSubpage source = (WizardSubpage) evt.getSource();
			String oldName = (String) evt.getOldValue();
			String newName = (String) evt.getNewValue();
			boolean selected = false;

			// get the index of the page in the list
			int index = _subpages.indexOf(source);

			if (index < 0)
			  return;

			// remember whether this item was selected
			String label = _list.getItem(index);
			if (_list.isIndexSelected(index))
				selected = true;

			// Freeze the repaints and replace the label
			_list.freezeRepaints();
			// The label is replaced only if it still shows the old name, so a label that has
			// already changed is not overwritten. A page may have had no name (null).
			if (oldName == null ? label == null : oldName.equals(label))
				_list.replaceItem(newName,index);

			// select the item if the record item was selected
			if (selected)
				_list.select(index);

			// Unfreeze the item
			_list.unfreezeRepaints();
		}
	}

	////////////////////////////////////////////////////////////////////////
	//
	//  Private methods
	//
	////////////////////////////////////////////////////////////////////////

	private Painter _getButtonPainter(int type) {
		Image image = ((ShuttleUI) getUI()).
			createButtonImage(this,type);
		ImageStrip strip = new ImageStrip(image,1);
		return new ImageSetPainter(strip);
	}

	private Handler _getHandler() {
		if (_handler == null)
			_handler = new Handler();

		return _handler;
	}

	private void _addNewPage() {
		// With editing off no page is ever created, even when a subpage is required, so the pane
		// can stay empty.
		if (!isEditable())
			return;

		// Working data
		int index = 0;

		// Check the state of current page before adding
		// a new page.
		int selectedIndex = _list.getSelectedIndex();
		// Before adding, the current page must validate. A listener that cancels stops the new
		// page. The new page is inserted right after the selection, or at 0 when nothing is
		// selected.
		if (selectedIndex != -1) {
			index = selectedIndex + 1;

			WizardSubpage page = (WizardSubpage) _subpages.elementAt(selectedIndex);
			boolean cancelled = _processSubpageEvent(
						new SubpageValidateEvent(this,SubpageValidateEvent.
						SUBPAGE_VALIDATE,page));
			if (cancelled)
				return;
		}

		// Add the new page to the list
		WizardSubpage newPage = new WizardSubpage(getNewPageName(),null);

		_addPage(newPage,index);
		// index is never negative here, so the guard keeps _newIndex at the insert position.
		_newIndex = (index < 0) ? 0 : index;

		// Send the add event
		_processSubpageEvent(new SubpageEvent(this,
			SubpageEvent.SUBPAGE_ADDED,newPage));

		// Select it properly
		_list.select(index);
		_processSubpageEvent(new SubpageEvent(this,
			SubpageEvent.SUBPAGE_SELECTED,newPage));

		// Update current and previous subpage index
		_prev = _curr;
		_curr = index;
		_lastSelect = index;

		_updateButtons();
	}

	private void _addPage(WizardSubpage page,int index) {
		// The listener is attached before the bounds check, so an out-of-range index leaves this
		// pane listening to a page it did not add.
		page.addPropertyChangeListener(this);
		int count = _list.getItemCount();
		// An index equal to count appends. -1 also means append. Anything larger throws.
		if (index > count)
		  throw new IllegalArgumentException("page add index out of bounds");

		if (index == -1)
		  index = count;

		// Add the new page to the list
		_list.add(page.getDisplayName(),index);
		_subpages.insertElementAt(page,index);

		_updateButtons();
	}

	private void _removePage(WizardSubpage page,boolean recreatePage) {
		page.removePropertyChangeListener(this);
		int index = _subpages.indexOf(page);

		if (index < 0)
		  throw new IllegalArgumentException("removal target not in list");

		// Delete the page from the list
		_list.remove(index);
		// removeElement drops the first equal element, which is the same one indexOf found above.
		_subpages.removeElement(page);

		// Check if the current addition was removed
		if (index == _newIndex)
			_newIndex = -1;

		if (_list.getItemCount() == 0) {
		  // Update current and previous subpage index
		  _lastSelect = -1;
		  _prev = -1;
		  _curr = -1;

		  // Recreation goes through _addNewPage, so it does nothing when the pane is not editable.
		  if (recreatePage)
			 _addNewPage();
		}
	}

	private void _moveSelection(boolean moveUp)
	{
		int selectedIndex = _list.getSelectedIndex();

		// If any item is selected then move it 
		if (selectedIndex > -1)
		{
			// Working data
			int destIndex;

			// There are no bounds checks, so moving the first item up or the last item down goes
			// out of range in the list.
			destIndex = moveUp
				? selectedIndex - 1
				: selectedIndex + 1;

			if (selectedIndex == _newIndex)
				_newIndex = destIndex;

			// Freezing to prevent repainting
			_list.freezeRepaints();

			String savedLabel = _list.getItem(selectedIndex);
			WizardSubpage savedPage = (WizardSubpage) _subpages.elementAt(selectedIndex);

			// Remove them and add them back at the proper position
			_list.remove(selectedIndex);
			_subpages.removeElementAt(selectedIndex);

			_list.add(savedLabel,destIndex);
			_subpages.insertElementAt(savedPage,destIndex);

			// Select and do other associated events
			_list.select(destIndex);

			_processSubpageEvent(new SubpageEvent(this,
					SubpageEvent.SUBPAGE_REORDERED,savedPage));

			// Update current and previous subpage index
			_lastSelect = destIndex;
			_curr = destIndex;

			_list.unfreezeRepaints();

			_updateButtons();
		}
	}

	private void _updateButtons() {
		// Get the data
		int indexSelected = _list.getSelectedIndex();

		// Update delete and add buttons
		_delete.setEnabled(indexSelected != -1);
		_add.setEnabled((_newIndex == -1));
	}

	private boolean _processSubpageEvent(SubpageEvent evt)
	{
		// Dispatch the event depending on its type
		// Give control to the property listener
		int type = evt.getID();

		// With no listeners registered, nothing is dispatched and no validation can be cancelled.
		if (_subpageListeners != null)
		{
			// Notify interested listeners
			Enumeration e = _subpageListeners.getListeners();
			if (e != null)
			{
				// Notify the correct listener for the event type
				while (e.hasMoreElements())
				{
					// Working data
					SubpageListener sl;

					// Retrieve the listener
					sl = (SubpageListener) e.nextElement();

					// Dispatch the event
					switch(type)
					{
					case SubpageEvent.SUBPAGE_VALIDATE:
						sl.subpageValidate(evt);
						break;
					case SubpageEvent.SUBPAGE_SELECTED:
						sl.subpageSelectionChanged(evt);
						break;
					case SubpageEvent.SUBPAGE_ADDED:
						sl.subpageAdded(evt);
						break;
					case SubpageEvent.SUBPAGE_DELETED:
						sl.subpageDeleted(evt);
						break;
					case SubpageEvent.SUBPAGE_REORDERED:
						sl.subpageReordered(evt);
						break;
					case SubpageEvent.SUBPAGE_DELETING:
						sl.subpageDeleting(evt);
						break;
					}
				} // Continue with another listener
			}
		}

		// Check if cancelled
		if ((type == SubpageEvent.SUBPAGE_VALIDATE)
			&& ((SubpageValidateEvent) evt).isCancelled())
			return true;
		else
			return false;
	}

	private String[] _getLocalizedLabels(Locale locale) {
		// Retrieves labels from the resource table and return them
		ResourceBundle rb = ResourceBundle.getBundle(
			"oracle.help.resource.WizardResources",locale);

		String[] labels = new String[3];
		labels[0] = rb.getString(_ADD_KEY);
		labels[1] = rb.getString(_DELETE_KEY);
		labels[2] = rb.getString(_UNTITLED_KEY);

		return labels;
	}

	////////////////////////////////////////////////////////////////////////
	//
	//  Inner class
	//
	////////////////////////////////////////////////////////////////////////

	private static class FixList extends LWList {
		private static final int _MIN_WIDTH = 100;

		public void processItemEvent(ItemEvent e) {
			super.processItemEvent(e);
		}

		public Dimension getPreferredSize() {
			// Pass the call to super
			Dimension d = super.getPreferredSize();

			// Check if the computed width is less than the minimum
			// width. If so take the minumum width
			if (d.width < _MIN_WIDTH)
				d.width = _MIN_WIDTH;

			return d;
		}
	}

	private class Handler implements ActionListener, ItemListener {
		public void actionPerformed(ActionEvent evt) {
			Component eventSource = (Component) evt.getSource();

			if (eventSource == _add) {

				// Then if request to add new subpage
				// then create a subpage and add to list
				_addNewPage();

			} else if (eventSource == _delete) {

				// Get the current subpage and send msesage
				// to the listeners to get permission to delete
				int index = _list.getSelectedIndex();
				// The delete button is enabled only while something is selected, so index is valid
				// here.
				WizardSubpage current = (WizardSubpage)_subpages.elementAt(index);

				// Verify if deleting is permitted
				SubpageValidateEvent deletingEvent
					= new SubpageValidateEvent(this,SubpageValidateEvent.SUBPAGE_DELETING,current);
				// The source is the Handler rather than the pane, unlike the other events.
				_processSubpageEvent(deletingEvent);

				if (deletingEvent.isCancelled())
					return;

				// Notify the deletion and remove the selected subpage
				_processSubpageEvent(new SubpageEvent(this,
					SubpageEvent.SUBPAGE_DELETED,current));

				_removePage(current,isSubpageRequired());

				// Now select another item on the list if any remain
				int listCount = _list.getItemCount();
				if (listCount > 0) {

					if (index == listCount)
						index -= 1;

					_list.select(index);
					// Read the selection back from the list so the event and _curr use the list's
					// own index.
					index = _list.getSelectedIndex();

					// send the appropriate message for this
					current = (WizardSubpage) _subpages.elementAt(index);
					_processSubpageEvent(new SubpageEvent(this,
						SubpageEvent.SUBPAGE_SELECTED,current));

					_curr = index;
				}

				_updateButtons();
			}
		}

		public void itemStateChanged(ItemEvent e) {
			if (e.getID() != ItemEvent.ITEM_STATE_CHANGED)
			  return;

			int changeMode = e.getStateChange();
			if (changeMode == ItemEvent.SELECTED) {
				// Update the current index field
				_curr = ((LWList) e.getSource()).getSelectedIndex();

			  // A SELECTED that follows a cancelled validation undoes the move and goes back to
			  // _prev without notifying anyone.
			  if (_cancel == false) {
			    // Notify the observers of the new subpage
    			if (_curr != _lastSelect) {
    				WizardSubpage wsp = (WizardSubpage) _subpages.elementAt(_curr);
    				_processSubpageEvent(new SubpageEvent(this,
    					SubpageEvent.SUBPAGE_SELECTED,wsp));
              _lastSelect = _curr;
    			}
			  } else {
			    // Reselect the original previous selection and reset values
          _list.select(_prev);
			    _cancel = false;
			    _curr = _prev;
			  }

			  // Update buttons now.
			  _updateButtons();
			} else if (changeMode == ItemEvent.DESELECTED) {
			  // Ask listeners whether the page being left may be left. The result is kept in
			  // _cancel for the SELECTED event that follows.
			  if (_curr != -1) {
  				WizardSubpage wsp = (WizardSubpage) _subpages.elementAt(_curr);
  				_cancel = _processSubpageEvent(new SubpageValidateEvent(this,
  						 SubpageValidateEvent.SUBPAGE_VALIDATE,wsp));

  	      // Select the old subpage now
  			  if (_cancel) {
  			    // Restore the previous selection
  			    _list.select(_prev);
  			  }
			  }

			  // Records the page being left, so a later cancel can restore it.
			  _prev = _curr;

			  // Update buttons now.
			  _updateButtons();
			}
		}
	}

	////////////////////////////////////////////////////////////////////////
	//
	//  Private variables
	//
	////////////////////////////////////////////////////////////////////////

	private Component _interactiveArea;
	private GroupBoxContainer _interactiveComponent = new GroupBoxContainer();
	private String _iTitle;
	private FixList _list;
	private PushButton _add;
	private PushButton _delete;
	private EwtComponent _listPane;

	private Handler _handler;
	private ListenerManager _subpageListeners;

	private transient int _curr;     // Currently selected
	private transient int _prev;     // Previously selected
	/**
	 * Last index that listeners were told about through SUBPAGE_SELECTED.
	 */
	private transient int _lastSelect; // _curr before changing.
	/**
	 * Set by a cancelled validation on DESELECTED and consumed by the next SELECTED.
	 */
	private transient boolean _cancel;
	private Vector _subpages;
	private String _newPage;
	/**
	 * Index of the page created by the last add click, or -1 when there is none.
	 */
	private int _newIndex;
	private boolean _editable;
	private boolean _subpageRequired;
	private oracle.ewt.lwAWT.LWLabel _titleLabel;
	private LWContainer _editButtonPane;

	private Component _listHeader;

	private static final String _ADD_KEY = "WIZARD_SUBPAGE_ADD";
	private static final String _DELETE_KEY = "WIZARD_SUBPAGE_DELETE";
	private static final String _UNTITLED_KEY = "WIZARD_SUBPAGE_UNTITLED";

	private static final int _HGAP = 10;
	private static final int _VGAP = 5;
	private static final int _LIST_TOP_MARGIN = 12;
}
