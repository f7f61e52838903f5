package com.skt.logii.data.database

/**
 *
 *
 * @see BaseAppException
 */
class TransactionException : BaseAppException()
