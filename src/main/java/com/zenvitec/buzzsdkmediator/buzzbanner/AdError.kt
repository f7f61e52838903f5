/*
 * Mediator error type that passes a banner module error message to its base class.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

class AdError(
    errorMessage: String,
) : com.zenvitec.buzzbanner.AdError(errorMessage = errorMessage)
