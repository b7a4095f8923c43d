/*
 * Edits one transition's bendpoint list at a fixed index, choosing insert, replace or remove from
 * the old and new values; undo makes the opposite change.
 */
package org.jbpm.ide.designer.editor.command;

import org.eclipse.gef.commands.Command;
import org.jbpm.ide.designer.model.Bendpoint;
import org.jbpm.ide.designer.model.TransitionDecorator;

/** Adds, moves or removes (to null) the bendpoint at an index. */
public class TransitionDecoratorBendpointCommand
  extends Command
{
  private TransitionDecorator transitionDecorator;
  private int index;
  private Bendpoint newBendpoint;
  private boolean replacing;
  private Bendpoint oldBendpoint;

  public TransitionDecoratorBendpointCommand(
      TransitionDecorator transitionDecorator, int index, Bendpoint newBendpoint, boolean replacing) {
    this.transitionDecorator = transitionDecorator;
    this.index = index;
    this.newBendpoint = newBendpoint;
    this.replacing = replacing;
  }

  public void execute() {
    // Only a replacing command reads the current point; for an insert the old point stays null, so
    // undo removes what execute added.
    oldBendpoint = replacing ? (Bendpoint) transitionDecorator.getBendpoints().get(index) : null;
    change(oldBendpoint, newBendpoint);
  }

  public void undo() {
    change(newBendpoint, oldBendpoint);
  }

  /**
   * Example: inserting N at index 1 of [A, B] gives [A, N, B]; undo calls change(N, null) and
   * removes index 1.
   */
  private void change(Bendpoint from, Bendpoint to) {
    if (from == null) {
      transitionDecorator.addBendpoint(index, to);
    } else if (to == null) {
      transitionDecorator.removeBendpoint(index);
    } else {
      transitionDecorator.setBendpoint(index, to);
    }
  }
}
