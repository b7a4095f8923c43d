/*
 * Builds a standalone process editor inside an SWT shell. A toolbar of GEF tools sits above a
 * scrolling graphical viewer, whose contents are a new, empty ProcessDefinitionDecorator made into
 * edit parts by DecoratorEditPartFactory. Toolbar buttons only switch the edit domain's active
 * tool, and the tools turn gestures into requests that the parts answer with commands. Those
 * commands and the key handler both use the domain's single command stack, so every change shares
 * one undo history.
 */
package org.jbpm.ide.designer.editor;

import java.util.Iterator;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.jbpm.ide.designer.editor.part.DecoratorEditPartFactory;
import org.jbpm.ide.designer.model.DecisionDecorator;
import org.jbpm.ide.designer.model.EndStateDecorator;
import org.jbpm.ide.designer.model.ForkDecorator;
import org.jbpm.ide.designer.model.JoinDecorator;
import org.jbpm.ide.designer.model.ProcessDefinitionDecorator;
import org.jbpm.ide.designer.model.StartStateDecorator;
import org.jbpm.ide.designer.model.StateDecorator;

/** Does for the editor what the Eclipse workbench would: the window, tools, viewer and keys. */
public class ProcessDefinitionEditor {
  /**
   * Holds the command stack and the active tool; the toolbar buttons, the viewer and the key
   * handler all reach them through this object.
   */
  private EditDomain editDomain = new EditDomain();
  private ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();

  public ProcessDefinitionEditor(Shell shell) {
    shell.setLayout(new GridLayout());
    ToolBar toolBar = new ToolBar(shell, SWT.FLAT);
    addTool(toolBar, "Select", new SelectionTool());
    // kinds and names are parallel arrays: kinds[i] is labelled names[i], so both must keep the
    // same length and order.
    Class[] kinds = {StateDecorator.class, StartStateDecorator.class, EndStateDecorator.class,
        ForkDecorator.class, JoinDecorator.class, DecisionDecorator.class};
    String[] names = {"State", "Start State", "End State", "Fork", "Join", "Decision"};
    for (int i = 0; i < kinds.length; i++) {
      // Each creation tool gets its own SimpleFactory, which makes a fresh instance of that node
      // class for every create request.
      addTool(toolBar, names[i], new CreationTool(new SimpleFactory(kinds[i])));
    }
    addTool(toolBar, "Transition", new ConnectionCreationTool());
    viewer.createControl(shell).setLayoutData(new GridData(GridData.FILL_BOTH));
    viewer.setRootEditPart(new ScalableFreeformRootEditPart());
    viewer.setEditPartFactory(new DecoratorEditPartFactory());
    // The viewer joins the domain before its contents are set, so the parts built for the contents
    // live in a viewer that already has the command stack.
    editDomain.addViewer(viewer);
    viewer.setContents(new ProcessDefinitionDecorator());
    viewer.getControl().addListener(SWT.KeyDown, new Listener() {
      public void handleEvent(Event e) {
        // Delete turns the whole selection into one compound command, so one undo restores it all;
        // stateMask must equal SWT.CTRL exactly, so Ctrl with Shift or Alt held does nothing.
        CommandStack commandStack = editDomain.getCommandStack();
        if (e.keyCode == SWT.DEL) {
          commandStack.execute(getDeleteCommand());
        } else if (e.stateMask == SWT.CTRL && e.keyCode == 'z' && commandStack.canUndo()) {
          commandStack.undo();
        } else if (e.stateMask == SWT.CTRL && e.keyCode == 'y' && commandStack.canRedo()) {
          commandStack.redo();
        }
      }
    });
  }

  private void addTool(ToolBar toolBar, String text, final Tool tool) {
    ToolItem item = new ToolItem(toolBar, SWT.PUSH);
    item.setText(text);
    item.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        editDomain.setActiveTool(tool);
      }
    });
  }

  /**
   * Asks every selected part for its share of a deletion and joins the answers into one command
   * without executing it.
   */
  public CompoundCommand getDeleteCommand() {
    CompoundCommand result = new CompoundCommand();
    GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
    request.setEditParts(viewer.getSelectedEditParts());
    for (Iterator iterator = viewer.getSelectedEditParts().iterator(); iterator.hasNext();) {
      result.add(((EditPart) iterator.next()).getCommand(request));
    }
    return result;
  }

  public ScrollingGraphicalViewer getViewer() {
    return viewer;
  }

  public static void main(String[] args) {
    Display display = new Display();
    Shell shell = new Shell(display);
    shell.setText("Process Definition Editor");
    new ProcessDefinitionEditor(shell);
    shell.setSize(800, 600);
    shell.open();
    // Standard SWT loop that runs until the shell is closed, sleeping while no events wait.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    display.dispose();
  }
}
