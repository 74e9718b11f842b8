package app.loan

import android.os.Parcel
import android.os.Parcelable

data class VOARefreshPair(val loanAppId: RecordId?=null, val loanId: RecordId?=null) : Parcelable {
   /**
    * Fields are read in the same order writeToParcel writes them: loanAppId, then loanId. Either
    * one may be null.
    */
   constructor(source: Parcel) : this(
           source.readParcelable<RecordId?>(RecordId::class.java.classLoader),
           source.readParcelable<RecordId?>(RecordId::class.java.classLoader)
   )


   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeParcelable(this.loanAppId, flags)
      dest.writeParcelable(this.loanId, flags)
   }

   override fun describeContents()= 0

   object LoanAppPairCreator : Parcelable.Creator<VOARefreshPair> {
      override fun createFromParcel(source: Parcel): VOARefreshPair {
         return VOARefreshPair(source)
      }

      override fun newArray(size: Int): Array<VOARefreshPair?> {
         return arrayOfNulls(size)
      }
   }

   companion object {
      @JvmField
      val CREATOR = LoanAppPairCreator
   }
}
