/*
 * Whether an SMS request sent a code or verified one.
 */
package parcel

enum class SmsAuthStep {
    AUTH,VALID
}
