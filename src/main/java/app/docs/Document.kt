/*
 * Document holds the metadata for one stored document file: database id, creation and sent
 * timestamps, sanitized name, loan and folder links, contact, and rejection flag. It is built by
 * create() from a selected LoanDocFolder, or restored from a cursor row or a Bundle. It is written
 * back out through toContentValues, saveToBundle and putInIntent, which reuse the reader's column
 * names and "doc_" keys. An id of -1 marks an unsaved document. Timestamps are epoch-millisecond
 * strings formatted through TimestampBase.
 */
package app.docs

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import app.drawing.findByCode
import app.drawing.recordException
import app.loan.LoanDocFolder
import contacts.Contact
import contacts.ContactId

class Document(): TimestampBase() {

  companion object Factory {
    /**
     * A primary folder links the document to the folder's loan doc and marks it rejected. A
     * non-primary folder gives no loanDocGuid and rejected false. When a folder is given, its
     * folder name, loan guid and loan app guid are copied.
     */
    fun create(selectedFolder: LoanDocFolder?, docName: String? = null): Document {
      val folderSelected = selectedFolder != null && selectedFolder.isPrimary
      val loanDocId = if(folderSelected) selectedFolder!!.loanDoc.guid else null
      // Both branches give the folder's guid whenever a folder exists; only loanDocId depends on
      // the primary flag.
      val loanDocFolderId = if(folderSelected) selectedFolder!!.guid else selectedFolder?.guid

      var name = docName
      // Only for a folder that is neither primary nor top level is the name made unique against
      // the folder's docs, which are compared with any ".pdf" suffix removed. Example: with "scan"
      // and "scan_2" present, s goes "scan" then "scan_2" then "scan_3", so the name becomes
      // "scan_3"; a "_1" suffix is never produced.
      if (docName != null && selectedFolder != null && !selectedFolder.isPrimary && !selectedFolder.isTopLevel) {
        var s = docName
        var i = 1
        while ( selectedFolder.docs.any { it.name.removeSuffix(".pdf") == s}) {
          i ++
          s = docName + "_" + i
        }
        name = s
      }

      return Document().apply {
        // setName sanitizes the name; with no name, the field keeps its empty default.
        name?.let { this.setName(it) }
        selectedFolder?.let { this.setFolderName((it.folderName)) }
        this.setLoanDocGuid((loanDocId))
        this.setLoanDocFolderGuid((loanDocFolderId))
        this.setRejected((selectedFolder != null && selectedFolder.isPrimary))
        this.setLoanId((selectedFolder?.loan?.guid))
        this.setLoanAppGuid((selectedFolder?.loanApp?.guid))
      }
    }

    fun fromBundle(bundle: Bundle?): Document? =
      if (bundle != null && bundle.containsKey("doc__id"))
        Document(bundle)
      else null
  }

  /**
   * -1 means not yet stored; isSaved and toContentValues test against it.
   */
  private var id: Long = -1

  /**
   * Epoch-millisecond string; getAgeMillis parses it as a number.
   */
  private var timestamp = currentTimestamp()

  /**
   * Stays empty until resetSentTimestamp sets it, which is what hasSentTimestamp checks.
   */
  private var sentTimestamp = ""

  private var name: String = ""

  private var assignmentId: String? = null

  private var contact: ContactId? = null

  /**
   * Defaults to empty, not null; hasExternalPath treats empty and null alike as absent.
   */
  private var externalPath: String? = ""

  private var folderName: String? = null

  private var loanAppGuid: String? = null

  private var loanDocFolderGuid: String? = null

  private var loanDocGuid: String? = null

  private var loanId: String? = null

  private var isRejected: Boolean = false

  fun getAssignmentId(): String? = assignmentId
  fun getContact(): ContactId? = contact
  fun getFormattedTimestamp(): String = formatTimestamp(timestamp)
  /**
   * Keeps only the text after the last dot of the name. Example: name "report.pdf" with timestamp
   * "123" gives "FILE_123.pdf", and a name with no dot, such as "notes", gives "FILE_123.notes".
   */
  fun getFileName(): String = "FILE_" + timestamp + "." + name.split('.').last()
  fun getId(): Long = id
  fun getName(): String = name
  fun getExternalPath(): String? = externalPath
  fun getFolderName(): String? = folderName
  fun getLoanAppGuid(): String? = loanAppGuid
  fun getLoanDocFolderGuid(): String? = loanDocFolderGuid
  fun getLoanDocGuid(): String? = loanDocGuid
  fun getLoanId(): String? = loanId
  fun getFormattedSentTimestamp(): String = formatTimestamp(sentTimestamp)
  fun getTimestamp(): String = timestamp

