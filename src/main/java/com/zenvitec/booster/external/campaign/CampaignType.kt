/*
 * Maps five campaign kinds to lowercase hyphenated strings, for example ScratchLottery to
 * "scratch-lottery".
 */
package com.zenvitec.booster.external.campaign

enum class CampaignType(val value: String) {
    Attendance("attendance"),
    Referral("referral"),
    OptInMarketing("opt-in-marketing"),
    ScratchLottery("scratch-lottery"),
    Roulette("roulette"),
};
