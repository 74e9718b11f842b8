/*
 * Assigns a ContactRepository directly to a RelatedContactsViewModel's repository field.
 */
package app.loans;

import app.contacts2.ContactRepository;

public final class StoreInjector {
  public static void setStore(RelatedContactsViewModel instance, ContactRepository repository) {
    instance.repository = repository;
  }
}