  /**
   * Null or blank counts as absent here, whereas hasFolderName rejects only null or empty, so a
   * whitespace folder name counts as present.
   */
  fun hasAssignmentId(): Boolean = assignmentId?.isBlank() == false
  fun hasFolderName(): Boolean = folderName?.isEmpty() == false
  fun hasSentTimestamp(): Boolean = sentTimestamp.isNotEmpty()

  fun isRejected(): Boolean = isRejected
  fun isSaved(): Boolean = id != -1L

  fun hasExternalPath(): Boolean = !externalPath.isNullOrEmpty()

  /**
   * Columns are read by name, so a missing one falls back to -1, an empty string or null rather
   * than failing. Apart from loanId and loanAppGuid, string fields default to empty here, where
   * the Bundle constructor gives null for absent keys.
   */
  constructor(cursor: Cursor) : this() {
    this.id = cursor.getLongOrDefault("_id", -1)
    // setTimestamp replaces an empty value with the current time, so a row without a timestamp
    // reads as created now.
    this.setTimestamp(cursor.getStringOrDefault("timestamp", ""))
    this.sentTimestamp = cursor.getStringOrDefault("sent_timestamp", "")
    this.setName(cursor.getStringOrDefault("name", ""))
    this.loanId = cursor.getStringOrNull("loan_id")
    this.loanAppGuid = cursor.getStringOrNull("loan_app_guid")
    this.contact = buildContact(cursor.getStringOrNull("contact_id"), cursor.getIntOrNull("contact_type"))
    this.externalPath = cursor.getStringOrDefault("external_path","")
    this.assignmentId = cursor.getStringOrDefault("assignment_id","")
    this.loanDocFolderGuid = cursor.getStringOrDefault("loan_doc_folder_guid","")
    this.loanDocGuid = cursor.getStringOrDefault("loan_doc_guid","")
    // Only a stored integer 1 reads as rejected; any other value, or a failed read, gives false.
    this.isRejected = cursor.getIntOrDefault("is_rejected", 0) == 1
    this.folderName = cursor.getStringOrDefault("folder_name","")
  }

  /**
   * Reads the keys saveToBundle writes. getInt gives 0 for an absent contact type, while
   * saveToBundle writes -1 when there is no contact; both values go to findByCode in buildContact.
   */
  constructor(bundle: Bundle) : this() {
    this.id = bundle.getLong("doc__id", -1)
    this.setTimestamp(bundle.getString("doc_timestamp", ""))
    this.sentTimestamp = bundle.getString("doc_sent_timestamp", "")
    this.setName(bundle.getString("doc_name", ""))
    this.loanId = bundle.getString("doc_loan_id")
    this.loanAppGuid = bundle.getString("doc_loan_app_guid")
    this.contact = buildContact(bundle.getString("doc_contact_id"), bundle.getInt("doc_contact_type"))
    this.externalPath = bundle.getString("doc_external_path","")
    this.assignmentId = bundle.getString("doc_assignment_id","")
    this.loanDocFolderGuid = bundle.getString("doc_loan_doc_folder_guid","")
    this.loanDocGuid = bundle.getString("doc_loan_doc_guid","")
    this.isRejected = bundle.getBoolean("doc_is_rejected", false)
    this.folderName = bundle.getString("doc_folder_name", "")
  }

  /**
   * Yields a ContactId only when the type code maps through findByCode to a non-null type and the
   * guid is non-blank; otherwise it returns null.
   */
  private fun buildContact(guid: String?, type: Int?): ContactId? {
    val ct = if (type != null) type.findByCode() else null
    return if( ct == null || guid == null || guid.isBlank()) null else ContactId(ct, guid)
  }

  fun resetSentTimestamp() { sentTimestamp = currentTimestamp() }

  fun setAssignmentId(assignmentId: String?) { this.assignmentId = assignmentId}
  fun setContact(contact: Contact?) { this.contact = contact?.let{it.contactId} }
  fun setContactId(contactId: ContactId?) { this.contact = contactId }
  fun setId(id: Long) { this.id = id }
  /**
   * Every write of name goes through here, so names coming from create, a cursor or a bundle are
   * all sanitized.
   */
  fun setName(docName: String) { this.name = sanitizeFileName(docName) }
  fun setExternalPath(externalPath: String?) { this.externalPath = externalPath }
  fun setFolderName(folderName: String?) { this.folderName = folderName }
  fun setLoanAppGuid(loanAppGuid: String?) { this.loanAppGuid = loanAppGuid }
  fun setLoanDocFolderGuid(loanDocFolderGuid: String?) {this.loanDocFolderGuid = loanDocFolderGuid}
  fun setLoanDocGuid(loanDocGuid: String?) { this.loanDocGuid = loanDocGuid }
  fun setLoanId(loanId: String?) { this.loanId = loanId }
  fun setRejected(rejected: Boolean) { this.isRejected = rejected }
  /**
   * A null or empty input is replaced with the current time, so the field is never left empty.
   */
  fun setTimestamp(timestamp: String?) {
    this.timestamp = if (timestamp == null || timestamp.isEmpty()) currentTimestamp() else timestamp
  }

