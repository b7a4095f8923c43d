/*
 * Command that links a source node to a target node, attaching the transition to both on execute
 * and detaching it on undo.
 */
package org.jbpm.ide.designer.editor.command;

import org.eclipse.gef.commands.Command;
import org.jbpm.ide.designer.model.NodeDecorator;
import org.jbpm.ide.designer.model.TransitionDecorator;

public class TransitionDecoratorCreateCommand
  extends Command
{
  private NodeDecorator source;
  private NodeDecorator target;
  private TransitionDecorator transitionDecorator;

  public NodeDecorator getSource() {
    return source;
  }

  public void setSource(NodeDecorator source) {
    this.source = source;
  }

  public void setTarget(NodeDecorator target) {
    this.target = target;
  }

  public void execute() {
    // The transition is made once and reused on redo, so later commands holding it still refer to
    // the attached object.
    if (transitionDecorator == null) {
      transitionDecorator = new TransitionDecorator(source, target);
    }
    transitionDecorator.setConnected(true);
  }

  public void undo() {
    transitionDecorator.setConnected(false);
  }
}
