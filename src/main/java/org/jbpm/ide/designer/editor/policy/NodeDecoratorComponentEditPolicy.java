/*
 * Builds the command that removes a node from the process diagram when GEF asks the host to delete
 * it. The command gets the node's model and the model of the host's parent, which must be a
 * ProcessDefinitionDecorator or the cast fails.
 */
package org.jbpm.ide.designer.editor.policy;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.jbpm.ide.designer.editor.command.NodeDecoratorDeleteCommand;
import org.jbpm.ide.designer.model.NodeDecorator;
import org.jbpm.ide.designer.model.ProcessDefinitionDecorator;

public class NodeDecoratorComponentEditPolicy
  extends ComponentEditPolicy  
{
  protected Command createDeleteCommand(GroupRequest request) {

    ProcessDefinitionDecorator processDefinitionDecorator = 
      (ProcessDefinitionDecorator)getHost().getParent().getModel();
      
    NodeDecoratorDeleteCommand rc = new NodeDecoratorDeleteCommand();
    
    rc.setProcessDefinitionDecorator(processDefinitionDecorator);
    rc.setNodeDecorator((NodeDecorator)getHost().getModel());

    return rc;
  }
}
