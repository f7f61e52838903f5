/*
 * Forwards both ad-click count operations straight to the datasource, adding no logic, caching or
 * threading of its own.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

class ExternalAuthAdClickCountRepositoryImpl(
    private val datasource: ExternalAuthAdClickCountDatasource
) : ExternalAuthAdClickCountRepository {
    override fun incrementAdClickCount() = datasource.incrementAdClickCount()

    /**
     * Returns whatever Long the datasource reports, with no fallback.
     */
    override fun loadAdClickCount(): Long = datasource.loadAdClickCount()
}
