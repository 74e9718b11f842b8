/*
 * Two static setters store a ContactHistory in contactSelectionCache and a LoanLetterRepository in
 * loanUtils on an AbstractContactActivity. Neither field is named after its method or parameter.
 */
package app.contacts;

import app.contact.ContactHistory;
import app.loan2.LoanLetterRepository;

import com.ralmetia.contacts.controllers.AbstractContactActivity;

public final class ContactActivityMembersInjector {

    public static void setContactRepository(AbstractContactActivity instance, ContactHistory contactRepository) {
        instance.contactSelectionCache = contactRepository;
    }

    public static void setContactCache(AbstractContactActivity instance, LoanLetterRepository contactCache) {
        instance.loanUtils = contactCache;
    }
}
