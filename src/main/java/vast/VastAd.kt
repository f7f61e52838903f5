package vast

import adverify.VerificationInfo

/**
 * One ad of a VAST document as VastParser fills it. A new instance holds no ad: empty texts, no
 * tracking URL and an empty error code.
 */
class VastAd {
    var adId = ""
    var adSystem = ""
    var adTitle = ""
    var description = ""
    val error = AdError()
    val adError: AdError get() = error
    val creative = Creative()
    val verification = VerificationInfo()
    var primaryPlayTypeUrl = ""
    var secondaryPlayTypeUrl = ""
    var videoAspectRatio = ""
    var viewableRate = 0
    val thirdVendor = ThirdVendor()
    val nativeItem = NativeItem()
    val extension = Extension()
    val redirect = Redirect()
    val media: Media get() = Media(creative.mediaFile.url, creative.duration, creative.mediaFile.width, creative.mediaFile.height)

    /** Marks every tracking URL unsent, so a replay sends them again. */
    fun reset() {
        creative.trackEvents.values.forEach { events -> events.forEach { it.sendCount = 0 } }
    }

    class Creative {
        var id = 0
        var duration = 0

        /** Tracking URLs by event; the player reads the impression and quartile keys with !!. */
        val trackingEvents: MutableMap<String, ArrayList<TrackingEvent>> =
            listOf("imp", "start", "qtr1", "qtr2", "qtr3", "qtr4").associateWithTo(linkedMapOf()) { ArrayList() }
        val trackEvents get() = trackingEvents
        val videoClicks = VideoClicks()
        val mediaFile = MediaFile()
    }

    class VideoClicks {
        var clickThrough = ""
        val clickTrackings = ArrayList<String>()
    }

    class MediaFile {
        var delivery = ""
        var type = ""
        var width = 0
        var height = 0
        var url = ""
    }

    class ThirdVendor {
        var name = ""
        var body = ""
        var role = ""
    }

    class NativeItem {
        var subCopy = ""
        var adIdentity = ""
        var logo = ""
        var name = ""
        var title = ""
        var landingButton = ""
        var adChannel = ""
        var bodyCopy = ""
        var thumbnail = ""
        var landingTitle = ""
        var endCard = ""
        var coviLogo = ""
    }

    class Extension {
        var endImageUrl = ""
        var replayImageUrl = ""
        var ctaText = ""
        var showLogo = ""
    }

    class Redirect {
        var source = ""
        var url = ""
    }

    class Media(val url: String, val duration: Int, val width: Int, val height: Int)
}

class AdError(var code: String = "", var message: String = "")

/** One tracking URL; offset is the play position in seconds, sendCount how often it went out. */
class TrackingEvent(val event: String, val offset: Double, val url: String, var sendCount: Int)
