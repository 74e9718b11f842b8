/*
 * Two independent static setters write a ContactRepository and a ContactPhotoRepository into
 * public fields of a PartnerFlowFragment2. Each one overwrites its field and keeps a null argument
 * as null.
 */
package app.contacts;

import app.contact.ContactPhotoRepository;
import app.contacts2.ContactRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment2;

public final class PartnerFlowFragment2MembersInjector {

    public static void setContactsRepository(PartnerFlowFragment2 instance, ContactRepository contactsRepository) {
        instance.contactsRepository = contactsRepository;
    }

    public static void setImageUploadUtils(PartnerFlowFragment2 instance, ContactPhotoRepository imageUploadUtils) {
        instance.imageUploadUtils = imageUploadUtils;
    }
}
