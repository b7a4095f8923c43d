/*
 * Connects a TransitionDecorator model to its TransitionFigure on the canvas and keeps the figure
 * in step with it. The figure's routing constraint is built from the model's bendpoints, once when
 * the figure is created and again whenever a bendpoint message arrives. While active, the part
 * observes the decorator: it registers in activate and removes itself in deactivate. update turns
 * each Integer message into an optional bendpoint rebuild followed by a visual refresh. Endpoint
 * handles, deletion and bendpoint editing are handed to three installed edit policies.
 */
package org.jbpm.ide.designer.editor.part;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.jbpm.ide.designer.editor.figure.TransitionFigure;
import org.jbpm.ide.designer.editor.policy.TransitionDecoratorConnectionBendpointEditPolicy;
import org.jbpm.ide.designer.editor.policy.TransitionDecoratorConnectionEditPolicy;
import org.jbpm.ide.designer.editor.policy.TransitionDecoratorConnectionEndpointsEditPolicy;
import org.jbpm.ide.designer.model.Bendpoint;
import org.jbpm.ide.designer.model.NotificationMessages;
import org.jbpm.ide.designer.model.TransitionDecorator;

public class TransitionDecoratorEditPart
        extends AbstractConnectionEditPart
        implements NotificationMessages, Observer {
    /**
     * The model must be set here, because createFigure reads the decorator's bendpoints when GEF
     * first asks for the figure.
     */
    public TransitionDecoratorEditPart(TransitionDecorator transitionDecorator) {
        setModel(transitionDecorator);
    }

    private TransitionDecorator getDecorator() {
        return (TransitionDecorator) getModel();
    }

    protected IFigure createFigure() {
        TransitionFigure result = new TransitionFigure();
        result.setRoutingConstraint(constructFigureBendpointList(result));
        return result;
    }

    /** returns a RelativeBendpoint for each relative point on the transition */
    private List constructFigureBendpointList(TransitionFigure figure) {
        List result = new ArrayList();
        List modelBendpoints = getDecorator().getBendpoints();
        for (int i = 0; i < modelBendpoints.size(); i++) {
            Bendpoint bendpoint = (Bendpoint) modelBendpoints.get(i);
            RelativeBendpoint figureBendpoint = new RelativeBendpoint(figure);
            // copy the relative dimensions from the model bendpoint
            figureBendpoint.setRelativeDimensions(
                    bendpoint.getFirstRelativeDimension(),
                    bendpoint.getSecondRelativeDimension());
            // set the weight between the reference points
            figureBendpoint.setWeight((i + 1) / (float) (modelBendpoints.size() + 1));
            result.add(figureBendpoint);
        }
        return result;
    }

    /** refreshes the bendpoints of the connection figure based on the model */
    private void refreshBendpoints() {
        TransitionFigure figure = (TransitionFigure) getFigure();
        // A new list replaces the old constraint wholesale, so added, moved and removed bendpoints
        // all take the same path.
        figure.setRoutingConstraint(constructFigureBendpointList(figure));
    }

    protected void createEditPolicies() {
        // the selection handles
        installEditPolicy(
                EditPolicy.CONNECTION_ENDPOINTS_ROLE,
                new TransitionDecoratorConnectionEndpointsEditPolicy());
        // the delete policy
        installEditPolicy(
                EditPolicy.CONNECTION_ROLE,
                new TransitionDecoratorConnectionEditPolicy());
        // the bendpoint policy
        installEditPolicy(
                EditPolicy.CONNECTION_BENDPOINTS_ROLE,
                new TransitionDecoratorConnectionBendpointEditPolicy());
    }

    // activation and update code

    public void activate() {
        // The guard keeps the part from registering as an observer twice if activate is called
        // again while already active.
        if (!isActive()) {
            getDecorator().addObserver(this);

            super.activate();
        }
    }

    public void deactivate() {
        if (isActive()) {
            getDecorator().deleteObserver(this);

            super.deactivate();
        }
    }

    public void update(Observable o, Object arg) {
        // The argument must be an Integer message id; the Observable itself is not read.
        int messageId = ((Integer) arg).intValue();

        // bendpoint notifications
        switch (messageId) {
            case BENDPOINT_ADDED:
            case BENDPOINT_MOVED:
            case BENDPOINT_REMOVED:
                refreshBendpoints();
                break;
        }

        // for other changes refreshVisuals is enough
        refreshVisuals();
    }
}
