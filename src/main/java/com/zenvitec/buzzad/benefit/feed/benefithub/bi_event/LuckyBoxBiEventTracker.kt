/*
 * Sends lucky box analytics events to BenefitBI. Each method builds one attribute map and passes
 * it to trackEvent with the tracker's unitId and two fixed string labels. Every map starts with an
 * event class id, which is a fixed string per method, and an event class version of "1". It then
 * adds the method's own arguments under snake_case keys. The ad-related methods (additional
 * banner, bonus ad and horizontal feed placements) call trackEvent twice, first with a "luckybox_"
 * label and then with a "lucky_box_" label, and pass the same map to both calls. The class keeps
 * no state besides unitId, so its methods can be called in any order and any number of times.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * unitId is passed unchanged as the first argument of every trackEvent call this instance makes.
 */
class LuckyBoxBiEventTracker(private val unitId: String) {
    fun sendEvent_LuckyBoxShow_LuckyBox(
        entryPoint: EntryPoint,
    ) {
        // The map keys for class id and version come from the toString of NativeEventTracker's
        // attribute key constants rather than literals, so the sent key names follow those
        // constants.
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "89ad7595-f505-4427-b627-a73928a47477"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            // The entry point is sent as the name of its type, not as the EntryPoint object
            // itself.
            this["entry_point"] = entryPoint.type.name
        }
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_show",
            "lucky_box",
            params)
    }

    /**
     * Like the other ad-related methods, this one makes two trackEvent calls that differ only in
     * the first label, "luckybox_impression" and then "lucky_box_impression". If the first call
     * throws, the second is never made.
     */
    fun sendEvent_LuckyBoxImpression_AdditionalBanner(
        adId: String,
        revenueType: String,
    ) {
        // ad_id and revenue_type are copied exactly as given. Kotlin's non-null parameter types
        // keep nulls out of the map, but empty strings pass through unchecked.
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "f21f7c2d-3eb4-465e-aa54-06889cf093df"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_impression",
            "additional_banner",
            params)
        // The second call receives the very same map instance as the first, not a fresh copy.
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_impression",
            "additional_banner",
            params)
    }

    /**
     * This has the same shape as the additional banner impression and differs only in its class id
     * and in the "bonus_ad" label.
     */
    fun sendEvent_LuckyBoxImpression_BonusAd(
        adId: String,
        revenueType: String,
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "dbd9092d-4b23-43f0-ad86-4f208534d138"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_impression",
            "bonus_ad",
            params)
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_impression",
            "bonus_ad",
            params)
    }

    /**
     * Horizontal feed events carry two more attributes: the item's position and the title of the
     * feed row it sits in.
     */
    fun sendEvent_LuckyBoxImpression_HorizontalFeed(
        adId: String,
        revenueType: String,
        index: Int,
        horizontalFeedTitle: String,
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "838e49df-4b6c-4b36-8947-519239459099"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
            // index is stored as a boxed Int in the Any-typed map, not converted to a string, so
            // its type reaches trackEvent unchanged.
            this["index"] = index
            this["horizontal_feed_title"] = horizontalFeedTitle
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_impression",
            "horizontal_feed",
            params)
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_impression",
            "horizontal_feed",
            params)
    }

    /**
     * This takes no arguments, so the map holds only the class id and version, and the event is
     * sent once under a single label.
     */
    fun sendEvent_LuckyBoxParticipationClick_ParticipationClick(
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "72498fb9-6d91-4bbd-823b-913d3ddbd235"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        }
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_participation_click",
            "participation_click",
            params)
    }

    /**
     * The click methods mirror the impression methods with the same keys but their own class ids
     * and "click" labels.
     */
    fun sendEvent_LuckyBoxClick_AdditionalBanner(
        adId: String,
        revenueType: String,
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "7d17a21d-a56f-407c-b11f-a2a395f3bc35"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_click",
            "additional_banner",
            params)
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_click",
            "additional_banner",
            params)
    }

    fun sendEvent_LuckyBoxClick_BonusAd(
        adId: String,
        revenueType: String,
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "f25883a8-545e-4d26-a768-e07d6367bced"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_click",
            "bonus_ad",
            params)
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_click",
            "bonus_ad",
            params)
    }

    /**
     * For example, index 2 with title "Deals" yields a six-entry map (class id, version "1",
     * ad_id, revenue_type, index 2, horizontal_feed_title "Deals"). That map is sent under
     * "luckybox_click" and then "lucky_box_click", both with the "horizontal_feed" label.
     */
    fun sendEvent_LuckyBoxClick_HorizontalFeed(
        adId: String,
        revenueType: String,
        index: Int,
        horizontalFeedTitle: String,
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "8081170b-9cc5-416c-bb42-1c9b94d48580"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
            this["index"] = index
            this["horizontal_feed_title"] = horizontalFeedTitle
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_click",
            "horizontal_feed",
            params)
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_click",
            "horizontal_feed",
            params)
    }

    /**
     * Like the participation click, this sends only the class id and version, once.
     */
    fun sendEvent_LuckyBoxInquiryClick_InquiryClick(
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "c4850c8a-86cd-4eb3-b0bd-5c96a05a4d2d"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        }
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_inquiry_click",
            "inquiry_click",
            params)
    }

    /**
     * Revival click and revival show each make a single call with no extra attributes.
     */
    fun sendEvent_LuckyBoxRevivalClick_RevivalClick(
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "7050dd4d-4ad5-415f-82bc-c4ec462d0e36"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        }
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_revival_click",
            "revival_click",
            params)
    }

    fun sendEvent_LuckyBoxRevivalShow_RevivalShow(
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "46975357-12b0-4246-8be4-bd65fc186044"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        }
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_revival_show",
            "revival_show",
            params)
    }

    /**
     * The participated methods follow the impression and click pattern: two labels per event,
     * sharing one map.
     */
    fun sendEvent_LuckyBoxParticipated_AdditionalBanner(
        adId: String,
        revenueType: String,
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "232c0661-6f8c-4a4b-a4b7-df41e0ad794e"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_participated",
            "additional_banner",
            params)
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_participated",
            "additional_banner",
            params)
    }

    fun sendEvent_LuckyBoxParticipated_BonusAd(
        adId: String,
        revenueType: String,
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "5a586375-d206-4231-a8ec-ab6f2418cb90"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_participated",
            "bonus_ad",
            params)
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_participated",
            "bonus_ad",
            params)
    }

    /**
     * This is the last of the three horizontal feed variants. It adds the same index and title
     * attributes as the impression and click versions, under its own class id.
     */
    fun sendEvent_LuckyBoxParticipated_HorizontalFeed(
        adId: String,
        revenueType: String,
        index: Int,
        horizontalFeedTitle: String,
    ) {
        val params = mutableMapOf<String, Any>().apply {
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "90ad534a-c548-4cb3-a721-6520451eaa50"
            this[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
            this["ad_id"] = adId
            this["revenue_type"] = revenueType
            this["index"] = index
            this["horizontal_feed_title"] = horizontalFeedTitle
        }
        BenefitBI.trackEvent(
            unitId,
            "luckybox_participated",
            "horizontal_feed",
            params)
        BenefitBI.trackEvent(
            unitId,
            "lucky_box_participated",
            "horizontal_feed",
            params)
    }

}
