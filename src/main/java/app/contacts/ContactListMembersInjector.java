/*
 * Writes a ContactRepository and a PermissionChecker into fields of a PartnerViewModel visible in
 * this package. Each setter only overwrites its own field and stores null unchanged.
 */
package app.contacts;

import app.contacts2.ContactRepository;
import app.session.PermissionChecker;

public final class ContactListMembersInjector {

    public static void setContactsRepository(PartnerViewModel instance, ContactRepository contactsRepository) {
        instance.contactsRepository = contactsRepository;
    }

    public static void setUserPermissions(PartnerViewModel instance, PermissionChecker userPermissions) {
        instance.userPermissions = userPermissions;
    }
}
