package com.zenvitec.buzzad.benefit.feed.di

import com.zenvitec.buzzad.benefit.feed.optinpop.OptInAndShowCommand
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubFragment

interface FeedComponent {
    fun inject(buzzBenefitHubFragment: BuzzBenefitHubFragment)

    interface Factory {
        // Null when the pop module is not integrated.
        fun create(command: OptInAndShowCommand?): FeedComponent
    }
}
