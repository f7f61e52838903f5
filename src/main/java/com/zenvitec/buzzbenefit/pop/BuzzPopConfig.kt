package com.zenvitec.buzzbenefit.pop

import com.zenvitec.buzzad.benefit.pop.PopConfigInternal

/**
 * The app's Pop settings, handed to BuzzBenefitConfig.Builder.setBuzzPopConfig.
 */
class BuzzPopConfig(val popConfigInternal: PopConfigInternal)
