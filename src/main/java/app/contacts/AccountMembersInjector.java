/*
 * Static setters that each write one repository reference straight into a field of a
 * ContactProfileViewModel. There is no null check and no return value, and each field must be
 * visible within this package.
 */
package app.contacts;

import app.contact.LinksRepository;
import app.contact.ProfileRepository;
import app.contacts2.ContactRepository;

public final class AccountMembersInjector {

    public static void setContactsRepository(ContactProfileViewModel instance, ContactRepository contactsRepository) {
        instance.contactsRepository = contactsRepository;
    }

    public static void setLinkUtils(ContactProfileViewModel instance, LinksRepository linkUtils) {
        instance.linkUtils = linkUtils;
    }

    public static void setProfileProvider(ContactProfileViewModel instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }
}
