package oracle.help.demo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.java.util.ImageLoader;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;

/**
 * This creates the Education tab.
 * This is used when a view is created of
 * type TYPE_EDUNAVIGATOR.
 */

public class EducationNavigator extends Navigator
{

  /**
   * Only views whose type equals this string are handled by addView and removeView. initNavigator
   * adds every view passed to it without checking the type.
   */
  private static String TYPE_EDUNAVIGATOR = 
                             "oracle.help.demo.EducationNavigator";

  private ArrayList eduItems;

  // Constraints to lay out the components
  private GridBagConstraints _constraints;

  // This is a Panel that will be added directly to the Navigator
  private JPanel _contentPanel;

  public void initNavigator(View[] views)  
  {
    // use a BorderLayout for the navigator.
    this.setLayout(new BorderLayout());

    // Initialize the border of EducationNavigator
    int topMargin    = 8;
    int leftMargin   = 8;
    int bottomMargin = 8;
    int rightMargin  = 8;

    this.setBorder(new EmptyBorder( topMargin, leftMargin, 
                                    bottomMargin, rightMargin ));
   
    // create content panel
    _contentPanel = new JPanel();
    _contentPanel.setLayout(new GridBagLayout());

    // initialize the GridBagConstraints
    _constraints = new GridBagConstraints();
    // REMAINDER puts each item on its own row. HORIZONTAL fill with weightx 1.0 stretches it to
    // the full width, with a 3-pixel gap on every side.
    _constraints.gridwidth = GridBagConstraints.REMAINDER;
    _constraints.anchor = GridBagConstraints.NORTHWEST;
    _constraints.weightx = 1.0;
    _constraints.insets.top = 3;
    _constraints.insets.left = 3;
    _constraints.insets.right = 3;
    _constraints.insets.bottom = 3;
    _constraints.fill = GridBagConstraints.HORIZONTAL;

    // add the content panel to the navigator
    this.add(_contentPanel, "North");
    
    // Add the views to the panel
    if (views != null) 
    {
      // Views are added in array order, each appending its items below the earlier ones.
      for (int i = 0; i < views.length; i++)
      {
        _addViewItems(views[i]);
      }
    } 
  }

  /**
   *  @return null since the panels on here can't have selections
   */
  public oracle.help.common.Topic getCurrentSelection()
  {
    // Items are buttons, not selectable entries, so there is never a current selection to report.
    return null;
  }

  /**
   *   This method required to make sure the tab has a name
   */
  public String getDefaultLabel() {
    return "Education";
  }
  
  public void addView(View view) 
  {
    // Null views and views of any other type are ignored.
    if ((view != null) && (view.getType().equals(TYPE_EDUNAVIGATOR))) 
    {
      _addViewItems(view);
    }
  }

  public void removeView(View view) 
  {
    if ((view != null) && (view.getType().equals(TYPE_EDUNAVIGATOR))) 
    {
      _removeViewItems(view);
    }
  }

  // Adds a panel for each Education item in the view's data.
  private void _addViewItems(View view) 
  {
    EducationItem eduItem = null;
    ArrayList eduItems = null;
    try 
    {
      // The view data must be the ArrayList of EducationItem built by EducationEngine. If getting
      // it fails, the error is printed and this view adds nothing.
      eduItems = (ArrayList) view.getViewData();
    }
    catch (Exception e) 
    {
      // handle Exception.
      System.err.println(e);
    }
    if (eduItems != null) 
    {
        // Create a new panel for each Education item
        for (int i = 0; i < eduItems.size(); i++) 
        {
          // Every element must be an EducationItem, or the cast throws ClassCastException.
          eduItem = (EducationItem) eduItems.get(i);

          // This will create a JPanel that is made up two childpanels
          // vertically.  One panel is for the description.  The
          // other is for the Topic(image and text).
          
          EduItemPanel eduItemPanel = new EduItemPanel(this, eduItem);

          // Add the item on the content panel
          _contentPanel.add(eduItemPanel, _constraints);
        }
    }
  }

  private void _removeViewItems(View view) 
  {
    // This is to be implemented to remove the views.
  }

  private void _fireTopicActivated(Topic topic, int modifier)
  {
    this.fireNavigatorEvent(new NavigatorEvent(this, 
                                               NavigatorEvent.TOPIC_ACTIVATED,
                                               topic,
                                               modifier));
  }

  private void _fireTopicSelected(Topic topic)
  {
    this.fireNavigatorEvent(new NavigatorEvent(this, 
                                               NavigatorEvent.TOPIC_SELECTED,
                                               topic));
  }
 
  /**
   * inner class that represents a panel inside the Education tab
   */
  private static class EduItemPanel extends JPanel implements ActionListener 
  {
    public EducationItem _eduItem;
     
    private final EducationNavigator _navigator;
  
    public EduItemPanel(EducationNavigator navigator, EducationItem eduItem)
    {
      // The nested class is static, so it keeps its own reference to the navigator in order to
      // fire events through it.
      _navigator = navigator;
      // Save the edu item
      _eduItem = eduItem;
       
      // Declare borders
      int openerColumnWidth = 0;
      int vgap              = 0;
      int topBorderWidth    = 10;
      int leftBorderWidth   = 0;
      int bottomBorderWidth = 0;
      int rightBorderWidth  = 0;
      this.setLayout(new BorderLayout(openerColumnWidth, vgap));
      this.setBorder(new EmptyBorder(topBorderWidth, leftBorderWidth, 
                                     bottomBorderWidth, rightBorderWidth));
 
      // Placed in the center, the wrapping description takes the space above the icon and label
      // row in the south.
      MultiLineLabel desc =
                new MultiLineLabel(WordWrapper.getTextWrapper(),
                                   eduItem.getDescription());
      this.add(desc, BorderLayout.CENTER); 

      JPanel iconLabelPanel = new JPanel(); 
      int hgap =  10;
      int sgap =   0;
      iconLabelPanel.setLayout(new BorderLayout(hgap, sgap));
      
      // Load image
      Image image = ImageLoader.loadImage(eduItem.getTopic().getDefaultIcon());
      // Only the image button listens for clicks. The topic label beside it is not clickable.
      JButton imgButt = new JButton(new ImageIcon(image));
      imgButt.addActionListener(this);
      iconLabelPanel.add(imgButt, BorderLayout.WEST);

      // Initialize label
      JLabel topicLabel = new JLabel(eduItem.getTopic().getLabel());
      iconLabelPanel.add(topicLabel, BorderLayout.CENTER);

      // Add iconLabelPanel to the base panel
      this.add(iconLabelPanel, BorderLayout.SOUTH);
    }

    public EducationItem getEducationItem() 
    {
      return _eduItem;
    }

    /**
     * Every click activates the item's topic with modifier 1. No selected event is fired first.
     */
    public void actionPerformed(ActionEvent ae) 
    {
      // Fire the topic activated event
      _navigator._fireTopicActivated(_eduItem.getTopic(), 1);
    }
  }
}
