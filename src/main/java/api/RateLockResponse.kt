package api

import android.os.Parcel
import android.os.Parcelable
import viewmodels.PricingEvent

/** The answer to a rate lock request, as the lock result screen reads it. */
class RateLockResponse {
    /**
     * Why a lock failed: a title and a description, either of which may be missing. It is the
     * lock's result that the activity handles on retry.
     */
    class ErrorDetails(val title: String?, val description: String?) : PricingEvent.RateLockResult(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ErrorDetails> {
            override fun createFromParcel(parcel: Parcel) = ErrorDetails(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<ErrorDetails?> = arrayOfNulls(size)
        }
    }
}
