// Stand-in for the OM SDK's ad session types (see ../Omid.kt): a session keeps its state, no
// measurement is made and nothing is sent.
package com.iab.omid.library.stub.adsession

import android.view.View
import com.iab.omid.library.stub.adsession.media.VastProperties
import java.net.URL

enum class CreativeType { VIDEO }

enum class ImpressionType { VIEWABLE }

enum class Owner { NATIVE }

class Partner private constructor(val name: String, val version: String) {
    companion object {
        fun createPartner(name: String, version: String) = Partner(name, version)
    }
}

class VerificationScriptResource private constructor(val vendorKey: String?, val url: URL, val parameters: String?) {
    companion object {
        fun createVerificationScriptResourceWithoutParameters(url: URL) = VerificationScriptResource(null, url, null)

        fun createVerificationScriptResourceWithParameters(vendorKey: String, url: URL, parameters: String) =
            VerificationScriptResource(vendorKey, url, parameters)
    }
}

class AdSessionConfiguration private constructor(
    val creativeType: CreativeType,
    val impressionType: ImpressionType,
    val impressionOwner: Owner,
    val mediaEventsOwner: Owner,
    val isolateVerificationScripts: Boolean
) {
    companion object {
        fun createAdSessionConfiguration(
            creativeType: CreativeType,
            impressionType: ImpressionType,
            impressionOwner: Owner,
            mediaEventsOwner: Owner,
            isolateVerificationScripts: Boolean
        ) = AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolateVerificationScripts)
    }
}

class AdSessionContext private constructor(
    val partner: Partner,
    val omidJsScript: String,
    val verificationScriptResources: List<VerificationScriptResource>,
    val contentUrl: String?,
    val customReferenceData: String?
) {
    companion object {
        fun createNativeAdSessionContext(
            partner: Partner,
            omidJsScript: String,
            verificationScriptResources: List<VerificationScriptResource>,
            contentUrl: String?,
            customReferenceData: String?
        ) = AdSessionContext(partner, omidJsScript, verificationScriptResources, contentUrl, customReferenceData)
    }
}

class AdSession private constructor(val configuration: AdSessionConfiguration, val context: AdSessionContext) {
    var adView: View? = null
        private set
    var started = false
        private set
    var finished = false
        private set

    fun registerAdView(view: View?) {
        adView = view
    }

    fun start() {
        started = true
    }

    fun finish() {
        finished = true
        adView = null
    }

    companion object {
        /**
         * The OM SDK throws IllegalStateException when a session is created before Omid is
         * activated; this stub creates one regardless.
         */
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext) =
            AdSession(configuration, context)
    }
}

class AdEvents private constructor(val adSession: AdSession?) {
    fun impressionOccurred() {}

    fun loaded(vastProperties: VastProperties) {}

    companion object {
        /**
         * A null session is kept here, while the OM SDK's createAdEvents rejects it by throwing.
         */
        fun createAdEvents(adSession: AdSession?) = AdEvents(adSession)
    }
}
