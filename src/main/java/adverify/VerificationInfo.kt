package adverify

/** The ad's Open Measurement verification script, as the VAST AdVerifications extension gives it. */
class VerificationInfo {
    var vendor = ""
    var apiFramework = ""
    var browserOptional = ""
    var javaScriptResource = ""
    var verificationParameters = ""

    fun url() = javaScriptResource

    fun vendorKey() = vendor

    fun parameters() = verificationParameters
}
