/*
 * Command that moves or resizes a node by swapping its bounds rectangle, keeping the previous one
 * for undo.
 */
package org.jbpm.ide.designer.editor.command;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.jbpm.ide.designer.model.NodeDecorator;

public class NodeDecoratorChangeConstraintCommand
  extends Command
{
  private NodeDecorator nodeDecorator;
  private Rectangle location;
  private Rectangle oldLocation;

  public void setNodeDecorator(NodeDecorator nodeDecorator) {
    this.nodeDecorator = nodeDecorator;
  }

  public void setLocation(Rectangle location) {
    this.location = location;
  }

  public void execute() {
    // Old bounds are read at execute time, so a redo after undo captures the same rectangle again.
    oldLocation = nodeDecorator.getBounds();
    nodeDecorator.setBounds(location);
  }

  public void undo() {
    nodeDecorator.setBounds(oldLocation);
  }
}
