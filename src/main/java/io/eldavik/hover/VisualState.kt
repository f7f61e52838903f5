/*
 * Carries an optional dock position as part of a view's saved state. writeToParcel writes the base
 * state, then a presence flag, then side and position. The Parcel constructor reads them back in
 * that same order, so the two must stay in step.
 */
package io.eldavik.hover

import android.os.Parcel
import android.os.Parcelable
import android.view.View

@Suppress("KDocMissingDocumentation")
class VisualState : View.BaseSavedState {
    var dockPosition: DockedTab.DockPosition? = null
        private set

    constructor(superState: Parcelable?) : super(superState)

    constructor(source: Parcel) : super(source) {
        // A zero flag leaves dockPosition null and reads no further values.
        if (source.readInt() != 0) {
            dockPosition = DockedTab.DockPosition(source.readInt(), source.readFloat())
        }
    }

    fun setSidePosition(sidePosition: DockedTab.DockPosition) {
        dockPosition = sidePosition
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)

        // A flag tells whether a dock position follows; side is written before position.
        val dock = this.dockPosition
        out.writeInt(if (dock == null) 0 else 1)
        if (dock == null) return
        out.writeInt(dock.side)
        out.writeFloat(dock.position)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VisualState> =
            object : Parcelable.Creator<VisualState> {
                override fun createFromParcel(source: Parcel): VisualState = VisualState(source)

                override fun newArray(size: Int): Array<VisualState?> = arrayOfNulls(size)
            }
    }
}
