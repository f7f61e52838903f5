/*
 * Domain models for campaign pages. CampaignType is a sealed set of page kinds, each holding its
 * component tree, and toPage maps a type to the public Page value. Modular pages hold two lists:
 * CampaignComponent parts drawn in the page and DialogComponent parts shown over it.
 * BrandColorTheme picks its light or dark hex strings from the device's night mode and parcels all
 * six in a fixed order. CalendarDate and Calendar do the attendance calendar's date math,
 * comparing dates by a packed number and stepping days through java.util.Calendar.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.zenvitec.booster.R
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.feature.component.BottomSheetComponent
import com.zenvitec.booster.internal.feature.component.ImageBannerComponent
import com.zenvitec.booster.internal.feature.component.RibbonBannerComponent
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.feature.component.SecretRewardComponent
import com.zenvitec.booster.internal.feature.component.SharingButtonComponent

/** A part of a campaign page that is drawn in the page. */
interface CampaignComponent

/** A part of a campaign page that is shown over the page. */
interface DialogComponent

data class Campaign(val id: String, val details: CampaignDetails)

data class CampaignDetails(val toolbar: ToolbarComponent, val type: CampaignType)

/**
 * updatedAt takes the wall-clock time in milliseconds when the object is built; copy() keeps the
 * old value unless a new one is passed.
 */
data class CampaignPageState(
    val campaignId: String,
    val isUserEntered: Boolean = false,
    val updatedAt: Long = System.currentTimeMillis(),
)

/** The page kinds a campaign is drawn as; name is the page name sent with user events. */
sealed class CampaignType(val name: String) {
    data class Attendance(val component: AttendanceCampaignComponent) : CampaignType("attendance")
    internal data class AttendanceV2(val component: AttendanceCampaignComponentV2) : CampaignType("attendance_v2")
    data class Referral(val component: ReferralCampaignComponent) : CampaignType("referral")
    data class Stamp(val component: StampCampaignComponent) : CampaignType("stamp")
    data class OptInMarketing(val component: OptInMarketingCampaignComponent) : CampaignType("opt_in_marketing")
    data class Result(val component: CampaignResultComponent) : CampaignType("result")
    data class Modular(val component: ModularPageComponent) : CampaignType("modular")
    object Unknown : CampaignType("unknown")
    object Deprecated : CampaignType("deprecated")

    /**
     * AttendanceV2 maps to the secret-reward page only when its component has a secretReward.
     * Result, Unknown and Deprecated all fall to Page.Unknown.
     */
    fun toPage(): Page = when (this) {
        is Attendance -> Page.Attendance
        is AttendanceV2 -> if (component.secretReward != null) Page.AttendanceSecretReward else Page.Attendance
        is Referral -> Page.Referral
        is Stamp -> Page.Stamp
        is OptInMarketing -> Page.OptInMarketing
        is Modular -> when {
            // The order of these checks matters: a modular page holding both a roulette and a
            // scratch lottery is reported as Roulette. A page with neither is Unknown.
            component.components.any { it is RouletteComponent } -> Page.Roulette
            component.components.any { it is ScratchLotteryComponent } -> Page.ScratchLottery
            else -> Page.Unknown
        }
        else -> Page.Unknown
    }
}

