package app.drawing

import app.loan.LoanType
import contacts.ContactType

fun Int.findByCode(): ContactType? = ContactType.values().firstOrNull { it.id == this }

/**
 * The contact (or account) type stored under [key], such as "app_user"; null when the key is null
 * or no type has it.
 */
fun toContactType(key: String?): ContactType? = ContactType.values().firstOrNull { it.key == key }

/**
 * Falls back to defaultType when no ContactType has this id; the first match wins.
 */
fun Int.findByCodeOrDefault(defaultType: ContactType): ContactType =
    ContactType.values().firstOrNull { it.id == this } ?: defaultType

fun Int.findByCodeOrDefault(defaultType: LoanType): LoanType =
    LoanType.values().firstOrNull { it.id == this } ?: defaultType

fun Int?.valueOrZero(): Int = this ?: 0
fun Int.isOne(): Boolean = this == 1
