package org.eclipse.core.runtime;

import org.eclipse.core.internal.runtime.AdapterManager;

/**
 * Stand-in for the Eclipse platform, which hosts this editor in the workbench and is not had
 * here: GEF asks it only for the adapter manager, which Equinox's common bundle serves.
 */
public final class Platform {
  public static IAdapterManager getAdapterManager() {
    return AdapterManager.getDefault();
  }
}
