/*
 * Observable node model holding a name, bounds and the live lists of transitions leaving and
 * arriving. Every change notifies observers with a NotificationMessages id.
 */
package org.jbpm.ide.designer.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.eclipse.draw2d.geometry.Rectangle;

public class NodeDecorator
  extends Observable
  implements NotificationMessages
{
  private String name;
  private Rectangle bounds;
  private List leavingTransitionDecorators = new ArrayList();
  private List arrivingTransitionDecorators = new ArrayList();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
    fire(NAME_CHANGED);
  }

  public Rectangle getBounds() {
    return bounds;
  }

  public void setBounds(Rectangle bounds) {
    this.bounds = bounds;
    fire(BOUNDS_CHANGED);
  }

  public List getLeavingTransitionDecorators() {
    return leavingTransitionDecorators;
  }

  public List getArrivingTransitionDecorators() {
    return arrivingTransitionDecorators;
  }

  /**
   * Package-private, and TransitionDecorator calls it for each end; the event fires even when
   * remove found nothing, and the list's own result is returned.
   */
  boolean changeTransitionDecorators(List list, TransitionDecorator transitionDecorator, boolean add) {
    boolean rc = add ? list.add(transitionDecorator) : list.remove(transitionDecorator);
    fire(TRANSITIONS_CHANGED);
    return rc;
  }

  private void fire(int messageId) {
    // setChanged is needed because notifyObservers does nothing unless the changed flag is set.
    setChanged();
    notifyObservers(Integer.valueOf(messageId));
  }
}
