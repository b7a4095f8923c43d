/*
 * Command that places a new node in a process, giving it a fixed 80 by 40 size at the requested
 * point.
 */
package org.jbpm.ide.designer.editor.command;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.jbpm.ide.designer.model.NodeDecorator;
import org.jbpm.ide.designer.model.ProcessDefinitionDecorator;

public class NodeDecoratorCreateCommand
  extends Command
{
  private NodeDecorator nodeDecorator;
  protected ProcessDefinitionDecorator parent;
  private Point location;

  public void setNodeDecorator(NodeDecorator nodeDecorator) {
    this.nodeDecorator = nodeDecorator;
  }

  public void setParent(ProcessDefinitionDecorator parent) {
    this.parent = parent;
  }

  public void setLocation(Point location) {
    this.location = location;
  }

  public void execute() {
    // Bounds are set first because adding the node notifies the process's observers, and the
    // node's edit part is then built and reads them.
    nodeDecorator.setBounds(new Rectangle(location, new Dimension(80, 40)));
    parent.addNodeDecorator(nodeDecorator);
  }

  public void undo() {
    parent.removeNodeDecorator(nodeDecorator);
  }
}
