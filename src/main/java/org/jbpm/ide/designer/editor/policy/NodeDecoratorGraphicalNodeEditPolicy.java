/*
 * Decides which transitions may be drawn between nodes. Creation happens in two steps. First,
 * getConnectionCreateCommand on the source node makes a TransitionDecoratorCreateCommand and
 * stores it on the request. Then getConnectionCompleteCommand on the target node takes that
 * command back, checks the target and sets it. Returning null at either step refuses the
 * connection.
 */
package org.jbpm.ide.designer.editor.policy;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.jbpm.ide.designer.editor.command.TransitionDecoratorCreateCommand;
import org.jbpm.ide.designer.model.EndStateDecorator;
import org.jbpm.ide.designer.model.ForkDecorator;
import org.jbpm.ide.designer.model.JoinDecorator;
import org.jbpm.ide.designer.model.NodeDecorator;
import org.jbpm.ide.designer.model.StartStateDecorator;
import org.jbpm.ide.designer.model.StateDecorator;

public class NodeDecoratorGraphicalNodeEditPolicy
    extends GraphicalNodeEditPolicy {
    protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
        NodeDecorator targetNodeDecorator = getNodeDecorator();

        // A start state never receives a transition, and a fork that already has one arriving
        // transition refuses a second one.
        if (
                (targetNodeDecorator instanceof StartStateDecorator)
        ) {
            return null;
        }

        if (
                (targetNodeDecorator instanceof ForkDecorator)
                        &&
                        (targetNodeDecorator.getArrivingTransitionDecorators().size() == 1)
        ) {
            return null;
        }

        TransitionDecoratorCreateCommand tdcc =
                (TransitionDecoratorCreateCommand) request.getStartCommand();

        NodeDecorator sourceNodeDecorator = tdcc.getSource();

        // only states may have a transition to themselves
        if (
                (sourceNodeDecorator == targetNodeDecorator)
                        && !(targetNodeDecorator instanceof StateDecorator)
        ) {
            return null;
        }

        tdcc.setTarget(targetNodeDecorator);
        return tdcc;
    }

    protected NodeDecorator getNodeDecorator() {
        return (NodeDecorator) getHost().getModel();
    }

    protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
        NodeDecorator sourceNodeDecorator = getNodeDecorator();

        // An end state never starts a transition, and a join that already has one leaving
        // transition may not get another.
        if (sourceNodeDecorator instanceof EndStateDecorator) {
            return null;
        }

        if (
                (sourceNodeDecorator instanceof JoinDecorator)
                        &&
                        (sourceNodeDecorator.getLeavingTransitionDecorators().size() == 1)
        ) {
            return null;
        }

        TransitionDecoratorCreateCommand rc = new TransitionDecoratorCreateCommand();
        rc.setSource(getNodeDecorator());
        // Storing the command on the request is what lets the target side find it and finish it.
        request.setStartCommand(rc);
        return rc;
    }

    /**
     * Both reconnect methods return null, so the ends of an existing transition cannot be dragged
     * onto another node.
     */
    protected Command getReconnectTargetCommand(ReconnectRequest request) {
        return null;
    }

    protected Command getReconnectSourceCommand(ReconnectRequest request) {
        return null;
    }
}
