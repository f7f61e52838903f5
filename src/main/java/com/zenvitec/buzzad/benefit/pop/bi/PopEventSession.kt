/*
 * Parcelable holder of a POP analytics session id that defaults to a new random UUID for each
 * instance.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.os.ParcelUuid
import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class PopEventSession(
    val popBiSessionId: ParcelUuid? = ParcelUuid(UUID.randomUUID()),
) : Parcelable
