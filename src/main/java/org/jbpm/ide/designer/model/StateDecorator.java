/*
 * A plain state node, identical to NodeDecorator apart from its type.
 */
package org.jbpm.ide.designer.model;

public class StateDecorator
  extends NodeDecorator
{
}
