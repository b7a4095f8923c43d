/*
 * Message ids sent to observers, grouped by tens: process, node, transition list, bendpoints.
 */
package org.jbpm.ide.designer.model;

public interface NotificationMessages {
  int NODE_DECORATORS_CHANGED = 1;
  int NAME_CHANGED = 11;
  int BOUNDS_CHANGED = 12;
  int TRANSITIONS_CHANGED = 21;
  int BENDPOINT_ADDED = 31;
  int BENDPOINT_MOVED = 32;
  int BENDPOINT_REMOVED = 33;
}
