/*
 * A single static setter stores a ContactRepository in the public contactsRepository field of a
 * PartnerFlowFragment1.
 */
package app.contacts;

import app.contacts2.ContactRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment1;

public final class PartnerFlowFragment1MembersInjector {

    public static void setContactsRepository(PartnerFlowFragment1 instance, ContactRepository contactsRepository) {
        instance.contactsRepository = contactsRepository;
    }
}
