package com.skt.logii.ui.activity

import androidx.activity.ComponentActivity
import g2.a_2
import kotlin.jvm.internal.Lambda

class ViewModelExtrasLambda (private val extrasProducer: (() -> a_2)?, private val activity: ComponentActivity) : Lambda<a_2>(0), () -> a_2 {
    /**
     * Uses the activity's default extras when the producer is absent or returns null.
     */
    override fun invoke(): a_2 = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
