/*
 * Lets Kotlin code use property syntax on Document. Each property forwards to a single getter of
 * the class and, when it is a var, to a single setter, so reads and writes go straight to the
 * Document.
 */
package app.docs

import contacts.Contact
import contacts.ContactId

// Property-style access to Document's fields, as its callers read and write them; each goes
// through the class's own getter and setter.
var Document.id: Long
    get() = getId()
    set(value) = setId(value)
/**
 * Reads the same getId() as id, without a setter.
 */
val Document.docId: Long get() = getId()
var Document.name: String
    get() = getName()
    set(value) = setName(value)
var Document.timestamp: String
    get() = getTimestamp()
    set(value) = setTimestamp(value)
var Document.assignmentId: String?
    get() = getAssignmentId()
    set(value) = setAssignmentId(value)
/**
 * The setter takes only a ContactId; setContactInfo at the end of this file sets a whole Contact
 * instead.
 */
var Document.contact: ContactId?
    get() = getContact()
    set(value) = setContactId(value)
var Document.externalPath: String?
    get() = getExternalPath()
    set(value) = setExternalPath(value)
var Document.folderName: String?
    get() = getFolderName()
    set(value) = setFolderName(value)
var Document.loanAppGuid: String?
    get() = getLoanAppGuid()
    set(value) = setLoanAppGuid(value)
var Document.loanDocFolderGuid: String?
    get() = getLoanDocFolderGuid()
    set(value) = setLoanDocFolderGuid(value)
var Document.loanDocGuid: String?
    get() = getLoanDocGuid()
    set(value) = setLoanDocGuid(value)
var Document.loanId: String?
    get() = getLoanId()
    set(value) = setLoanId(value)
/**
 * The getter calls the member function isRejected(), not this property, so it does not call
 * itself.
 */
var Document.isRejected: Boolean
    get() = isRejected()
    set(value) = setRejected(value)
/**
 * The properties from here on have no setter.
 */
val Document.isSaved: Boolean get() = isSaved()
val Document.fileName: String get() = getFileName()
val Document.ageMillis: Long get() = getAgeMillis()
val Document.formattedTimestamp: String get() = getFormattedTimestamp()

fun Document.setContactInfo(c: Contact?) = setContact(c)
