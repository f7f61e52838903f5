/*
 * Decides when a new exposure session starts and reports each entry point view at most once per
 * session. manageSession names the session after the given view group's hash or, failing that, the
 * enclosing activity's class name. Clearing the tracked keys on a name change lets views be
 * reported again. Clicks are forwarded every time.
 */
package com.zenvitec.entrypoint.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import com.zenvitec.entrypoint.BuzzEntryPointType
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.lib.BuzzLog

/**
 * 엔트리 포인트 노출 세션을 관리하는 클래스
 * 세션이 바뀌면 노출 추적 기록을 초기화하여 imp를 다시 발송
 */
internal class EntryPointSession(
    private val entryPointType: BuzzEntryPointType,
) {
    private var lastSessionName: String? = null
    private val trackedViewKeys = mutableSetOf<String>()

    /**
     * 세션을 관리하고 세션 변경을 추적
     * @param context 컨텍스트
     * @param viewGroup 뷰 그룹 (null인 경우 컨텍스트 이름 사용)
     */
    fun manageSession(context: Context, viewGroup: ViewGroup? = null) {
        val sessionName = viewGroup?.hashCode()?.toString() ?: resolveScreenName(context)
        if (lastSessionName != sessionName) {
            lastSessionName = sessionName
            trackedViewKeys.clear()
            BuzzLog.d(TAG, "[$entryPointType] New session started: $sessionName")
        }
    }

    /**
     * 배너 클릭 트래킹
     */
    fun trackExternalEntryClick(entryPoint: EntryPointItem) {
        EntryPointTracker.trackExternalEntryClick(entryPoint)
    }

    /**
     * 배너 표시 카운팅 (세션당 1회)
     */
    fun trackExternalEntryView(entryPoint: EntryPointItem) {
        // Keys combine type name and id, as in <type>_7 for id 7, so equal ids of different types
        // are counted separately.
        val key = "${entryPoint.type.name}_${entryPoint.id}"
        if (!trackedViewKeys.contains(key)) {
            trackedViewKeys.add(key)
            EntryPointTracker.trackExternalEntryView(entryPoint)
        }
    }

    private fun resolveScreenName(context: Context): String {
        var current: Context = context
        var depth = 0
        // Unwraps at most 20 wrapper levels and stops at a base that is the wrapper itself. It
        // falls back to the class name of the context passed in.
        while (depth < 20) {
            when (current) {
                is Activity -> {
                    return current.javaClass.simpleName
                }
                is ContextWrapper -> {
                    val base = current.baseContext
                    if (base == current) break
                    current = base
                    depth += 1
                }
                else -> break
            }
        }
        return context.javaClass.simpleName
    }

    companion object {
        private const val TAG = "EntryPointSession"
    }
}
