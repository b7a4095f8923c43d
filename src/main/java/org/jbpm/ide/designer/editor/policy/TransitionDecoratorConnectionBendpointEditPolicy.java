/*
 * Turns bendpoint requests on a transition into TransitionDecoratorBendpointCommands: create
 * inserts at the request's index, move replaces that entry, and delete replaces it with null,
 * which removes it.
 */
package org.jbpm.ide.designer.editor.policy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;
import org.jbpm.ide.designer.editor.command.TransitionDecoratorBendpointCommand;
import org.jbpm.ide.designer.model.Bendpoint;
import org.jbpm.ide.designer.model.TransitionDecorator;

public class TransitionDecoratorConnectionBendpointEditPolicy
  extends BendpointEditPolicy
{
  protected Command getCreateBendpointCommand(BendpointRequest request) {
    return getBendpointCommand(request, createBendpoint(request), false);
  }

  protected Command getMoveBendpointCommand(BendpointRequest request) {
    return getBendpointCommand(request, createBendpoint(request), true);
  }

  protected Command getDeleteBendpointCommand(BendpointRequest request) {
    return getBendpointCommand(request, null, true);
  }

  private Command getBendpointCommand(BendpointRequest request, Bendpoint bendpoint, boolean replacing) {
    return new TransitionDecoratorBendpointCommand(
        (TransitionDecorator) getHost().getModel(), request.getIndex(), bendpoint, replacing);
  }

  /** the location as offsets from both ends' reference points */
  private Bendpoint createBendpoint(BendpointRequest request) {
    Connection connection = getConnection();
    // Each point is copied because translateToRelative changes the point it is given.
    Point location = request.getLocation().getCopy();
    Point sourcePoint = connection.getSourceAnchor().getReferencePoint().getCopy();
    Point targetPoint = connection.getTargetAnchor().getReferencePoint().getCopy();
    // All three points are moved into the connection's coordinates, so the offsets do not depend
    // on scrolling or zoom.
    connection.translateToRelative(location);
    connection.translateToRelative(sourcePoint);
    connection.translateToRelative(targetPoint);
    // Example: location (100, 200), source point (50, 40) and target point (340, 40) give offsets
    // (50, 160) and (-240, 160).
    return new Bendpoint(location.getDifference(sourcePoint), location.getDifference(targetPoint));
  }
}
