/*
 * A single static setter stores a ProfileRepository in the public fragmentState field of a
 * ContactPageActivity.
 */
package app.contacts;

import app.contact.ProfileRepository;

import com.ralmetia.contacts.controllers.ContactPageActivity;

public final class ContactPageActivityMembersInjector {

    public static void setFragmentState(ContactPageActivity instance, ProfileRepository fragmentState) {
        instance.fragmentState = fragmentState;
    }
}
