/*
 * Chooses which entry point of a group to show and sends a click to its landing. Each read of the
 * visible list drops ids hidden for today through the optional preferences and items whose own
 * check fails, then sorts by display order. A rotation index, moved by prepareNextItem, picks one
 * item modulo the list size. Landings either open the benefit hub, with or without query
 * parameters, or start a view intent, and an empty URL or any failure falls back to the plain hub.
 */
package com.zenvitec.entrypoint.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHub
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.entrypoint.domain.model.EntryPointGroup
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.entrypoint.domain.model.LandingType
import com.zenvitec.lib.BuzzLog

internal class EntryPointController(
    var entryPointGroup: EntryPointGroup,
    var entryPointPreferences: EntryPointPreferences? = null
) {
    // 순환 표시 관련 상태
    private var rotationIndex = 0
    private var pendingAdvance = false

    /**
     * 필터링 및 정렬된 엔트리 포인트 아이템 리스트 반환
     */
    val canShowEntryPointGroup: List<EntryPointItem>
        get() {
            // 오늘 보이지 않아야 하는 엔트리 포인트 필터링 수행
            val filteredEntryPoints = entryPointGroup.filterHiddenEntryPoints { entryPointId ->
                entryPointPreferences?.isNotShowingToday(entryPointId) ?: false
            }

            // The list is recomputed on each read, so a doNotShowToday call takes effect on the
            // next read. With no preferences nothing is hidden by date.
            return filteredEntryPoints.entryPoints
                .filter { it.canShow() }
                .sortedBy { it.displayOrder }
        }

    // 그룹의 보여질 수 있는지 여부 리턴
    fun canShow(): Boolean {
        return entryPointGroup.canShow()
    }

    // 다음 아이템을 미리 준비
    fun prepareNextItem() {
        // Only moves the index; the shown item changes on the next getTargetEntryPointItem call.
        rotationIndex += 1
    }

    /**
     * 현재 보여줄 아이템 가져오기 (순환 표시 지원)
     */
    fun getTargetEntryPointItem(): EntryPointItem? {
        advanceIndex()

        val items = canShowEntryPointGroup
        if (items.isNotEmpty()) {
            // The modulo keeps the index in range as the list shrinks or grows: with index 5 and 3
            // visible items, item 2 is returned.
            val idx = rotationIndex % items.size
            return items[idx]
        }
        // 보여줄 수 있는 아이템이 없는 경우 null 반환
        return null
    }

    // 배너 클릭 핸들러
    fun handleClick(context: Context, entryPoint: EntryPointItem) {
        // 클릭한 아이템의 랜딩으로 이동
        val clickedLanding = entryPoint.landing
        handleLanding(context, clickedLanding.url, clickedLanding.type)
    }

    /**
     * 오늘 하루 동안 보이지 않도록 설정
     */
    fun doNotShowToday(entryPointId: Int) {
        entryPointPreferences?.doNotShowToday(entryPointId)
    }

    // 내부 유틸: 필요 시 인덱스 진행
    private fun advanceIndex() {
        // The flag is cleared before the index moves, so one pending request advances it by
        // exactly one.
        if (pendingAdvance) {
            pendingAdvance = false
            rotationIndex += 1
        }
    }

    companion object {
        private const val TAG = "EntryPointController"

        fun handleLanding(context: Context, landingUrl: String, landingType: LandingType) {
            if (landingUrl.isEmpty()) {
                BuzzLog.d(TAG, "handleLanding landingUrl is empty")
                BuzzBenefitHub.show(context)
                return
            }

            BuzzLog.d(TAG, "landingUrl = $landingUrl landingType = $landingType")
            when (landingType) {
                LandingType.PAGE -> {
                    try {
                        val uri = Uri.parse(landingUrl)
                        // Only query parameters are forwarded. getQueryParameter returns the first
                        // value of a repeated key, so a?x=1&x=2 yields x=1, and null values are
                        // dropped.
                        val queryParams = uri.queryParameterNames.associateWith { key ->
                            uri.getQueryParameter(key)
                        }.filterValues { it != null }.mapValues { it.value!! }

                        val config = BuzzBenefitHubConfig.Builder()
                            .queryParams(queryParams)
                            .build()

                        BuzzBenefitHub.show(context, config)
                    } catch (e: Exception) {
                        // Any parse or hub failure still opens the hub, only without query
                        // parameters.
                        BuzzLog.e(TAG, "handleLanding error: ${e.message} showBuzzBenefitHub")
                        BuzzBenefitHub.show(context)
                    }
                }

                LandingType.DEEPLINK -> {
                    try {
                        val uri = Uri.parse(landingUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // The flag lets the activity start from a non-Activity context such as an
                        // application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // A missing handler or malformed URI falls back to the hub.
                        BuzzLog.e(TAG, "handleLanding error: ${e.message} showBuzzBenefitHub")
                        BuzzBenefitHub.show(context)
                    }
                }

                LandingType.UNKNOWN -> {
                    BuzzBenefitHub.show(context)
                }
            }
        }
    }
}
