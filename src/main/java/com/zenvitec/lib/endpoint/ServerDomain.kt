package com.zenvitec.lib.endpoint

/**
 * Server domain enum class.
 *
 * To add a server domain, add a new enum variable and change [ServerUrlSettings].
 */
enum class ServerDomain {
    /**
     * Every constant needs an entry in ServerUrlSettings, or looking it up there throws.
     */
    BASE,
    INQUIRY,
    AUTH,
    LOTTERY,
    BUZZSCREEN_BASE,
    BOOSTER_API,
    POINTHUB_API,
}
