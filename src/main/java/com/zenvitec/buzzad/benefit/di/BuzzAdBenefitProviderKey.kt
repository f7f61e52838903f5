/*
 * Holds two constant string keys, one for the provider and one for pop.
 */
package com.zenvitec.buzzad.benefit.di

class BuzzAdBenefitProviderKey {
    companion object {
        const val providerKey = "BuzzAdBenefit"
        const val providerPopKey = "BuzzAdBenefit-pop"
    }
}
