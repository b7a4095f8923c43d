/*
 * A fork node, adding no state or behaviour to NodeDecorator.
 */
package org.jbpm.ide.designer.model;

public class ForkDecorator
  extends NodeDecorator
{
}
