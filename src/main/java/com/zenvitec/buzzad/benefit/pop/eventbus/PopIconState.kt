/*
 * Three icon states, carried to subscribers by PopControlServicePopIconState events.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

enum class PopIconState {
    COLLAPSE,
    HIDE,
    CLOSE
}
