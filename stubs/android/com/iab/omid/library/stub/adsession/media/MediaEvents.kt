// Stand-in for the OM SDK's media events (see ../../Omid.kt): the calls are accepted and nothing
// is measured or sent.
package com.iab.omid.library.stub.adsession.media

import com.iab.omid.library.stub.adsession.AdSession

enum class InteractionType { CLICK }

enum class Position { STANDALONE }

class VastProperties private constructor(val isSkippable: Boolean, val skipOffset: Float, val isAutoPlay: Boolean, val position: Position) {
    companion object {
        fun createVastPropertiesForNonSkippableMedia(isAutoPlay: Boolean, position: Position) =
            VastProperties(false, 0f, isAutoPlay, position)
    }
}

class MediaEvents private constructor(val adSession: AdSession?) {
    fun start(duration: Float, mediaPlayerVolume: Float) {}

    fun firstQuartile() {}

    fun midpoint() {}

    fun thirdQuartile() {}

    fun complete() {}

    fun pause() {}

    fun resume() {}

    fun bufferStart() {}

    fun bufferFinish() {}

    fun volumeChange(mediaPlayerVolume: Float) {}

    fun adUserInteraction(interactionType: InteractionType) {}

    companion object {
        fun createMediaEvents(adSession: AdSession?) = MediaEvents(adSession)
    }
}
