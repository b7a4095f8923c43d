/*
 * Holds one bendpoint as two offsets: the first measured from the source end's reference point,
 * the second from the target end's.
 */
package org.jbpm.ide.designer.model;

import org.eclipse.draw2d.geometry.Dimension;

public class Bendpoint {
  private Dimension firstRelativeDimension;
  private Dimension secondRelativeDimension;

  public Bendpoint(Dimension firstRelativeDimension, Dimension secondRelativeDimension) {
    this.firstRelativeDimension = firstRelativeDimension;
    this.secondRelativeDimension = secondRelativeDimension;
  }

  public Dimension getFirstRelativeDimension() {
    return firstRelativeDimension;
  }

  public Dimension getSecondRelativeDimension() {
    return secondRelativeDimension;
  }
}
