package org.jbpm.ide.designer.model;

/** The message ids that the model's observables send to their observers, as Integers. */
public interface NotificationMessages {
  int NODE_DECORATORS_CHANGED = 1;
  int NAME_CHANGED = 11;
  int BOUNDS_CHANGED = 12;
  int LEAVING_TRANSITIONS_CHANGED = 21;
  int ARRIVING_TRANSITIONS_CHANGED = 22;
  int BENDPOINT_ADDED = 31;
  int BENDPOINT_MOVED = 32;
  int BENDPOINT_REMOVED = 33;
}
