/*
 * Root content part for the process: a freeform layer whose children are the node parts. It
 * observes the process and calls refreshChildren on every notification, keeping the children equal
 * to the node list.
 */
package org.jbpm.ide.designer.editor.part;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.jbpm.ide.designer.editor.policy.ProcessDefinitionDecoratorXYLayoutEditPolicy;
import org.jbpm.ide.designer.model.ProcessDefinitionDecorator;

public class ProcessDefinitionDecoratorEditPart
  extends AbstractGraphicalEditPart
  implements Observer
{
  public ProcessDefinitionDecoratorEditPart(ProcessDefinitionDecorator processDefinitionDecorator) {
    setModel(processDefinitionDecorator);
  }

  private ProcessDefinitionDecorator getProcessDefinitionDecorator() {
    return (ProcessDefinitionDecorator) getModel();
  }

  protected IFigure createFigure() {
    FreeformLayer result = new FreeformLayer();
    // FreeformLayout puts each child at the rectangle its node part sets as constraint, and the
    // layer grows to fit them.
    result.setLayoutManager(new FreeformLayout());
    return result;
  }

  protected void createEditPolicies() {
    installEditPolicy(EditPolicy.LAYOUT_ROLE, new ProcessDefinitionDecoratorXYLayoutEditPolicy());
  }

  protected List getModelChildren() {
    return getProcessDefinitionDecorator().getNodeDecorators();
  }

  /**
   * Added once, guarded by isActive, and removed on deactivate so a discarded part stops
   * refreshing.
   */
  public void activate() {
    if (!isActive()) {
      getProcessDefinitionDecorator().addObserver(this);
      super.activate();
    }
  }

  public void deactivate() {
    if (isActive()) {
      getProcessDefinitionDecorator().deleteObserver(this);
      super.deactivate();
    }
  }

  public void update(Observable o, Object arg) {
    refreshChildren();
  }
}
