package org.jbpm.ide.designer.model;

import org.eclipse.draw2d.geometry.Dimension;

/** A bend in a transition, as its offsets from the source's and the target's reference points. */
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
