/*
 * Fetches entry point configuration, keeps it in process-wide memory for six hours, and checks
 * every display request for the fab, banner, popup, bottom sheet, custom and native overlay entry
 * points against it. Public calls go through the companion object, whose static fields hold the
 * single instance, the preferences that hide entry points for the day, the cached container and
 * its fetch time. init must run first, because it creates the instance and injects the use case;
 * before that, calls log a warning and return nothing, false, a default config or a
 * NOT_INITIALIZED error. load then fills the cache, and each show or query method filters the
 * cached group for its type before passing it to a presentation class.
 */
package com.zenvitec.entrypoint

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitComponent
import com.zenvitec.buzzad.benefit.nativead.domain.OverlayConfig
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHub
import com.zenvitec.entrypoint.domain.model.EntryPointContainer
import com.zenvitec.entrypoint.domain.model.EntryPointGroup
import com.zenvitec.entrypoint.domain.usecase.GetEntryPointsUseCase
import com.zenvitec.entrypoint.presentation.BuzzEntryPointBanner
import com.zenvitec.entrypoint.presentation.BuzzEntryPointFab
import com.zenvitec.entrypoint.presentation.BuzzEntryPointPopup
import com.zenvitec.entrypoint.presentation.EntryPointController
import com.zenvitec.entrypoint.presentation.EntryPointPreferences
import com.zenvitec.entrypoint.presentation.EntryPointTracker
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BuzzEntryPoint {
    /**
     * Created lazily by showFab on its first successful call and reused afterwards; reset does not
     * clear it.
     */
    private var fab: com.zenvitec.entrypoint.presentation.BuzzEntryPointFab? = null
    /**
     * Created lazily by showPopup and initialized with the group valid at that moment; reset sets
     * it back to null so the next showPopup builds it again.
     */
    private var popup: com.zenvitec.entrypoint.presentation.BuzzEntryPointPopup? = null
    /**
     * Created lazily by showBottomSheet, like popup, and also cleared by reset.
     */
    private var bottomSheet: com.zenvitec.entrypoint.presentation.BuzzEntryPointBottomSheet? = null

    /**
     * Filled by buzzAdBenefitComponent.inject in init; it is lateinit, so reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getEntryPointsUseCase: GetEntryPointsUseCase

    /**
     * Reads the companion's cachedContainer, so it returns null until a load has succeeded. The
     * when is exhaustive over the enum, so adding a BuzzEntryPointType value will not compile
     * until it gets a branch here.
     */
    private fun findEntryPointGroup(entryPointType: BuzzEntryPointType): EntryPointGroup? {
        return cachedContainer?.let {
            when (entryPointType) {
                BuzzEntryPointType.FAB -> it.fab
                BuzzEntryPointType.BANNER -> it.banner
                BuzzEntryPointType.POPUP -> it.popup
                BuzzEntryPointType.BOTTOM_SHEET -> it.bottomSheet
                BuzzEntryPointType.CUSTOM -> it.custom
            }
        }
    }

    /**
     * Runs the use case on the main dispatcher, so the callbacks passed by load run on the main
     * thread and after load has already returned.
     */
    private fun loadEntryPoints(onSuccess: (EntryPointContainer) -> Unit, onError: (Throwable) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            getEntryPointsUseCase().onSuccess(onSuccess).onFailure(onError)
        }
    }

    companion object {
        private val TAG = "BuzzEntryPoint"
        /**
         * 6 × 60 × 60 × 1000 = 21,600,000 milliseconds.
         */
        private val SIX_HOURS_MILLIS = 6 * 60 * 60 * 1000L
        private var instance: BuzzEntryPoint? = null
        private var preferences: EntryPointPreferences? = null
        /**
         * Shared by all callers; it is replaced only by a successful fetch, so a failed refresh
         * leaves the old container and its cachedAt in place.
         */
        private var cachedContainer: EntryPointContainer? = null
        private var cachedAt: Long = 0L

        /**
         * Returns a group only if every check passes: the SDK is initialized, the cached container
         * has a group for the type, that group can show, and it can still show after dropping
         * entries the preferences mark as not showing today. If preferences is null, the predicate
         * is false and nothing is hidden.
         */
        private fun getValidEntryPointGroup(type: BuzzEntryPointType): EntryPointGroup? {
            if (!isInitialized()) return null
            val entryPointGroup = instance?.findEntryPointGroup(type) ?: return null
            if (!entryPointGroup.canShow()) return null

            val filteredGroup = entryPointGroup.filterHiddenEntryPoints {
                preferences?.isNotShowingToday(it) == true
            }
            // Because also is applied only to null in the else branch, the log is written only
            // when filtering leaves nothing that can show.
            return if (filteredGroup.canShow()) filteredGroup else null.also {
                BuzzLog.d(TAG, "getValidEntryPointGroup: No valid entry points available for type $type")
            }
        }

        private fun isInitialized(): Boolean {
            if (instance == null) {
                Log.w(TAG, "BuzzEntryPoint is not initialized. Call BuzzEntryPoint.init() first.")
                return false
            }
            return true
        }

        /**
         * Checks every enum value in declaration order, so the list comes out in the order FAB,
         * BANNER, POPUP, BOTTOM_SHEET, CUSTOM, skipping types without a valid group.
         */
        internal fun getAvailableTypes(): List<BuzzEntryPointType> {
            return BuzzEntryPointType.entries.filter { type ->
                val group = getValidEntryPointGroup(type)
                group != null && group.canShow()
            }.toList()
        }

        /**
         * Follows the same checks as getValidEntryPointGroup, but reads nativeOverlay directly
         * from the cache because it is not one of the BuzzEntryPointType values.
         */
        private fun getValidNativeOverlayGroup(): EntryPointGroup? {
            if (!isInitialized()) return null
            return cachedContainer?.nativeOverlay?.run {
                // run is inline, so this return exits getValidNativeOverlayGroup itself, not just
                // the lambda.
                if(!canShow()) return null
                val filteredGroup = filterHiddenEntryPoints { preferences?.isNotShowingToday(it) == true}
                if(filteredGroup.canShow()) filteredGroup else null.also {
                    BuzzLog.d(TAG, "getValidNativeOverlayGroup: No valid native overlay entry points available")
                }
            }
        }

        /**
         * The comparison is strict: for data cached at time t, a call at t + 21,600,000 still uses
         * the cache and a call one millisecond later refetches.
         */
        private fun isCacheExpired(): Boolean {
            return System.currentTimeMillis() - cachedAt > SIX_HOURS_MILLIS
        }

        fun canShow(entryPointType: BuzzEntryPointType): Boolean {
            if (!isInitialized()) return false
            return getValidEntryPointGroup(entryPointType) != null
        }

        /**
         * Only custom entries that pass the day-hiding filter are searched, and the first whose
         * custom data has a matching identifier wins. If none matches, or the SDK is not
         * initialized, the click opens BuzzBenefitHub instead.
         */
        fun customEntryPointClicked(context: Context, identifier: String) {
            BuzzLog.d(TAG, "customEntryPointClicked: $identifier")
            val entryPointGroup = getValidEntryPointGroup(BuzzEntryPointType.CUSTOM)
            val entryPoint = entryPointGroup?.entryPoints?.firstOrNull {
                it.convertToCustomData()?.identifier == identifier
            }
            entryPoint?.let {
                EntryPointTracker.trackExternalEntryClick(it)
                EntryPointController.handleLanding(context, it.landing.url, it.landing.type)
                // Returns from customEntryPointClicked, so the fallback below runs only when no
                // entry matched.
                return
            }
            BuzzLog.d(TAG, "Custom entry point not found for identifier: $identifier")
            BuzzBenefitHub.show(context)
        }

        /**
         * Each path that cannot find an enabled native overlay entry returns OverlayConfig() with
         * its defaults. Only the first entry of the filtered group is read, even if later entries
         * are enabled.
         */
        internal fun getOverlayConfig(): OverlayConfig {
            BuzzLog.d(TAG, "getOverlayConfig")
            if (!isInitialized()) return OverlayConfig()
            val nativeOverlayEntryPointGroup = getValidNativeOverlayGroup()
            if (nativeOverlayEntryPointGroup == null) {
                BuzzLog.d(TAG, "getOverlayConfig: Use Default: No valid native overlay entry point group found")
                return OverlayConfig()
            }
            val firstNativeEntryPoint = nativeOverlayEntryPointGroup.entryPoints.firstOrNull()
            if(firstNativeEntryPoint == null) {
                BuzzLog.d(TAG, "getOverlayConfig: Use Default: No native overlay entry points found")
                return OverlayConfig()
            }
            val firstNativeOverlayEntryPointConfig = firstNativeEntryPoint.convertToNativeOverlayData()
            BuzzLog.d("TRACK_DEBUG", "getOverlayConfig: firstNativeOverlayEntryPointConfig: $firstNativeOverlayEntryPointConfig")
            if(firstNativeOverlayEntryPointConfig == null) {
                BuzzLog.d(TAG, "getOverlayConfig: Use Default: No native overlay data found in entry point")
                return OverlayConfig()
            }
            if(firstNativeEntryPoint.canShow()) {
                BuzzLog.d(TAG, "getOverlayConfig: Use Config: Native overlay entry point is enabled with config: $firstNativeOverlayEntryPointConfig")
                // Missing fields fall back individually: for example, intervalSec null with
                // filteredRevenueTypes set gives an interval of 60 and the given types.
                return OverlayConfig(
                    firstNativeEntryPoint.id,
                    true,
                    firstNativeOverlayEntryPointConfig.intervalSec ?: 60,
                    firstNativeOverlayEntryPointConfig.filteredRevenueTypes ?: OverlayConfig.DEFAULT_OFF_REVENUE_TYPES
                )
            }
            BuzzLog.d(TAG, "getOverlayConfig: Use Default: Native overlay entry point is not enabled")
            return OverlayConfig()
        }

        /**
         * A later call does nothing once an instance exists, so the first component and context
         * are kept. Preferences keep only the application context, which lives as long as the
         * process.
         */
        fun init(context: Context, buzzAdBenefitComponent: BuzzAdBenefitComponent) {
            BuzzLog.d(TAG, "init")
            if (instance == null) {
                instance = BuzzEntryPoint()
                buzzAdBenefitComponent.inject(instance!!)
                preferences = EntryPointPreferences(context.applicationContext)
            }
        }

        /**
         * On a fresh cache, onSuccess runs synchronously with the types computed from memory.
         * Otherwise it runs later, after the fetch updates the cache and its timestamp.
         */
        fun load(onSuccess: (List<BuzzEntryPointType>) -> Unit, onError: (BuzzAdError) -> Unit) {
            if (!isInitialized()) {
                onError(BuzzAdError(BuzzAdError.Type.NOT_INITIALIZED))
                return
            }

            // Because cachedContainer is checked first, the initial cachedAt of 0 is never used to
            // decide expiry.
            if (cachedContainer == null || isCacheExpired()) {
                if (cachedContainer == null) {
                    BuzzLog.d(TAG, "LOAD ENTRYPOINT: no cache")
                } else {
                    BuzzLog.d(TAG, "LOAD ENTRYPOINT: cache expired")
                }
                instance?.loadEntryPoints(
                    onSuccess = {
                        cachedContainer = it
                        cachedAt = System.currentTimeMillis()
                        val types = getAvailableTypes()
                        BuzzLog.d(TAG, "Success: entry points, available types: $types")
                        onSuccess(types)
                    },
                    onError = {
                        BuzzLog.e(TAG, "FAILED to load entry points", it)
                        onError(BuzzAdError(it))
                    }
                )
            } else {
                val types = getAvailableTypes()
                BuzzLog.d(TAG, "USE MEMORY CACHE: load entryPoints is not empty, available types: $types")
                onSuccess(types)
            }
        }

        /**
         * Clears the day-hiding data and drops the popup and bottom sheet, so the next show call
         * rebuilds them with the current group. The cache and the fab stay as they are.
         */
        fun reset() {
            BuzzLog.d(TAG, "clearDoNotShowData")
            preferences?.clearDoNotShowData()
            instance?.popup = null
            instance?.bottomSheet = null
        }

        /**
         * Unlike the popup and bottom sheet, the banner view is owned by the caller, and it
         * receives the freshly filtered group on every call.
         */
        internal fun showBanner(buzzEntryPointBanner: BuzzEntryPointBanner) {
            if (!isInitialized()) return
            BuzzLog.d(TAG, "showBanner")
            val entryPointGroup = getValidEntryPointGroup(BuzzEntryPointType.BANNER)
            if (entryPointGroup == null) {
                BuzzLog.d(TAG, "showBanner: Invalid or empty EntryPointGroup")
                return
            }

            buzzEntryPointBanner.show(entryPointGroup)
            BuzzLog.d(TAG, "showBanner completed")
        }

        fun showBottomSheet(context: Context) {
            if (!isInitialized()) return
            BuzzLog.d(TAG, "showBottomSheet buzzEntryPoint?.buzzEntryPointBottomSheet = ${instance?.bottomSheet}")
            val entryPointGroup = getValidEntryPointGroup(BuzzEntryPointType.BOTTOM_SHEET)
            if (entryPointGroup == null) {
                BuzzLog.d(TAG, "showBottomSheet: Invalid or empty EntryPointGroup")
                return
            }

            // The group is passed in only at creation, so later calls reuse the first group even
            // after the cache refreshes, until reset clears this field.
            if (instance?.bottomSheet == null) {
                instance?.bottomSheet = com.zenvitec.entrypoint.presentation.BuzzEntryPointBottomSheet()
                instance?.bottomSheet?.init(entryPointGroup, preferences)
            }
            instance?.bottomSheet?.show(context)
            BuzzLog.d(TAG, "showBottomSheet completed")
        }

        fun showFab(
            lifecycleOwner: LifecycleOwner,
            viewGroup: ViewGroup,
        ) {
            if (!isInitialized()) return
            BuzzLog.d(TAG, "showFab buzzEntryPoint?.buzzEntryPointFab = ${instance?.fab}")
            val entryPointGroup = getValidEntryPointGroup(BuzzEntryPointType.FAB)
            if (entryPointGroup == null) {
                BuzzLog.d(TAG, "showFab: Invalid or empty EntryPointGroup")
                return
            }

            // The fab keeps the group it was built with; only the lifecycle owner and container
            // are supplied again on each call.
            if (instance?.fab == null) {
                instance?.fab = BuzzEntryPointFab(entryPointGroup)
            }
            instance?.fab?.show(
                lifecycleOwner = lifecycleOwner,
                viewGroup = viewGroup,
            )
            BuzzLog.d(TAG, "showFab completed")
        }

        fun showPopup(context: Context) {
            if (!isInitialized()) return
            BuzzLog.d(TAG, "showPopup buzzEntryPoint?.buzzEntryPointPopup = ${instance?.popup}")
            val entryPointGroup = getValidEntryPointGroup(BuzzEntryPointType.POPUP)
            if (entryPointGroup == null) {
                BuzzLog.d(TAG, "showPopup: Invalid or empty EntryPointGroup")
                return
            }

            // As with the bottom sheet, init runs only when the popup is created, so the
            // preferences and group from that moment stay in use.
            if (instance?.popup == null) {
                instance?.popup = BuzzEntryPointPopup()
                instance?.popup?.init(entryPointGroup, preferences)
            }
            instance?.popup?.show(context)
            BuzzLog.d(TAG, "showPopup completed")
        }
    }
}
