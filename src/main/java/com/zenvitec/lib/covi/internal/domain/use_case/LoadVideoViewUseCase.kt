/*
 * Generic pass-through that forwards view parameters to the injected VideoViewService and returns
 * its Single of view plus controller unchanged; Context and View are whatever types the service is
 * built with.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService
import io.reactivex.Single

internal class LoadVideoViewUseCase<Context, View>(
    private val viewService: VideoViewService<Context, View>,
) {
    fun execute(loadVideoViewParams: LoadVideoViewParams<Context>): Single<Pair<View, VideoController>> {
        return viewService.loadView(loadVideoViewParams)
    }
}
