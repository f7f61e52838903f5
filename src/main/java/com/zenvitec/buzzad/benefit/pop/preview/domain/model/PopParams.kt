/*
 * Carries a pop event session and an optional entry point between Android components as a
 * Parcelable. writeToParcel writes the session and then the entry point, and CREATOR reads them
 * back in that same order, so the two sequences must change together.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

data class PopParams(val popEventSession: PopEventSession, val entryPoint: EntryPoint? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(popEventSession, flags)
        parcel.writeParcelable(entryPoint, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopParams> {
        override fun createFromParcel(parcel: Parcel): PopParams {
            // The session read is forced non-null, so a parcel holding a null session throws here,
            // while a missing entry point simply comes back as null.
            return PopParams(
                parcel.readParcelable(PopEventSession::class.java.classLoader)!!,
                parcel.readParcelable(PopParams::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PopParams?> {
            return arrayOfNulls(size)
        }
    }
}
