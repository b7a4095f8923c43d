/*
 * Observable process model holding a live list of nodes. add and remove always notify observers
 * with NODE_DECORATORS_CHANGED, even for a duplicate add or a remove of a node that is absent.
 */
package org.jbpm.ide.designer.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ProcessDefinitionDecorator
  extends Observable
  implements NotificationMessages
{
  private List nodeDecorators = new ArrayList();

  public List getNodeDecorators() {
    return nodeDecorators;
  }

  public void addNodeDecorator(NodeDecorator nodeDecorator) {
    nodeDecorators.add(nodeDecorator);
    setChanged();
    notifyObservers(Integer.valueOf(NODE_DECORATORS_CHANGED));
  }

  public void removeNodeDecorator(NodeDecorator nodeDecorator) {
    nodeDecorators.remove(nodeDecorator);
    setChanged();
    notifyObservers(Integer.valueOf(NODE_DECORATORS_CHANGED));
  }
}
