package com.skt.logii.data.database.dao

import com.skt.logii.data.database.BaseAppException

/**
 * 데이타베이스 관련 수행 중 Exception일 경우 사용하는 DAOException.
 *
 * @see BaseAppException
 */
class DAOException : BaseAppException {
    constructor()
    /**
     * Keeps e as the cause; the message stays null until setMessage is called.
     */
    constructor(e: Exception) : super(e)

    companion object {
        private const val serialVersionUID = 8902283819052180616L
    }
}
