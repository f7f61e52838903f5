package com.zenvitec.buzzad.benefit.core.ad.domain.service

import com.zenvitec.buzzad.benefit.core.models.Creative
import io.reactivex.Single

/**
 * Completes a creative that needs data from another SDK before it can be shown.
 */
interface CreativeSupplementService {
    fun init()

    fun update(creative: Creative): Single<Creative>
}
