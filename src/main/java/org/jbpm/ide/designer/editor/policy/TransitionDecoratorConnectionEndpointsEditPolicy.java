package org.jbpm.ide.designer.editor.policy;

import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/** The selection handles on a transition's ends. */
public class TransitionDecoratorConnectionEndpointsEditPolicy
  extends ConnectionEndpointEditPolicy
{
}
