/*
 * An end state, told apart from other nodes by its class alone.
 */
package org.jbpm.ide.designer.model;

public class EndStateDecorator
  extends NodeDecorator
{
}
