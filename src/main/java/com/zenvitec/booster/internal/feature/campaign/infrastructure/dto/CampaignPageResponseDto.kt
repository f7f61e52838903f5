/*
 * Turns a campaign page answer into domain models: the "type" string picks which CampaignType to
 * build, and the raw "component" object is read into that type's model class by a shared Gson.
 * toSingleModel is the entry point. It defers all parsing into a Single, so the work runs on
 * subscription and a parse failure reaches the subscriber as an error. For a modular page, each
 * element of the "components" and "dialogs" arrays is dispatched on its own "type" field through
 * toComponent and toDialog. Unrecognised component kinds become UnknownCampaignComponent, and
 * unrecognised dialogs are dropped.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponentV2
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignResultComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ModularPageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.OptInMarketingCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.component.ImageComponent
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import io.reactivex.Single

/**
 * A campaign page: its toolbar, its kind ("type") and the kind's content ("component"), whose
 * fields carry the names of the domain model. A modular page lists typed components and dialogs.
 */
internal data class CampaignPageResponseDto(
    @SerializedName("type") val type: String,
    @SerializedName("toolbar") val toolbar: ToolbarComponent,
    @SerializedName("component") val component: JsonObject?,
) {
    /**
     * Shape of a reward message under the keys "title", "description" and "button_text".
     */
    internal data class CampaignRewardMessageResponseDto(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("button_text") val buttonText: String,
    ) {
        /**
         * Copies the three strings into a CampaignRewardMessage in declaration order.
         */
        fun toModel() = CampaignRewardMessage(title, description, buttonText)
    }

    /**
     * Single.fromCallable runs toType only when subscribed. A Gson exception, for example from a
     * modular array element that is not an object, is delivered as onError instead of being thrown
     * to the caller.
     */
    fun toSingleModel(): Single<CampaignDetails> = Single.fromCallable { CampaignDetails(toolbar, toType()) }

    /**
     * Reads the element into the given class with the shared Gson, matching JSON keys to the
     * class's fields.
     */
    private fun <T> parse(element: JsonElement?, type: Class<T>): T = gson.fromJson(element, type)

    /**
     * The page's type string chooses the variant by exact, case-sensitive match, so "Stamp" or
     * "attendance-v2" fall through to Unknown. Only "modular" looks inside the component object.
     * The other known kinds parse the whole object into one model, and "deprecated" ignores the
     * component.
     */
    private fun toType(): CampaignType = when (type) {
        "attendance" -> CampaignType.Attendance(parse(component, AttendanceCampaignComponent::class.java))
        "attendance_v2" -> CampaignType.AttendanceV2(parse(component, AttendanceCampaignComponentV2::class.java))
        "referral" -> CampaignType.Referral(parse(component, ReferralCampaignComponent::class.java))
        "stamp" -> CampaignType.Stamp(parse(component, StampCampaignComponent::class.java))
        "opt_in_marketing" -> CampaignType.OptInMarketing(parse(component, OptInMarketingCampaignComponent::class.java))
        "result" -> CampaignType.Result(parse(component, CampaignResultComponent::class.java))
        "modular" -> CampaignType.Modular(
            ModularPageComponent(
                components = component?.getAsJsonArray("components")?.map { toComponent(it.asJsonObject) }.orEmpty(),
                dialogs = component?.getAsJsonArray("dialogs")?.mapNotNull { toDialog(it.asJsonObject) }.orEmpty(),
            ),
        )
        "deprecated" -> CampaignType.Deprecated
        else -> CampaignType.Unknown
    }

    /**
     * Dispatches on the element's own "type" field. A missing field gives null and so
     * UnknownCampaignComponent, which keeps the element's place in the list. For example,
     * {"type":"roulette", ...} is read as a RouletteComponent from that same object.
     */
    private fun toComponent(json: JsonObject): CampaignComponent = when (json.get("type")?.asString) {
        "info" -> parse(json, CampaignInfo::class.java)
        "notice" -> parse(json, Notice::class.java)
        "action" -> parse(json, CampaignAction::class.java)
        "blank" -> parse(json, BlankComponent::class.java)
        "page_entry" -> parse(json, PageEntryViewComponent::class.java)
        "image" -> parse(json, ImageComponent::class.java)
        "boxed_information_list" -> parse(json, BoxedInformationListComponent::class.java)
        "web" -> parse(json, WebComponent::class.java)
        "roulette" -> parse(json, RouletteComponent::class.java)
        "scratch_lottery" -> parse(json, ScratchLotteryComponent::class.java)
        else -> UnknownCampaignComponent
    }

    /**
     * Same dispatch as toComponent, but unknown or missing types return null. mapNotNull in toType
     * drops those, so the dialog list can be shorter than the JSON array.
     */
    private fun toDialog(json: JsonObject): DialogComponent? = when (json.get("type")?.asString) {
        "reward_message" -> parse(json, CampaignRewardMessage::class.java)
        "toast" -> parse(json, ToastComponent::class.java)
        "pop_up" -> parse(json, PopUpComponent::class.java)
        else -> null
    }

    private companion object {
        /**
         * One Gson with default settings is created for the class and reused by every parse call.
         */
        val gson = Gson()
    }
}
