/*
 * One static setter writes a ProfileRepository into the public profileProvider field of a
 * LicenseActivity.
 */
package app.contacts;

import app.contact.ProfileRepository;

import com.ralmetia.contacts.controllers.LicenseActivity;

public final class LicenseActivityMembersInjector {

    public static void setProfileProvider(LicenseActivity instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }
}
