/*
 * Pairs a required icon wrapper with an optional message wrapper; either wrapper may hold a null
 * view.
 */
package io.eldavik.hover

import android.view.View

@Suppress("KDocMissingDocumentation")
abstract class HoverContent @JvmOverloads constructor(
    val iconView: ContentView,
    val messageView: ContentView? = null
) {

    data class ContentView(val view: View?)

    companion object
}
