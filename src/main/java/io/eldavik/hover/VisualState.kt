package io.eldavik.hover

import android.os.Parcel
import android.os.Parcelable
import android.view.View

@Suppress("KDocMissingDocumentation")
class VisualState : View.BaseSavedState {
    private var dockPosition: DockedTab.DockPosition? = null

    constructor(superState: Parcelable?) : super(superState)

    fun setSidePosition(sidePosition: DockedTab.DockPosition) {
        dockPosition = sidePosition
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)

        // Side is written before position; with no dock position set, only the base state is
        // written.
        val dock = this.dockPosition ?: return
        out.writeInt(dock.side)
        out.writeFloat(dock.position)
    }
}
