/*
 * Shows one node as a bordered label and keeps it in step with its NodeDecorator, which it
 * observes while active. Any notification refreshes the label text, the node's place in the
 * parent's layout, and its leaving and arriving connections. GEF builds the connection parts from
 * the node's transition lists and anchors both ends on the label's box. Editing goes through the
 * three installed policies.
 */
package org.jbpm.ide.designer.editor.part;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.jbpm.ide.designer.editor.policy.NodeDecoratorComponentEditPolicy;
import org.jbpm.ide.designer.editor.policy.NodeDecoratorDirectEditPolicy;
import org.jbpm.ide.designer.editor.policy.NodeDecoratorGraphicalNodeEditPolicy;
import org.jbpm.ide.designer.model.NodeDecorator;

public class NodeDecoratorEditPart
  extends AbstractGraphicalEditPart
  implements NodeEditPart, Observer
{
  public NodeDecoratorEditPart(NodeDecorator nodeDecorator) {
    setModel(nodeDecorator);
  }

  public NodeDecorator getNodeDecorator() {
    return (NodeDecorator) getModel();
  }

  protected IFigure createFigure() {
    Label result = new Label();
    result.setBorder(new LineBorder());
    return result;
  }

  protected void createEditPolicies() {
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new NodeDecoratorComponentEditPolicy());
    installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new NodeDecoratorGraphicalNodeEditPolicy());
    installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new NodeDecoratorDirectEditPolicy());
  }

  /**
   * On each refresh, GEF compares these live lists with the existing connection parts and adds or
   * removes parts to match.
   */
  protected List getModelSourceConnections() {
    return getNodeDecorator().getLeavingTransitionDecorators();
  }

  protected List getModelTargetConnections() {
    return getNodeDecorator().getArrivingTransitionDecorators();
  }

  /**
   * Every anchor is a new ChopboxAnchor, which puts the connection end where the line toward the
   * figure's centre crosses its border.
   */
  public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
    return new ChopboxAnchor(getFigure());
  }

  public ConnectionAnchor getSourceConnectionAnchor(Request request) {
    return new ChopboxAnchor(getFigure());
  }

  public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
    return new ChopboxAnchor(getFigure());
  }

  public ConnectionAnchor getTargetConnectionAnchor(Request request) {
    return new ChopboxAnchor(getFigure());
  }

  /**
   * The model bounds become the figure's constraint in the parent's freeform layout, which is what
   * places and sizes the node.
   */
  protected void refreshVisuals() {
    ((Label) getFigure()).setText(getNodeDecorator().getName());
    ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), getNodeDecorator().getBounds());
  }

  /** clicking a selected node again edits its name in place */
  public void performRequest(Request request) {
    if (request.getType() == RequestConstants.REQ_DIRECT_EDIT) {
      new DirectEditManager(this, TextCellEditor.class, new CellEditorLocator() {
        public void relocate(CellEditor cellEditor) {
          // Copied because translateToAbsolute changes its argument, and the figure's own bounds
          // must not move.
          Rectangle bounds = getFigure().getBounds().getCopy();
          getFigure().translateToAbsolute(bounds);
          cellEditor.getControl().setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        }
      }) {
        // The editor starts with the text the label currently shows.
        protected void initCellEditor() {
          getCellEditor().setValue(((Label) getFigure()).getText());
        }
      }.show();
    }
  }

  public void activate() {
    // The isActive check keeps a repeated activate from adding the observer twice.
    if (!isActive()) {
      getNodeDecorator().addObserver(this);
      super.activate();
    }
  }

  public void deactivate() {
    if (isActive()) {
      getNodeDecorator().deleteObserver(this);
      super.deactivate();
    }
  }

  /**
   * The message id is ignored: every model change refreshes everything.
   */
  public void update(Observable o, Object arg) {
    refreshVisuals();
    refreshSourceConnections();
    refreshTargetConnections();
  }
}
