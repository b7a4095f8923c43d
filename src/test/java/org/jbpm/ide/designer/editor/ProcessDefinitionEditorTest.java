/*
 * Drives a real editor in a shell with GEF requests, the same path the tools take, and runs the
 * returned commands on the domain's stack. It then checks the model, the edit parts and their
 * figures, through undo and redo as well. A null command from a helper means the editor refused
 * the action.
 */
package org.jbpm.ide.designer.editor;

import static org.junit.Assert.*;

import java.util.List;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.*;
import org.eclipse.gef.requests.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.jbpm.ide.designer.model.*;
import org.junit.*;

public class ProcessDefinitionEditorTest implements RequestConstants {
  private Shell shell = new Shell();
  private ProcessDefinitionEditor editor = new ProcessDefinitionEditor(shell);
  private GraphicalViewer viewer = editor.getViewer();
  private CommandStack stack = viewer.getEditDomain().getCommandStack();
  private ProcessDefinitionDecorator process = (ProcessDefinitionDecorator) viewer.getContents().getModel();

  @After
  public void dispose() {
    shell.dispose();
  }

  /**
   * flush validates pending layout so figure bounds are current; the registry maps each model
   * object to its part, or to null once that part is gone.
   */
  private GraphicalEditPart part(Object model) {
    viewer.flush();
    return (GraphicalEditPart) viewer.getEditPartRegistry().get(model);
  }

  private NodeDecorator create(Class type, int x) {
    CreateRequest request = new CreateRequest();
    request.setFactory(new SimpleFactory(type));
    request.setLocation(new Point(x, 20));
    stack.execute(part(process).getCommand(request));
    // The request created the node, so this is the node the command added.
    return (NodeDecorator) request.getNewObject();
  }

  private TransitionDecorator connect(NodeDecorator source, NodeDecorator target) {
    CreateConnectionRequest request = new CreateConnectionRequest();
    // Connection creation has two phases: the source answers the start request, then the target
    // turns the same request into the command.
    request.setType(REQ_CONNECTION_START);
    if (part(source).getCommand(request) == null) return null;
    request.setType(REQ_CONNECTION_END);
    Command command = part(target).getCommand(request);
    if (command == null) return null;
    stack.execute(command);
    List leaving = source.getLeavingTransitionDecorators();
    // The new transition is the last one appended to the source's leaving list.
    return (TransitionDecorator) leaving.get(leaving.size() - 1);
  }

  private void delete(Object... models) {
    viewer.deselectAll();
    for (Object model : models) viewer.appendSelection(part(model));
    stack.execute(editor.getDeleteCommand());
  }

  @Test
  public void createsEachKindOfNode() {
    Class[] kinds = {StateDecorator.class, StartStateDecorator.class, EndStateDecorator.class,
        ForkDecorator.class, JoinDecorator.class, DecisionDecorator.class, StateDecorator.class};
    // Seven nodes, with State twice; node i lands at x = 100 * i, y = 20 with the fixed 80 by 40
    // size.
    for (int i = 0; i < kinds.length; i++) {
      NodeDecorator node = create(kinds[i], 100 * i);
      assertEquals(new Rectangle(100 * i, 20, 80, 40), part(node).getFigure().getBounds());
    }
    // Undo removes only the last node; redo brings back the node and its part.
    stack.undo();
    assertEquals(6, process.getNodeDecorators().size());
    stack.redo();
    assertEquals(7, part(process).getChildren().size());
    // A second start state cannot execute, so the stack skips it and the count stays at 7.
    create(StartStateDecorator.class, 800);
    assertEquals(7, process.getNodeDecorators().size());
  }

  @Test
  public void movesNodeWithoutResizing() {
    NodeDecorator node = create(StateDecorator.class, 10);
    ChangeBoundsRequest request = new ChangeBoundsRequest(REQ_MOVE);
    request.setEditParts(part(node));
    // From (10, 20), a delta of (30, 40) gives (40, 60) with the size unchanged.
    request.setMoveDelta(new Point(30, 40));
    stack.execute(part(node).getCommand(request));
    assertEquals(new Rectangle(40, 60, 80, 40), part(node).getFigure().getBounds());
    stack.undo();
    assertEquals(new Rectangle(10, 20, 80, 40), node.getBounds());
    request.setType(REQ_RESIZE);
    assertNull(part(node).getCommand(request));
  }

  @Test
  public void renamesNodeInPlace() {
    NodeDecorator node = create(StateDecorator.class, 10);
    // The second pass renames the node to an empty string; undo steps back to review.
    for (String name : new String[] {"review", ""}) {
      part(node).performRequest(new Request(REQ_DIRECT_EDIT));
      // The in-place editor is a Text, the viewer control's first child, and DefaultSelection
      // commits it the way Enter would.
      Text text = (Text) ((Composite) viewer.getControl()).getChildren()[0];
      text.setText(name);
      text.notifyListeners(SWT.DefaultSelection, null);
      assertEquals(name, ((Label) part(node).getFigure()).getText());
    }
    stack.undo();
    assertEquals("review", node.getName());
  }

