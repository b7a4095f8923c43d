/*
 * Command that removes a node from its process together with every transition leaving or arriving
 * at it. Each transition gets its own TransitionDecoratorDeleteCommand, so undo can put the node
 * and all its transitions back.
 */
package org.jbpm.ide.designer.editor.command;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.jbpm.ide.designer.model.NodeDecorator;
import org.jbpm.ide.designer.model.ProcessDefinitionDecorator;
import org.jbpm.ide.designer.model.TransitionDecorator;

public class NodeDecoratorDeleteCommand
  extends Command
{
  private ProcessDefinitionDecorator processDefinitionDecorator;
  private NodeDecorator nodeDecorator;
  /**
   * Rebuilt on each execute from the node's current lists; the compound undoes its parts in
   * reverse order.
   */
  private CompoundCommand transitionDeleteCommands;

  public void setProcessDefinitionDecorator(ProcessDefinitionDecorator processDefinitionDecorator) {
    this.processDefinitionDecorator = processDefinitionDecorator;
  }

  public void setNodeDecorator(NodeDecorator nodeDecorator) {
    this.nodeDecorator = nodeDecorator;
  }

  public void execute() {
    // a set, so that a transition from the node to itself is deleted once
    Set transitionDecorators = new LinkedHashSet(nodeDecorator.getLeavingTransitionDecorators());
    transitionDecorators.addAll(nodeDecorator.getArrivingTransitionDecorators());
    transitionDeleteCommands = new CompoundCommand();
    for (Iterator iterator = transitionDecorators.iterator(); iterator.hasNext();) {
      TransitionDecorator transitionDecorator = (TransitionDecorator) iterator.next();
      TransitionDecoratorDeleteCommand command = new TransitionDecoratorDeleteCommand();
      command.setTransitionDecorator(transitionDecorator);
      transitionDeleteCommands.add(command);
    }
    // Transitions are detached while the node is still in the process; undo runs these steps in
    // the opposite order.
    transitionDeleteCommands.execute();
    processDefinitionDecorator.removeNodeDecorator(nodeDecorator);
  }

  public void undo() {
    // The node returns first, so both ends of each restored transition have edit parts when the
    // reattached transitions notify them.
    processDefinitionDecorator.addNodeDecorator(nodeDecorator);
    transitionDeleteCommands.undo();
  }
}
