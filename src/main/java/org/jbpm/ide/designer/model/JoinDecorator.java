/*
 * A join node; its class is all that differs from NodeDecorator.
 */
package org.jbpm.ide.designer.model;

public class JoinDecorator
  extends NodeDecorator
{
}
