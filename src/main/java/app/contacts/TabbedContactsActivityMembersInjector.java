/*
 * Three static setters fill public fields of a TabbedContactsActivity with a bottom-navigation
 * builder, a profile repository and an ApiServices object, one field per call.
 */
package app.contacts;

import app.api.ApiServices;
import app.contact.ProfileRepository;
import app.nav.BottomNavListBuilder;

import com.ralmetia.contacts.controllers.TabbedContactsActivity;

public final class TabbedContactsActivityMembersInjector {

    public static void setBottomNavListBuilder(TabbedContactsActivity instance, BottomNavListBuilder bottomNavListBuilder) {
        instance.bottomNavListBuilder = bottomNavListBuilder;
    }

    public static void setProfileProvider(TabbedContactsActivity instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }

    public static void setTabBuilder(TabbedContactsActivity instance, ApiServices tabBuilder) {
        // The tabBuilder field must accept the ApiServices instance passed here.
        instance.tabBuilder = tabBuilder;
    }
}
