/*
 * Start-state creation that cannot execute while the process already holds a start state, keeping
 * it to one.
 */
package org.jbpm.ide.designer.editor.command;

import java.util.Iterator;

import org.jbpm.ide.designer.model.StartStateDecorator;

public class StartStateDecoratorCreateCommand
  extends NodeDecoratorCreateCommand
{
  public boolean canExecute() {
    for (Iterator iterator = parent.getNodeDecorators().iterator(); iterator.hasNext();) {
      if (iterator.next() instanceof StartStateDecorator) {
        return false;
      }
    }
    return true;
  }
}
