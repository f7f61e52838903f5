/*
 * Builds an Open Measurement ad session for a native ad from a VerificationInfo. createAdSession
 * first copies the verification URL, vendor key and parameters into this object's fields, then
 * activates the SDK with the application context. It then builds the verification script list from
 * those fields. The fields must therefore be set before getVerificationScripts runs, and each call
 * overwrites the previous values.
 */
package ixmelio

import adverify.VerificationInfo
import android.content.Context
import java.net.MalformedURLException
import java.net.URL
import com.iab.omid.library.stub.Omid
import com.iab.omid.library.stub.adsession.AdSession
import com.iab.omid.library.stub.adsession.AdSessionConfiguration
import com.iab.omid.library.stub.adsession.AdSessionContext
import com.iab.omid.library.stub.adsession.CreativeType
import com.iab.omid.library.stub.adsession.ImpressionType
import com.iab.omid.library.stub.adsession.Owner
import com.iab.omid.library.stub.adsession.Partner
import com.iab.omid.library.stub.adsession.VerificationScriptResource

object OmidSessionFactory {
    private var verificationUrl = ""
    private var vendorKey = ""
    private var verificationParameters = ""

    private fun activate(context: Context) {
        Omid.activate(context.applicationContext)
    }

    private fun getVerificationUrl(): URL {
        // Throws MalformedURLException when the stored URL is invalid; createAdSession declares
        // it.
        return URL(verificationUrl)
    }

    private fun getVerificationScripts(): List<VerificationScriptResource> {
        // Empty parameters select the resource without vendor key or parameters; otherwise all
        // three are passed. The list always holds exactly one entry.
        val verificationScriptResource = if (verificationParameters.isNullOrEmpty()) {
            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(getVerificationUrl())
        } else {
            VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, getVerificationUrl(), verificationParameters)
        }
        return listOf(verificationScriptResource)
    }

    @Throws(MalformedURLException::class)
    fun createAdSession(
        context: Context,
        customReferenceData: String?,
        creativeType: CreativeType,
        verification: VerificationInfo
    ): AdSession {
        verificationUrl = verification.url()
        vendorKey = verification.vendorKey()
        verificationParameters = verification.parameters()
        activate(context)

        val omidScript = OmidResourceLoader.readOmidScript(context)
        val partner = Partner.createPartner("ExamplePartner", "1.0.1")
        val verificationScripts = getVerificationScripts()
        // Impressions count as viewable, native code owns both impression and media events, and
        // verification scripts are not isolated.
        val adSessionConfiguration: AdSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            creativeType,
            ImpressionType.VIEWABLE,
            Owner.NATIVE,
            Owner.NATIVE,
            false
        )
        val adSessionContext: AdSessionContext = AdSessionContext.createNativeAdSessionContext(
            partner,
            omidScript,
            verificationScripts,
            null,
            customReferenceData
        )
        return AdSession.createAdSession(adSessionConfiguration, adSessionContext)
    }

}
