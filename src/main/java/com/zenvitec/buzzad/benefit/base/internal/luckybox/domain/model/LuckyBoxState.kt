package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

/**
 * One day of the lucky box: rewarded, missed but still revivable, or not rewarded.
 */
enum class LuckyBoxState {
    REWARDED,
    SKIPPED,
    NOT_REWARDED,
}
