/*
 * Lays out process nodes at free x/y positions and turns palette creations and moves into
 * commands. getCreateCommand compares the request's new object type against six model classes,
 * each looked up by name on first need and kept in a static field. A start state gets its own
 * StartStateDecoratorCreateCommand, the other five types share getCreateNodeCommand, and any other
 * type yields null so the creation is refused. Moves go through
 * NodeDecoratorChangeConstraintCommand, while adding children from elsewhere and resizing are not
 * allowed.
 */
package org.jbpm.ide.designer.editor.policy;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.jbpm.ide.designer.editor.command.NodeDecoratorChangeConstraintCommand;
import org.jbpm.ide.designer.editor.command.NodeDecoratorCreateCommand;
import org.jbpm.ide.designer.editor.command.StartStateDecoratorCreateCommand;
import org.jbpm.ide.designer.model.NodeDecorator;
import org.jbpm.ide.designer.model.ProcessDefinitionDecorator;
import org.jbpm.ide.designer.model.StartStateDecorator;

public class ProcessDefinitionDecoratorXYLayoutEditPolicy
  extends XYLayoutEditPolicy
{
  /**
   * Returning null refuses children dragged in from another container.
   */
  protected Command createAddCommand(EditPart child, Object constraint) {
    return null;
  }

  protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
    // The constraint is the Rectangle the layout computed for the child's new bounds, and it is
    // passed on unchanged as the node's location.
    NodeDecoratorChangeConstraintCommand rc = new NodeDecoratorChangeConstraintCommand();
    rc.setNodeDecorator((NodeDecorator) child.getModel());
    rc.setLocation((Rectangle) constraint);
    return rc;
  }

  /**
   * Cache of the node model classes; each stays null until getCreateCommand first needs it, and is
   * then reused by every instance of this policy.
   */
  static Class stateDecoratorClass;
  static Class startStateDecoratorClass;
  static Class endStateDecoratorClass;
  static Class forkDecoratorClass;
  static Class joinDecoratorClass;
  static Class decisionDecoratorClass;

  protected Command getCreateCommand(CreateRequest request) {
    Object newObjectType = request.getNewObjectType();
    Command createCommand = null;

    // Lookups run lazily and in order, so a class further down the chain is only loaded when every
    // earlier type failed to match.
    Class stateDecoratorClass = ProcessDefinitionDecoratorXYLayoutEditPolicy.stateDecoratorClass;

    if (stateDecoratorClass == null) {
      try {
        stateDecoratorClass = Class.forName("org.jbpm.ide.designer.model.StateDecorator");
      } catch (ClassNotFoundException e) {
        // A missing model class cannot be recovered from here, so it is rethrown as an Error
        // carrying the lookup's message.
        throw new NoClassDefFoundError(e.getMessage());
      }

      ProcessDefinitionDecoratorXYLayoutEditPolicy.stateDecoratorClass = stateDecoratorClass;
    }

    // The match is by identity on the Class object, so a subclass of StateDecorator does not take
    // this branch.
    if (newObjectType == stateDecoratorClass) {
      createCommand = getCreateNodeCommand(request);
    } else {

      Class startStateDecoratorClass = ProcessDefinitionDecoratorXYLayoutEditPolicy.startStateDecoratorClass;

      if (startStateDecoratorClass == null) {
        try {
          startStateDecoratorClass = Class.forName("org.jbpm.ide.designer.model.StartStateDecorator");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }

        ProcessDefinitionDecoratorXYLayoutEditPolicy.startStateDecoratorClass = startStateDecoratorClass;
      }

      if (newObjectType == startStateDecoratorClass) {
        createCommand = getCreateStartStateCommand(request);

      } else {

        Class endStateDecoratorClass = ProcessDefinitionDecoratorXYLayoutEditPolicy.endStateDecoratorClass;

        if (endStateDecoratorClass == null) {
          try {
            endStateDecoratorClass = Class.forName("org.jbpm.ide.designer.model.EndStateDecorator");
          } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
          }

          ProcessDefinitionDecoratorXYLayoutEditPolicy.endStateDecoratorClass = endStateDecoratorClass;
        }

        if (newObjectType == endStateDecoratorClass) {
          createCommand = getCreateNodeCommand(request);
        } else {
          Class forkDecoratorClass = ProcessDefinitionDecoratorXYLayoutEditPolicy.forkDecoratorClass;

          if (forkDecoratorClass == null) {
            try {
              forkDecoratorClass = Class.forName("org.jbpm.ide.designer.model.ForkDecorator");
            } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }

            ProcessDefinitionDecoratorXYLayoutEditPolicy.forkDecoratorClass = forkDecoratorClass;
          }

          if (newObjectType == forkDecoratorClass) {
            createCommand = getCreateNodeCommand(request);
          } else {

            Class joinDecoratorClass = ProcessDefinitionDecoratorXYLayoutEditPolicy.joinDecoratorClass;

            if (joinDecoratorClass == null) {
              try {
                joinDecoratorClass = Class.forName("org.jbpm.ide.designer.model.JoinDecorator");
              } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
              }

              ProcessDefinitionDecoratorXYLayoutEditPolicy.joinDecoratorClass = joinDecoratorClass;
            }

            if (newObjectType == joinDecoratorClass) {
              createCommand = getCreateNodeCommand(request);
            } else {

              Class decisionDecoratorClass = ProcessDefinitionDecoratorXYLayoutEditPolicy.decisionDecoratorClass;

              if (decisionDecoratorClass == null) {
                try {
                  decisionDecoratorClass = Class.forName("org.jbpm.ide.designer.model.DecisionDecorator");
                } catch (ClassNotFoundException e) {
                  throw new NoClassDefFoundError(e.getMessage());
                }

                ProcessDefinitionDecoratorXYLayoutEditPolicy.decisionDecoratorClass = decisionDecoratorClass;
              }

              // If the type matched none of the six classes, createCommand is still null and GEF
              // shows the drop as not allowed.
              if (newObjectType == decisionDecoratorClass) {
                createCommand = getCreateNodeCommand(request);
              }
            }
          }
        }
      }
    }

    return createCommand;
  }

  private Command getCreateNodeCommand(CreateRequest request) {
    NodeDecoratorCreateCommand rc = new NodeDecoratorCreateCommand();
    // The new object comes from the request's factory and must be a NodeDecorator; the location is
    // the drop point in the diagram.
    rc.setNodeDecorator((NodeDecorator) request.getNewObject());
    rc.setParent((ProcessDefinitionDecorator) getHost().getModel());
    rc.setLocation(request.getLocation());
    // Every node type created through this method gets the same undo label.
    rc.setLabel("create a state");
    return rc;
  }

  private Command getCreateStartStateCommand(CreateRequest request) {
    StartStateDecoratorCreateCommand rc = new StartStateDecoratorCreateCommand();
    // This mirrors getCreateNodeCommand, except that the start state goes to
    // StartStateDecoratorCreateCommand.
    rc.setNodeDecorator((StartStateDecorator) request.getNewObject());
    rc.setParent((ProcessDefinitionDecorator) getHost().getModel());
    rc.setLocation(request.getLocation());
    rc.setLabel("create a state");
    return rc;
  }

  /**
   * Returning null means this layout contributes no command when a child is deleted.
   */
  protected Command getDeleteDependantCommand(Request request) {
    return null;
  }

  protected EditPolicy createChildEditPolicy(EditPart child) {
    // Each child gets a NonResizableEditPolicy, so nodes can be selected and moved but show no
    // resize handles.
    return new NonResizableEditPolicy();
  }

  protected Dimension getMinimumSizeFor(GraphicalEditPart child) {
    // The minimum size is taken from the child's content pane figure.
    return child.getContentPane().getMinimumSize();
  }
}
