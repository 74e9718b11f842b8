/*
 * Holds the borrower details that prefill the order form. fromFragment copies the eleven fragment
 * fields in order, and the whole object is parcelled as one list of eleven strings.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import loan.graphql.VOIEOrderFormDataFragment

/**
 * The borrower details the backend already holds, used to prefill the order form.
 */
data class VOIEOrderFormData(
    val dob: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val ssn: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
) : Parcelable {
    /**
     * This order is the parcel layout: createFromParcel reads index 0 as dob through index 10 as
     * zip. A new field must go in here and in that constructor call at the same position.
     */
    private fun values() = listOf(dob, email, firstName, lastName, phone, ssn, street1, street2, city, state, zip)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(values())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VOIEOrderFormData> {
        fun fromFragment(f: VOIEOrderFormDataFragment) = VOIEOrderFormData(
            f.dob, f.email, f.firstName, f.lastName, f.phone, f.ssn, f.street1, f.street2, f.city, f.state, f.zip
        )

        override fun createFromParcel(source: Parcel): VOIEOrderFormData {
            val v = ArrayList<String?>().also { source.readStringList(it) }
            // The list always has eleven entries because values() writes eleven.
            return VOIEOrderFormData(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10])
        }

        override fun newArray(size: Int) = arrayOfNulls<VOIEOrderFormData>(size)
    }
}
