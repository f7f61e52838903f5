/*
 * Tries interstitial placements one at a time, in the order given by an intent extra, and stops at
 * the first ad that closes as completed. It returns the outcome to the caller as an "isCompleted"
 * boolean extra. Each attempt suspends a coroutine on a stored continuation until the ad listener
 * reports a failure or a close. A click guard view swallows taps while this runs. onResume starts
 * the loop only once per activity instance.
 */
package com.zenvitec.buzzad.benefit.feed.interstitial

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted

import com.zenvitec.buzzad.benefit.base.databinding.ZenvitecFeedZenrovelInterstitialActivityBinding
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdTypeWrapper
import com.zenvitec.lib.BuzzLog

import kotlinx.coroutines.launch

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ZenrovelInterstitialActivity : AppCompatActivity() {
    companion object {
        /**
         * Intent extra key for the ArrayList of placement ids, which are tried from first to last.
         */
        const val EXTRA_ORDERED_PLACEMENT_ID_LIST = "EXTRA_ORDERED_PLACEMENT_ID_LIST"
    }

    private lateinit var binding: ZenvitecFeedZenrovelInterstitialActivityBinding

    /**
     * Continuation of the showAd call in progress; each attempt overwrites it, and the listener
     * callbacks resume it.
     */
    private var continuation: Continuation<Boolean>? = null

    /**
     * Stays empty when the extra is missing; the loop then runs zero times and the result reports
     * false.
     */
    private var orderedPlacementIdList = listOf<String>()

    /**
     * onResume runs on every return to the foreground; without this flag, each return would start
     * another pass over the list. The flag lives only in this instance.
     */
    private var isAdLoopStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ZenvitecFeedZenrovelInterstitialActivityBinding.inflate(layoutInflater)
                .also {
                    setContentView(it.root)
                }

        intent.getStringArrayListExtra(EXTRA_ORDERED_PLACEMENT_ID_LIST)?.let {
            this.orderedPlacementIdList = it
        }

        BuzzLog.d("ZenrovelInterstitialActivity", "onCreate. orderedPlacementIdList=$orderedPlacementIdList")

        binding.clickGuard.setOnClickListener(::onClickGuardClicked)
    }

    @SuppressLint("ForbiddenMethod")
    override fun onResume() {
        super.onResume()

        if (isAdLoopStarted) return
        isAdLoopStarted = true

        // lifecycleScope cancels the loop when the activity is destroyed, so a suspended showAd is
        // never resumed into a dead activity.
        lifecycleScope.launch {
            orderedPlacementIdList.forEachIndexed { index, placementId ->
                BuzzLog.d("ZenrovelInterstitialActivity", "onResume forEach 1. index=$index, placementId=$placementId")

                // Example: with ids ["a", "", "b"], "a" fails (false), "" returns false without a
                // request, and "b" closes completed (true), so the result is isCompleted=true.
                val isSuccess = showAd(placementId)

                BuzzLog.d("ZenrovelInterstitialActivity", "onResume forEach 2. index=$index, placementId=$placementId, isSuccess=$isSuccess")

                // A close with completed=false counts as a miss, and the next placement is tried.
                if (isSuccess) {
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            putExtra("isCompleted", true)
                        },
                    )
                    finish()
                    return@launch
                }
            }

            // Reached when the list is empty or no placement closed as completed.
            BuzzLog.d("ZenrovelInterstitialActivity", "onResume. All ads are failed.")

            // The result code is RESULT_OK even here; callers must read the isCompleted extra to
            // tell success from failure.
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra("isCompleted", false)
                },
            )
            finish()
        }
    }

    /**
     * The empty body is deliberate: having a listener makes the guard consume the tap.
     */
    private fun onClickGuardClicked(view: View) {
        // Consumes clicks so they do not reach the views behind the guard.
    }

    @SuppressLint("ForbiddenMethod")
    private suspend fun showAd(placementId: String): Boolean {
        // An empty id returns a miss at once, without creating a loader.
        if (placementId.isEmpty()) {
            BuzzLog.w("ZenrovelInterstitialActivity", "showAd. placementId is empty.")
            return false
        } else {
            // The continuation is kept in a field so the listener below can reach it through
            // this@ZenrovelInterstitialActivity and resume it.
            return suspendCoroutine { continuation ->
                this.continuation = continuation

                BuzzBannerInterstitialAdLoaderWrapper(
                    this,
                    placementId,
                    object : BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialListener {
                        override fun onLoaded(
                            executor: BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialExecutorWrapper,
                            adType: BuzzBannerInterstitialAdTypeWrapper,
                        ) {
                            BuzzLog.d("ZenrovelInterstitialActivity", "BuzzBannerInterstitialListener onLoaded. placementId=$placementId, adType=$adType")

                            // onLoaded may arrive while the activity is stopped; whenStarted holds
                            // the show call until the lifecycle is at least STARTED.
                            lifecycleScope.launch {
                                whenStarted {
                                    executor.show()
                                }
                            }
                        }

                        override fun onFailed(error: AdError) {
                            BuzzLog.d("ZenrovelInterstitialActivity", "BuzzBannerInterstitialListener onFailed. placementId=$placementId, error=$error")

                            // Resuming with false makes the loop move on to the next placement.
                            this@ZenrovelInterstitialActivity.continuation?.resume(false)
                        }

                        override fun onClosed(completed: Boolean) {
                            BuzzLog.d("ZenrovelInterstitialActivity", "BuzzBannerInterstitialListener onClosed. placementId=$placementId, completed=$completed")

                            // The completed flag from the ad becomes the return value of showAd.
                            this@ZenrovelInterstitialActivity.continuation?.resume(completed)
                        }

                        // Opening and clicking only log; they do not resume the continuation, so
                        // showAd keeps waiting for a close or a failure.
                        override fun onOpened() {
                            BuzzLog.d("ZenrovelInterstitialActivity", "BuzzBannerInterstitialListener onOpened. placementId=$placementId")
                        }

                        override fun onClicked() {
                            BuzzLog.d("ZenrovelInterstitialActivity", "BuzzBannerInterstitialListener onClicked. placementId=$placementId")
                        }
                    },
                ).requestAd()
            }
        }
    }
}
