/*
 * Builds the delete command for a transition when its connection is removed from the diagram.
 */
package org.jbpm.ide.designer.editor.policy;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.jbpm.ide.designer.editor.command.TransitionDecoratorDeleteCommand;
import org.jbpm.ide.designer.model.TransitionDecorator;

public class TransitionDecoratorConnectionEditPolicy
  extends ConnectionEditPolicy 
{
  protected Command getDeleteCommand(GroupRequest groupRequest) {
    TransitionDecoratorDeleteCommand rc = new TransitionDecoratorDeleteCommand();
    TransitionDecorator transitionDecorator = (TransitionDecorator) getHost().getModel();
    rc.setTransitionDecorator(transitionDecorator);
    // The source and target are read from the transition now, so the command carries both ends as
    // they were when the delete was requested.
    rc.setSource(transitionDecorator.getSource());
    rc.setTarget(transitionDecorator.getTarget());
    return rc;
  }
}