  @Test
  public void deletesNodeWithItsTransitions() {
    NodeDecorator state = create(StateDecorator.class, 10);
    NodeDecorator end = create(EndStateDecorator.class, 200);
    TransitionDecorator toEnd = connect(state, end);
    connect(state, state);
    // The node and its transition to end are selected together; the transition's own command finds
    // it already detached by the node's, so undo is left to the node's command.
    delete(state, toEnd);
    assertEquals(List.of(end), process.getNodeDecorators());
    assertEquals(List.of(), end.getArrivingTransitionDecorators());
    stack.undo();
    assertEquals(2, state.getLeavingTransitionDecorators().size());
    assertEquals(List.of(toEnd), end.getArrivingTransitionDecorators());
    assertEquals(2, part(state).getSourceConnections().size());
    stack.redo();
    assertNull(part(state));
  }

  @Test
  public void connectsAndDeletesTransitions() {
    NodeDecorator decision = create(DecisionDecorator.class, 10);
    NodeDecorator state = create(StateDecorator.class, 200);
    TransitionDecorator toState = connect(decision, state);
    TransitionDecorator toDecision = connect(state, decision);
    assertEquals(List.of(toState), state.getArrivingTransitionDecorators());
    assertSame(part(state), ((ConnectionEditPart) part(toState)).getTarget());
    delete(toState);
    assertEquals(List.of(toDecision), decision.getArrivingTransitionDecorators());
    assertNull(part(toState));
    stack.undo();
    assertEquals(List.of(toState), state.getArrivingTransitionDecorators());
  }

  @Test
  public void keepsTheConnectionRules() {
    NodeDecorator start = create(StartStateDecorator.class, 0);
    NodeDecorator state = create(StateDecorator.class, 100);
    NodeDecorator end = create(EndStateDecorator.class, 200);
    NodeDecorator fork = create(ForkDecorator.class, 300);
    NodeDecorator join = create(JoinDecorator.class, 400);
    // Expected refusals: nothing arrives at a start state, nothing leaves an end state, and a fork
    // cannot loop to itself, though a state can.
    assertNull(connect(state, start));
    assertNull(connect(end, state));
    assertNull(connect(fork, fork));
    assertNotNull(connect(state, state));
    assertNotNull(connect(start, fork));
    // Refused once start to fork exists.
    assertNull(connect(state, fork));
    assertNotNull(connect(join, end));
    // Refused once join to end exists.
    assertNull(connect(join, state));
    // Moving the start-to-fork transition's target onto the state is refused too.
    ReconnectRequest request = new ReconnectRequest(REQ_RECONNECT_TARGET);
    request.setConnectionEditPart((ConnectionEditPart) part(start.getLeavingTransitionDecorators().get(0)));
    assertNull(part(state).getCommand(request));
  }

  @Test
  public void addsMovesAndRemovesBendpoints() {
    TransitionDecorator transition = connect(create(StateDecorator.class, 10), create(StateDecorator.class, 300));
    BendpointRequest request = new BendpointRequest();
    request.setSource((ConnectionEditPart) part(transition));
    // the last move puts the middle bendpoint on the line between its neighbours, which removes it
    int[][] steps = {{0, 100, 200}, {1, 200, 250}, {2, 300, 200}, {1, 200, 300}, {1, 200, 200}};
    // Each step is index, x, y: three inserts give (100, 200), (200, 250) and (300, 200), then two
    // moves of the middle point.
    for (int i = 0; i < steps.length; i++) {
      request.setType(i < 3 ? REQ_CREATE_BENDPOINT : REQ_MOVE_BENDPOINT);
      request.setIndex(steps[i][0]);
      request.setLocation(new Point(steps[i][1], steps[i][2]));
      // Feedback is shown first because, during a move, BendpointEditPolicy decides while showing
      // feedback whether the move becomes a delete.
      part(transition).showSourceFeedback(request);
      Command command = part(transition).getCommand(request);
      part(transition).eraseSourceFeedback(request);
      stack.execute(command);
    }
    assertBendpoints(transition, 100, 200, 300, 200);
    // The first undo reinserts the removed middle point at (200, 300); the second restores its
    // earlier (200, 250).
    stack.undo();
    assertBendpoints(transition, 100, 200, 200, 300, 300, 200);
    stack.undo();
    assertBendpoints(transition, 100, 200, 200, 250, 300, 200);
  }

  private void assertBendpoints(TransitionDecorator transition, int... locations) {
    // Checks the model count and, through the figure's RelativeBendpoints, that the stored offsets
    // give back the absolute locations.
    List constraint = (List) ((Connection) part(transition).getFigure()).getRoutingConstraint();
    assertEquals(locations.length / 2, transition.getBendpoints().size());
    for (int i = 0; i < locations.length / 2; i++) {
      Point location = new Point(locations[2 * i], locations[2 * i + 1]);
      assertEquals(location, ((RelativeBendpoint) constraint.get(i)).getLocation());
    }
  }
}