/** Brand colors as hex strings, one set for the light and one for the dark theme. */
data class BrandColorTheme(
    val lightPrimary: String,
    val lightSecondary: String,
    val lightSecondaryVariant: String,
    val darkPrimary: String,
    val darkSecondary: String,
    val darkSecondaryVariant: String,
) : Parcelable {
    /**
     * uiMode is masked to its night bits and compared with UI_MODE_NIGHT_YES, so the night-no and
     * night-undefined modes both pick the light colors.
     */
    private fun isDark(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Color.parseColor throws IllegalArgumentException when the stored string is not a color it
     * accepts. Each call here reads the current night mode again.
     */
    fun getPrimaryColor(context: Context): Int = Color.parseColor(if (isDark(context)) darkPrimary else lightPrimary)

    fun getSecondaryColor(context: Context): Int = Color.parseColor(if (isDark(context)) darkSecondary else lightSecondary)

    fun getSecondaryVariantColor(context: Context): Int =
        Color.parseColor(if (isDark(context)) darkSecondaryVariant else lightSecondaryVariant)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel: the three light colors,
        // then the three dark ones.
        listOf(lightPrimary, lightSecondary, lightSecondaryVariant, darkPrimary, darkSecondary, darkSecondaryVariant)
            .forEach(parcel::writeString)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BrandColorTheme> {
        /**
         * Each read uses !!, so a null string in the parcel throws a NullPointerException instead
         * of building a theme.
         */
        override fun createFromParcel(parcel: Parcel) = BrandColorTheme(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<BrandColorTheme?> = arrayOfNulls(size)
    }
}

data class CampaignInfo(val firstTitle: String, val secondTitle: String, val guideMessage: String) : CampaignComponent

data class CampaignAction(
    val text: String,
    val statusMessage: String,
    val enable: Boolean,
    val actionUrl: String,
    val visibility: Boolean = true,
) : CampaignComponent

data class Notice(val item: List<String>) : CampaignComponent

data class CampaignRewardMessage(val title: String, val description: String, val buttonText: String) : DialogComponent

/**
 * month is 1-based here, which is why it is shifted by one when converted to and from
 * java.util.Calendar below.
 */
data class CalendarDate(val year: Int, val month: Int, val day: Int) {
    /**
     * Packs the fields into one number that orders by year, then month, then day. Month 12 with
     * day 31 adds only 1231, which is less than the 10000 that one more year adds. This holds as
     * long as month and day stay within two digits.
     */
    private fun key() = year * 10000 + month * 100 + day

    fun isAfterOf(other: CalendarDate) = key() > other.key()

    fun isBeforeOf(other: CalendarDate) = key() < other.key()

    fun nextDate(): CalendarDate {
        // clear() drops the current time fields first, and month - 1 converts to the zero-based
        // month. Setting day + 1 relies on the calendar's default leniency to roll over: day 31 of
        // a 31-day month becomes day 1 of the next month, and month 12 rolls into the next year.
        val calendar = java.util.Calendar.getInstance().apply { clear(); set(year, month - 1, day + 1) }
        return CalendarDate(
            calendar.get(java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH) + 1,
            calendar.get(java.util.Calendar.DAY_OF_MONTH),
        )
    }
}

data class SpecialRewardDate(val date: CalendarDate, val iconUrl: String, val label: String)

data class CalendarDescription(val leadingText: String, val trailingText: String)

/** One month of an attendance calendar; body lists its dates from the first week's Sunday. */
data class Calendar(
    val year: Int,
    val month: Int,
    val startDate: CalendarDate,
    val endDate: CalendarDate?,
    val today: CalendarDate,
    val firstHighlightedDate: List<CalendarDate>,
    val secondHighlightedDate: List<CalendarDate>,
    val highlightIconUrl: String,
    val specialRewardDates: List<SpecialRewardDate>?,
    val calendarDescription: CalendarDescription,
) {
    /** Made from year and month, so a copy for another month (the month pages) shows that month's dates. */
    val body: List<CalendarDate>
        get() {
            // Recomputed on every read from year and month only.
            val day = java.util.Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
            val last = CalendarDate(year, month, day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this subtraction steps back to
            // the Sunday on or before the 1st. If the 1st is a Wednesday (4), it moves back 3
            // days, into the previous month.
            day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK))
            val sunday = CalendarDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH))
            // The list runs from that Sunday through the month's last day inclusive. It ends on
            // whatever weekday the month ends on, so its length varies. Stepping one day at a time
            // from an earlier date always reaches last, which ends the sequence.
            return generateSequence(sunday) { if (it == last) null else it.nextDate() }.toList()
        }

    /**
     * The weekday labels come from a string array resource, in whatever order that resource lists
     * them.
     */
    fun getDayOfWeek(resources: Resources): List<String> =
        resources.getStringArray(R.array.bst_calendar_day_of_week).toList()
}

data class AttendanceCampaignComponent(
    val campaignInfo: CampaignInfo?,
    val imageUrl: String?,
    val action: CampaignAction,
    val notice: Notice?,
    val calendar: Calendar?,
    val rewardMessage: CampaignRewardMessage?,
)

internal data class AttendanceCampaignComponentV2(
    val imageUrl: String?,
    val action: CampaignAction,
    val notice: Notice,
    val calendar: Calendar,
    val secretReward: SecretRewardComponent?,
    val bottomSheet: BottomSheetComponent?,
    val imageBanner: ImageBannerComponent?,
    val sharingButton: SharingButtonComponent?,
    val ribbonBanners: List<RibbonBannerComponent>?,
)

data class Referral(val verificationUrl: String, val authorizationUrl: String)

data class CampaignReferral(
    val code: String,
    val codeDescription: String,
    val copyButtonGuideText: String,
    val effectiveRegistrations: Int,
    val maxRegistered: Int?,
    val navigateEnable: Boolean,
    val referralMessage: String,
    val referral: Referral,
)

data class ReferralCampaignComponent(
    val campaignInfo: CampaignInfo,
    val campaignReferral: CampaignReferral,
    val notice: Notice?,
    val rewardMessage: CampaignRewardMessage?,
)

data class ReferralVerificationResult(val verified: Boolean, val message: String?)

data class ReferralAuthorizationResult(
    val authorized: Boolean,
    val errorMessage: String?,
    val rewardMessage: CampaignRewardMessage?,
)

data class Stamp(val label: String, val stamped: Boolean)

data class StampCampaignComponent(
    val campaignInfo: CampaignInfo,
    val imageUrl: String?,
    val stamps: List<Stamp>,
    val action: CampaignAction,
    val notice: Notice?,
)

data class OptInMarketingCampaignComponent(val imageUrl: String, val action: CampaignAction, val notice: Notice?)

data class CampaignResultComponent(
    val imageUrl: String,
    val label: String?,
    val name: String?,
    val body: String?,
    val notice: Notice?,
    val popUp: com.zenvitec.booster.internal.feature.component.PopUpComponent?,
)

data class ModularPageComponent(val components: List<CampaignComponent>, val dialogs: List<DialogComponent>)

data class PageEntryViewComponent(
    val label: String,
    val title: String,
    val iconUrl: String,
    val campaignId: String?,
    val deepLink: String?,
    val destination: String?,
) : CampaignComponent

data class BoxedInformationComponent(
    val leftText: String,
    val rightText: String,
    val imageUrl: String,
    val rightDenominatorText: String?,
) : CampaignComponent

data class BoxedInformationListComponent(val title: String, val items: List<BoxedInformationComponent>) : CampaignComponent

data class BlankComponent(val height: Int) : CampaignComponent

/** A wheel of labelled slots; a spin asks the server at actionUrl, which answers with the page. */
data class RouletteComponent(
    val items: List<String>,
    val buttonText: String,
    val actionUrl: String,
    val enable: Boolean,
) : CampaignComponent

object UnknownCampaignComponent : CampaignComponent
