/*
 * A start state, the class StartStateDecoratorCreateCommand looks for.
 */
package org.jbpm.ide.designer.model;

public class StartStateDecorator
  extends NodeDecorator
{
}
