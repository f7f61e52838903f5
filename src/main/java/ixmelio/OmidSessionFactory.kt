package ixmelio

import adverify.VerificationInfo
import android.content.Context
import java.net.MalformedURLException
import java.net.URL
import lists.CollectionUtils
import omid.OmidInitializer
import omidsession.ContentOwner
import omidsession.CreativeKind
import omidsession.ImpressionKind
import omidsession.MeasurementPartner
import omidsession.MeasurementSession
import omidsession.SessionConfiguration
import omidsession.SessionContext
import omidsession.VerificationScript

object OmidSessionFactory {
    private var verificationUrl = ""
    private var vendorKey = ""
    private var verificationParameters = ""

    private fun activate(context: Context) {
        OmidInitializer.activate(context.applicationContext)
    }

    private fun getVerificationUrl(): URL {
        return URL(verificationUrl)
    }

    private fun getVerificationScripts(): List<VerificationScript> {
        val verificationScriptResource = if (verificationParameters.isNullOrEmpty()) {
            VerificationScript.withoutParameters(getVerificationUrl())
        } else {
            VerificationScript.withParameters(vendorKey, getVerificationUrl(), verificationParameters)
        }
        return CollectionUtils.collectionOf(verificationScriptResource)
    }

    @Throws(MalformedURLException::class)
    fun createAdSession(
        context: Context,
        customReferenceData: String?,
        creativeType: CreativeKind,
        verification: VerificationInfo
    ): MeasurementSession {
        verificationUrl = verification.url()
        vendorKey = verification.vendorKey()
        verificationParameters = verification.parameters()
        activate(context)

        val omidScript = OmidResourceLoader.readOmidScript(context)
        val partner = MeasurementPartner.create("ExamplePartner", "1.0.1")
        val verificationScripts = getVerificationScripts()
        val adSessionConfiguration: SessionConfiguration = SessionConfiguration.create(
            creativeType,
            ImpressionKind.VIEWABLE,
            ContentOwner.NATIVE,
            ContentOwner.NATIVE,
            false
        )
        val adSessionContext: SessionContext = SessionContext.createNative(
            partner,
            omidScript,
            verificationScripts,
            null,
            customReferenceData
        )
        val adSession = MeasurementSession.create(adSessionConfiguration, adSessionContext)

        return adSession
    }

}
