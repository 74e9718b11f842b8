/*
 * Stores a SessionStorage in the sessionStorage field, visible in this package, of a CrmViewModel.
 */
package app.contacts;

import app.session.SessionStorage;

public final class ProfileSettingsMembersInjector {

    public static void setSessionStorage(CrmViewModel instance, SessionStorage sessionStorage) {
        instance.sessionStorage = sessionStorage;
    }
}
