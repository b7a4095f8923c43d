package org.jbpm.ide.designer.editor.figure;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;

/** The line of a transition, with an arrow at its target, bent at its bendpoints. */
public class TransitionFigure
  extends PolylineConnection
{
  public TransitionFigure() {
    setTargetDecoration(new PolygonDecoration());
    setConnectionRouter(new BendpointConnectionRouter());
  }
}
