/*
 * Holds one education entry: a description, the topic it links to and the view it came from, all
 * set once in the constructor and read back through getters.
 */
package oracle.help.demo;

import oracle.help.common.Topic;
import oracle.help.common.View;

public class EducationItem 
{

  private String _description;
  private Topic _topic;

  /**
   * View containing Education item.
   */
  private View _view;

  public EducationItem(String description, Topic topic, 
                       View view) 
  {
    _description = description;
    _topic = topic;
    _view = view;
  }

  public String getDescription() 
  {
    return _description;
  }

  public Topic getTopic() 
  {
    return _topic;
  }

  public View getView() 
  {
    return _view;
  }

}
