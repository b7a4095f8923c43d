/*
 * Turns a finished in-place name edit on a node into a NodeDecoratorSetNameCommand, so the rename
 * goes through the command stack instead of changing the model directly.
 */
package org.jbpm.ide.designer.editor.policy;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.jbpm.ide.designer.editor.command.NodeDecoratorSetNameCommand;
import org.jbpm.ide.designer.editor.part.NodeDecoratorEditPart;

public class NodeDecoratorDirectEditPolicy
  extends DirectEditPolicy 
{
  protected Command getDirectEditCommand(DirectEditRequest request) {
    String value = (String)request.getCellEditor().getValue();
    NodeDecoratorEditPart nodeDecoratorEditPart = (NodeDecoratorEditPart)getHost();
    NodeDecoratorSetNameCommand nodeDecoratorSetNameCommand = new NodeDecoratorSetNameCommand();
    nodeDecoratorSetNameCommand.setNodeDecorator(nodeDecoratorEditPart.getNodeDecorator());
    nodeDecoratorSetNameCommand.setName(value);
    return nodeDecoratorSetNameCommand;
  }

  /**
   * Left empty, so the figure shows no preview while the user types; the name changes only when
   * the returned command executes.
   */
  protected void showCurrentEditValue(DirectEditRequest request) {
  }
}
