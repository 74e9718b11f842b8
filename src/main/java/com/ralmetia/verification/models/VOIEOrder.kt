/*
 * Holds one verification order as the app keeps it. fromFragment builds it from the GraphQL
 * VOIEOrderFragment, and writeToParcel and createFromParcel carry it through a Parcel. Those two
 * must write and read the same sequence: three strings, four booleans, three longs, the employer
 * list, then the error string. Several members give the same values under other names.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import loan.graphql.VOIEOrderFragment
import java.util.Date

/**
 * One income and employment verification order of a borrower. pdfUrl is the guid of the report's
 * loan document, fetched through LoanDocQuery.
 */
data class VOIEOrder(
    val guid: String,
    val type: String,
    val pdfUrl: String?,
    /** A refresh of this order has been requested and is still running. */
    @get:JvmName("isRefreshRequested")
    val isRefreshable: Boolean,
    val completed: Boolean,
    val isComplete: Boolean,
    val reportDate: Date?,
    val refreshedAt: Date?,
    val updatedAt: Date,
    val report: VOIEReport?,
    val errorMessage: String? = null,
) : Parcelable {
    /**
     * id and orderId() both return guid.
     */
    val id: String
        get() = guid

    /**
     * This is the last update time, not a separate order time; orderDate() returns it too.
     */
    val orderedAt: Date
        get() = updatedAt

    fun orderId() = guid

    fun orderDate() = orderedAt

    /** A ready report that is not being refreshed already can be refreshed. */
    fun isRefreshable() = isComplete && !isRefreshable

    /**
     * The employers the report lists; parcelled as a typed list of VOIEEmployer.
     */
    data class VOIEReport(val employers: List<VOIEEmployer>)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(type)
        dest.writeString(pdfUrl)
        /**
         * The fourth flag records whether a report exists. The employer list below is written even
         * without one, as an empty list, so the list alone could not tell a missing report from an
         * empty one.
         */
        dest.writeBooleanArray(booleanArrayOf(isRefreshable, completed, isComplete, report != null))
        /**
         * -1 stands for a null date; toDate turns it back into null on read.
         */
        dest.writeLong(reportDate?.time ?: -1L)
        dest.writeLong(refreshedAt?.time ?: -1L)
        dest.writeLong(updatedAt.time)
        dest.writeTypedList(report?.employers.orEmpty())
        dest.writeString(errorMessage)
    }

    /**
     * 0 because nothing parcelled here is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<VOIEOrder> {
        /**
         * Fields are renamed. isRefreshable takes isRefreshing, completed takes reportApproved,
         * isComplete takes reportReady, and pdfUrl takes loanDocGuid.
         */
        fun fromFragment(f: VOIEOrderFragment) = VOIEOrder(
            guid = f.guid,
            type = f.orderType,
            pdfUrl = f.loanDocGuid,
            isRefreshable = f.isRefreshing,
            completed = f.reportApproved,
            isComplete = f.reportReady,
            reportDate = f.reportReadyAt,
            refreshedAt = f.reportRefreshedAt,
            updatedAt = f.updatedAt,
            report = f.report?.let { r ->
                VOIEReport(r.vOIEReportFragment.employers.map { VOIEEmployer.fromFragment(it.vOIEEmployerFragment) })
            },
        )

        /**
         * Only non-negative values become dates, so the -1 written for null reads back as null.
         */
        private fun Long.toDate() = takeIf { it >= 0 }?.let { Date(it) }

        override fun createFromParcel(source: Parcel): VOIEOrder {
            // A null guid or type read back becomes an empty string.
            val guid = source.readString().orEmpty()
            val type = source.readString().orEmpty()
            val pdfUrl = source.readString()
            // readBooleanArray fills an array of the length written, which is 4 here.
            val flags = BooleanArray(4).also { source.readBooleanArray(it) }
            val reportDate = source.readLong().toDate()
            val refreshedAt = source.readLong().toDate()
            val updatedAt = Date(source.readLong())
            val employers = ArrayList<VOIEEmployer>().also { source.readTypedList(it, VOIEEmployer.CREATOR) }
            // errorMessage is read last because writeToParcel writes it last.
            return VOIEOrder(
                guid, type, pdfUrl, flags[0], flags[1], flags[2], reportDate, refreshedAt, updatedAt,
                if (flags[3]) VOIEReport(employers) else null, source.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VOIEOrder>(size)
    }
}
