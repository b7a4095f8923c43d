/*
 * Command that detaches a transition from both of its nodes and reattaches it on undo, but only if
 * this command detached it.
 */
package org.jbpm.ide.designer.editor.command;

import org.eclipse.gef.commands.Command;
import org.jbpm.ide.designer.model.NodeDecorator;
import org.jbpm.ide.designer.model.TransitionDecorator;

public class TransitionDecoratorDeleteCommand
  extends Command
{
  private TransitionDecorator transitionDecorator;
  private NodeDecorator source;
  private NodeDecorator target;
  private boolean removed;

  public void setTransitionDecorator(TransitionDecorator transitionDecorator) {
    this.transitionDecorator = transitionDecorator;
  }

  public void setSource(NodeDecorator source) {
    this.source = source;
  }

  public void setTarget(NodeDecorator target) {
    this.target = target;
  }

  public void execute() {
    // false when a node deleted with it has taken it out already
    removed = transitionDecorator.setConnected(false);
  }

  public void undo() {
    // Skipping avoids a second add when the node's delete command restores the same transition
    // within one compound undo.
    if (removed) {
      transitionDecorator.setConnected(true);
    }
  }
}
