/*
 * Makes a pair of optional Loan values parcelable. writeToParcel writes loanAppId and then loanId,
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable

data class RefreshPair(val loanAppId: Loan?=null, val loanId: Loan?=null) : Parcelable {
   /**
    * Both reads use Loan's class loader so the nested Parcelable can be rebuilt, and a null that
    * was written reads back as null.
    */
   constructor(source: Parcel) : this(
           source.readParcelable<Loan?>(Loan::class.java.classLoader),
           source.readParcelable<Loan?>(Loan::class.java.classLoader)
   )


   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeParcelable(this.loanAppId, flags)
      dest.writeParcelable(this.loanId, flags)
   }

   override fun describeContents()= 0

   object LoanAppPairCreator : Parcelable.Creator<RefreshPair> {
      override fun createFromParcel(source: Parcel): RefreshPair {
         return RefreshPair(source)
      }

      override fun newArray(size: Int): Array<RefreshPair?> {
         return arrayOfNulls(size)
      }
   }

   companion object {
      @JvmField
      val CREATOR = LoanAppPairCreator
   }
}
