/*
 * Models a gifticon with its display text and lifecycle state, and gives it a natural order: first
 * by state rank, then by the date string.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

data class Gifticon(
    val id: String,
    val tagText: String,
    val title: String,
    val date: String,
    val state: State
) : Comparable<Gifticon> {

    /**
     * Only Published carries data, its image URL; the other states are singletons.
     */
    sealed class State {
        data class Published(val imageUrl: String) : State()
        object Idle : State()
        object Used : State()
        object Expired : State()
        object Canceled : State()
    }

    // Orders states as published, idle, used, expired, canceled.
    private fun compareStates(s1: State, s2: State): Int {
        val stateOrder = listOf(
            State.Published::class.java,
            State.Idle::class.java,
            State.Used::class.java,
            State.Expired::class.java,
            State.Canceled::class.java
        )
        // Each sealed subclass matches exactly one entry, so the indexes run from 0 to 4.
        val index1 = stateOrder.indexOfFirst { it.isInstance(s1) }
        val index2 = stateOrder.indexOfFirst { it.isInstance(s2) }
        return index1.compareTo(index2)
    }

    override operator fun compareTo(other: Gifticon): Int {
        val stateComparison = compareStates(state, other.state)
        if (stateComparison != 0) return stateComparison

        // Equal states fall back to comparing the date strings character by character, so a Used
        // item sorts after every Idle one whatever its date.
        return date.compareTo(other.date)
    }
}
