/*
 * A decision node; only its type sets it apart from NodeDecorator.
 */
package org.jbpm.ide.designer.model;

public class DecisionDecorator
  extends NodeDecorator
{
}
