/*
 * Adds nothing to ConnectionEndpointEditPolicy and inherits its end handles.
 */
package org.jbpm.ide.designer.editor.policy;

import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public class TransitionDecoratorConnectionEndpointsEditPolicy
  extends ConnectionEndpointEditPolicy
{
}
