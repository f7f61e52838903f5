/*
 * Adds the handle to the group and returns it for chaining.
 */
package obdatec

import disposal.DisposableGroup
import disposal.DisposableHandle

fun DisposableHandle.addTo(compositeDisposable: DisposableGroup): DisposableHandle {
    compositeDisposable.add(this)
    return this
}
