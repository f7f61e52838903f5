/*
 * Lists twelve page identifiers, Unknown among them, with no data or behaviour attached.
 */
package com.zenvitec.booster.external

enum class Page {
    Attendance,
    AttendanceSecretReward,
    Referral,
    Stamp,
    OptInMarketing,
    Roulette,
    ScratchLottery,
    Home,
    PointRedemptionHistory,
    ReferralCode,
    NaverPayPointExchange,
    Unknown
}
