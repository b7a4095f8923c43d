/*
 * Maps each model object the viewer meets to an edit part: the process, any node subclass, or
 * otherwise a transition.
 */
package org.jbpm.ide.designer.editor.part;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.jbpm.ide.designer.model.NodeDecorator;
import org.jbpm.ide.designer.model.ProcessDefinitionDecorator;
import org.jbpm.ide.designer.model.TransitionDecorator;

public class DecoratorEditPartFactory
  implements EditPartFactory
{
  public EditPart createEditPart(EditPart context, Object model) {
    if (model instanceof ProcessDefinitionDecorator) {
      return new ProcessDefinitionDecoratorEditPart((ProcessDefinitionDecorator) model);
    }
    if (model instanceof NodeDecorator) {
      return new NodeDecoratorEditPart((NodeDecorator) model);
    }
    // Anything that is neither a process nor a node is cast to TransitionDecorator.
    return new TransitionDecoratorEditPart((TransitionDecorator) model);
  }
}
