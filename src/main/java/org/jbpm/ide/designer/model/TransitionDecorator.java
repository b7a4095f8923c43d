/*
 * Observable transition model between a source and a target node, holding an ordered list of
 * bendpoints. It starts detached; setConnected adds it to the source's leaving list and the
 * target's arriving list, or removes it from both. Each bendpoint change notifies observers.
 */
package org.jbpm.ide.designer.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class TransitionDecorator
  extends Observable
  implements NotificationMessages
{
  private NodeDecorator source;
  private NodeDecorator target;
  private List bendpoints = new ArrayList();

  public TransitionDecorator(NodeDecorator source, NodeDecorator target) {
    this.source = source;
    this.target = target;
  }

  public NodeDecorator getSource() {
    return source;
  }

  public NodeDecorator getTarget() {
    return target;
  }

  /** adds this transition to both ends, or takes it out of both; false if it was not there */
  public boolean setConnected(boolean connected) {
    // Only the source list's result is returned; for a self-loop both lists belong to the same
    // node.
    boolean rc = source.changeTransitionDecorators(source.getLeavingTransitionDecorators(), this, connected);
    target.changeTransitionDecorators(target.getArrivingTransitionDecorators(), this, connected);
    return rc;
  }

  public List getBendpoints() {
    return bendpoints;
  }

  /**
   * Indices follow List: add accepts 0 to size, while set and remove accept 0 to size minus one.
   */
  public void addBendpoint(int index, Bendpoint bendpoint) {
    bendpoints.add(index, bendpoint);
    fire(BENDPOINT_ADDED);
  }

  public void setBendpoint(int index, Bendpoint bendpoint) {
    bendpoints.set(index, bendpoint);
    fire(BENDPOINT_MOVED);
  }

  public void removeBendpoint(int index) {
    bendpoints.remove(index);
    fire(BENDPOINT_REMOVED);
  }

  private void fire(int messageId) {
    setChanged();
    notifyObservers(Integer.valueOf(messageId));
  }
}
