/*
 * Defines the shared shape of a loan record. Subclasses supply its identity, timestamps, flags,
 * labels and a buildMap() that turns the loan into a key-value map. The cache key and loan type
 * both come from loanAppInfo, which defaults to id. The map is built once on first read, under a
 * lock on the loan. toJson() renders whichever map is current, and resetSerializedMap() rebuilds
 * it when the loan's fields change.
 */
package app.loan

import app.cache.CacheKeyed
import app.converter.toJsonString
import contacts.Contact
import kotlin.reflect.KProperty

/**
 * Abstract view of a loan app.
 */
abstract class AbstractLoan : CacheKeyed {
  abstract val id: Loan
  /**
   * Subclasses may return a different Loan here, and cacheKey and loanType then follow it instead
   * of id.
   */
  open val loanAppInfo: Loan get() = id

  open val loanDocFolders: List<LoanDocFolder>? get() = null
  open val appUser: Contact.AppUserContact? get() = null
  /**
   * This always mirrors appUser, so overriding appUser changes both.
   */
  val statusInfo: Contact.AppUserContact? get() = appUser
  abstract val title: String
  abstract val createdAt: String
  abstract val updatedAt: String
  abstract val isActive: Boolean
  abstract val keys: Set<String>
  open val loanNumber: String get() = ""
  abstract val isAllowCreditOrder: Boolean
  abstract val hasCreditReports: Boolean
  abstract val hasMivoVio: Boolean
  abstract val prequalLetterSent: Boolean
  abstract val preApprovalLetterSent: Boolean

  /** The count a loan's row shows in its badge; none unless the loan kind counts something. */
  open fun getBadgeCount(): Int = 0

  val loanType: LoanType
    get() = loanAppInfo.loanType

  override val cacheKey: String
    get() = loanAppInfo.guid

  abstract fun getLabel(index: Int?): String

  // Built lazily from buildMap() on first read, can be replaced afterwards
  var serializedMap: Map<String, Any?> by SerializedMapHolder()

  private class SerializedMapHolder {
      private object Uninitialized

      // This holds the Uninitialized marker until the first read or write; @Volatile lets the
      // unlocked fast path see a map stored by another thread.
      @Volatile private var value: Any? = Uninitialized

      fun isInitialized() = value !== Uninitialized

      operator fun getValue(abstractLoan: AbstractLoan, property: KProperty<*>): Map<String, Any?> {
          val _value = value
          if (_value !== Uninitialized)
              return _value as Map<String, Any?>
          
          // The value is checked again under the loan's own monitor, so concurrent first reads
          // call buildMap() only once.
          return synchronized(abstractLoan) {
              val _value = value
              if (_value !== Uninitialized)
                  _value as Map<String, Any?>
              else {
                  abstractLoan.buildMap().also { value = it }
              }
          }
      }

      // A write stores the given map as is, without locking or calling buildMap(), and later reads
      // return it.
      operator fun setValue(abstractLoan: AbstractLoan, property: KProperty<*>, json: Map<String, Any?>) {
          value = json
      }

      override fun toString(): String = if (isInitialized()) value.toString() else "Serialized map not initialized yet."
  }

  abstract fun buildMap(): Map<String, Any?>

  fun resetSerializedMap() {
    serializedMap = buildMap()
  }

  fun toJson(): String {
    return serializedMap.toJsonString()
  }
}
