/*
 * Pairs the SMS step reached with its message or verified number.
 */
package parcel

data class SmsAuthResult(val step: SmsAuthStep, val value:String)
