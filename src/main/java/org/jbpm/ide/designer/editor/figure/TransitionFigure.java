/*
 * Draws a transition as a polyline with an arrowhead at the target end, routed through the
 * bendpoints given as its routing constraint.
 */
package org.jbpm.ide.designer.editor.figure;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;

public class TransitionFigure
  extends PolylineConnection
{
  public TransitionFigure() {
    setTargetDecoration(new PolygonDecoration());
    setConnectionRouter(new BendpointConnectionRouter());
  }
}
