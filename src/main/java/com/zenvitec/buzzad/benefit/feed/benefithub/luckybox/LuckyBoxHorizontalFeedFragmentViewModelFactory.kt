/*
 * Builds LuckyBoxHorizontalFeedFragmentViewModel for a ViewModelProvider, passing on the
 * application, the three dispatchers, the feed config and the feed list it received at
 * construction.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.HorizontalFeed
import com.zenvitec.buzzad.benefit.feed.FeedConfig

import kotlinx.coroutines.CoroutineDispatcher

internal class LuckyBoxHorizontalFeedFragmentViewModelFactory(
    private val application: Application,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val luckyBoxFeedConfig: FeedConfig,
    private val horizontalFeeds: List<HorizontalFeed>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(LuckyBoxHorizontalFeedFragmentViewModel::class.java)) {
            LuckyBoxHorizontalFeedFragmentViewModel(application, mainDispatcher, ioDispatcher,
                defaultDispatcher, luckyBoxFeedConfig, horizontalFeeds) as T
        } else {
            throw IllegalArgumentException()
        }
    }
}