  fun clearContact() { setContact(null) }

  /**
   * _id is put only once the document is saved, so an unsaved document's values carry no _id.
   * Without a contact, contact_id and contact_type are both stored as null.
   */
  fun toContentValues(): ContentValues {
    val values = ContentValues()
    if (isSaved()) values.put("_id", id)
    values.put("timestamp", timestamp)
    values.put("sent_timestamp", sentTimestamp)
    values.put("name", name)
    values.put("loan_id", loanId)
    values.put("loan_app_guid", loanAppGuid)
    values.put("contact_id", contact?.guid)
    values.put("contact_type", contact?.contactType?.id)
    values.put("external_path", externalPath)
    values.put("assignment_id", assignmentId)
    values.put("loan_doc_folder_guid", loanDocFolderGuid)
    values.put("loan_doc_guid", loanDocGuid)
    values.put("is_rejected", isRejected)
    values.put("folder_name", folderName)
    return values
  }

  /**
   * Without a contact, the type is written as -1 and the guid as null; the null guid makes
   * buildContact restore a null contact.
   */
  fun saveToBundle(bundle: Bundle) {
    bundle.putLong("doc__id", id)
    bundle.putString("doc_timestamp", timestamp)
    bundle.putString("doc_sent_timestamp", sentTimestamp)
    bundle.putString("doc_name", name)
    bundle.putString("doc_loan_id", loanId)
    bundle.putString("doc_loan_app_guid", loanAppGuid)
    bundle.putString("doc_contact_id", contact?.guid)
    bundle.putInt("doc_contact_type", contact?.contactType?.id?:-1)
    bundle.putString("doc_external_path", externalPath)
    bundle.putString("doc_assignment_id", assignmentId)
    bundle.putString("doc_loan_doc_folder_guid", loanDocFolderGuid)
    bundle.putString("doc_loan_doc_guid", loanDocGuid)
    bundle.putBoolean("doc_is_rejected", isRejected)
    bundle.putString("doc_folder_name", folderName)
  }

  /**
   * Writes the same doc_ keys that saveToBundle and the Bundle constructor use.
   */
  fun putInIntent(intent: Intent) {
    intent.putExtra("doc__id", id)
    intent.putExtra("doc_timestamp", timestamp)
    intent.putExtra("doc_sent_timestamp", sentTimestamp)
    intent.putExtra("doc_name", name)
    intent.putExtra("doc_loan_id", loanId)
    intent.putExtra("doc_loan_app_guid", loanAppGuid)
    intent.putExtra("doc_contact_type", contact?.contactType?.id)
    intent.putExtra("doc_contact_id", contact?.guid)
    intent.putExtra("doc_external_path", externalPath)
    intent.putExtra("doc_assignment_id", assignmentId)
    intent.putExtra("doc_loan_doc_folder_guid", loanDocFolderGuid)
    intent.putExtra("doc_loan_doc_guid", loanDocGuid)
    intent.putExtra("doc_is_rejected", isRejected)
    intent.putExtra("doc_folder_name", folderName)
  }

  /**
   * Example: "a/b*c?.pdf" first becomes "a:b*c?.pdf", and then the regex turns it into
   * "a:b_c_.pdf".
   */
  fun sanitizeFileName(name: String): String {
    // some file systems don't allow special characters like (*?"<>|\n\r\t`)
    // so, replace all those chars with _
    // on unix, we can't have "/" in the file name, so replace with some similar char like :
    return name.replace("/", ":")
      .replace("[*?\"<>|\n\r\t\u0000`]".toRegex(), "_")
  }

  /**
   * Example: with timestamp "1000" and a current time of 5000, it returns 4000. A non-numeric
   * timestamp is printed and recorded, and the method returns -1.
   */
  fun getAgeMillis(): Long =
    try {
      System.currentTimeMillis() - timestamp.toLong()
    } catch (e: NumberFormatException) {
      e.printStackTrace()
      e.recordException()
      -1L
    }
}
