/*
 * Contract for building a video view from a generic context; the Single pairs the created view
 * with its VideoController.
 */
package com.zenvitec.lib.covi.internal.domain.service

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import io.reactivex.Single

internal interface VideoViewService<Context, View> {
    fun loadView(loadVideoViewParams: LoadVideoViewParams<Context>): Single<Pair<View, VideoController>>
}
