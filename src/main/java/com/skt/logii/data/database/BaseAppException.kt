package com.skt.logii.data.database

/**
 * 데이타베이스 관련 수행 중 Exception일 경우, 처리를 위한 exception
 * 최상위 Exception으로 세부적인 Exception 상속을 받아서 사용한다.
 */
open class BaseAppException : Exception {
    constructor()
    constructor(cause: Throwable) {
        initCause(cause)
    }

    /** Exception message. */
    private var mMessage: String? = null

    private var exception: Exception? = null

    /**
     * The message associated with this exception: only what was set here; the cause constructor
     * leaves it null.
     */
    override var message: String?
        get() = mMessage
        set(message) {
            mMessage = message
        }

    /**
     * Gives "ClassName: null" when no message was set.
     */
    override fun toString(): String {
        return (javaClass.name + ": " + mMessage)
    }



    companion object {
        private const val serialVersionUID = 6530409233234681045L
    }
}
