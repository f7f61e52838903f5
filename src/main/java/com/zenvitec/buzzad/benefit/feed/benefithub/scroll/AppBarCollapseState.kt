package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

/**
 * The app bar fully open, fully closed, or in between.
 */
enum class AppBarCollapseState {
    EXPANDED,
    COLLAPSED,
    IDLE,
}
