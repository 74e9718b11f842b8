/*
 * Three static setters write a contact repository, a profile repository and an API services object
 * into fields of a ContactsViewModel that are visible in this package. Each overwrites only its
 * own field.
 */
package app.contacts;

import app.api.ApiServices;
import app.contact.ProfileRepository;
import app.contacts2.ContactRepository;

public final class SessionMembersInjector {

    public static void setContactsRepository(ContactsViewModel instance, ContactRepository contactsRepository) {
        instance.contactsRepository = contactsRepository;
    }

    public static void setServicerRepository(ContactsViewModel instance, ProfileRepository servicerRepository) {
        // The ProfileRepository is kept as servicerRepository.
        instance.servicerRepository = servicerRepository;
    }

    public static void setSnServiceProvider(ContactsViewModel instance, ApiServices snServiceProvider) {
        instance.snServiceProvider = snServiceProvider;
    }
}
