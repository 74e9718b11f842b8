/*
 * Four static setters fill fields of a ContactPageViewModel, visible in this package, with a
 * sharing helper, a contact repository, a links repository and a profile repository. Each
 * overwrites one field, validates nothing and may run in any order.
 */
package app.contacts;

import app.contact.AppSharingHelper;
import app.contact.LinksRepository;
import app.contact.ProfileRepository;
import app.contacts2.ContactRepository;

public final class SearchMembersInjector {

    public static void setContactUtils(ContactPageViewModel instance, AppSharingHelper contactUtils) {
        instance.contactUtils = contactUtils;
    }

    public static void setContactsRepository(ContactPageViewModel instance, ContactRepository contactsRepository) {
        instance.contactsRepository = contactsRepository;
    }

    public static void setLinkUtils(ContactPageViewModel instance, LinksRepository linkUtils) {
        instance.linkUtils = linkUtils;
    }

    public static void setProfileProvider(ContactPageViewModel instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }
}
