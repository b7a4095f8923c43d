package org.eclipse.core.runtime;

import org.eclipse.core.internal.runtime.AdapterManager;

/** Stand-in for the Eclipse platform: GEF asks it only for the adapter manager, which Equinox serves. */
public final class Platform {
  public static IAdapterManager getAdapterManager() {
    return AdapterManager.getDefault();
  }
}
