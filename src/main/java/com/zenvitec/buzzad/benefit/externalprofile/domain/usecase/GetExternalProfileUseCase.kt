/*
 * Lets callers fetch an external profile for a unit ID through one use case call. The call
 * forwards straight to the repository and returns its Single as it is.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.usecase

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository
import io.reactivex.Single

internal class GetExternalProfileUseCase(
    private val repository: ExternalProfileRepository,
) {
    fun execute(unitId: String): Single<ExternalProfile> {
        return repository.getExternalProfile(unitId)
    }
}
