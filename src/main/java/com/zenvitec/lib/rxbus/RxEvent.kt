package com.zenvitec.lib.rxbus

/**
 * Base type of every event posted on [RxBus].
 */
open class RxEvent
