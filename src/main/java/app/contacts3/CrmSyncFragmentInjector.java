/*
 * Writes the given AppPrefs straight into a CrmSyncFragment's public dependencies field.
 */
package app.contacts3;

import com.ralmetia.contacts.views.CrmSyncFragment;

import app.prefs.AppPrefs;

public final class CrmSyncFragmentInjector {
  public static void setSyncStore(CrmSyncFragment instance, AppPrefs dependencies) {
    instance.dependencies = dependencies;
  }
}
