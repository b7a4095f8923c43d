/*
 * Command that renames a node and restores, on undo, the name it had at execute time.
 */
package org.jbpm.ide.designer.editor.command;

import org.eclipse.gef.commands.Command;
import org.jbpm.ide.designer.model.NodeDecorator;

public class NodeDecoratorSetNameCommand
  extends Command
{
  private NodeDecorator nodeDecorator;
  private String name;
  private String oldName;

  public void setNodeDecorator(NodeDecorator nodeDecorator) {
    this.nodeDecorator = nodeDecorator;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void execute() {
    // Read here rather than when built, so a redo sees the current name.
    oldName = nodeDecorator.getName();
    nodeDecorator.setName(name);
  }

  public void undo() {
    nodeDecorator.setName(oldName);
  }
}
