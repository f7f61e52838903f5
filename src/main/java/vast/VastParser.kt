/*
 * Turns a VAST XML response string into fields on a supplied VastAd. parse is the only public
 * entry: it builds a DOM with DTDs rejected, then takes one of three paths based on the root
 * element's name and on whether a first element exists for the tag it looks up. parseInline fills
 * the ad's metadata, tracking events, clicks, media file and extension data; parseErrorUrl reads a
 * code and a message from the query of the Error URL; handleError copies Code and Message text.
 * Each path writes into the shared vastAd and does nothing when it is null. Any failure inside
 * parsing surfaces as the package's exception type.
 */
package vast

import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kr.co.dorlaro.coviad.CoviException
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException
import org.xml.sax.SAXParseException

/**
 * Pairs one XML string with the ad it fills; parse can be called more than once and writes into
 * the same ad each time.
 */
class VastParser(private val xmlText: String, private val vastAd: VastAd?) {
    /**
     * Handles a response whose root is Error: the first Code and first Message descendants,
     * trimmed, become the ad's error fields.
     */
    private fun handleError(rootElem: Element){
        val ad = vastAd ?: return

        val code = rootElem.getElementsByTagName("Code").item(0).textContent.trim()
        val message = rootElem.getElementsByTagName("Message").item(0).textContent.trim()
        ad.error.code = code
        ad.error.message = message
    }

    /**
     * Used when the root is VAST but no first element exists for the tag parse looks up; the error
     * details travel as query parameters of the first Error element's URL text.
     */
    private fun parseErrorUrl(rootElem: Element) {
        val ad = vastAd ?: return

        val errElem = getFirstElement(rootElem, "Error")!!
        val errorUrl = getTextContent(errElem)
        // A malformed URL throws MalformedURLException, an IOException, so parse rethrows it
        // carrying that exception's text rather than the fixed format message.
        val url = URL(errorUrl)
        val code = getQueryParam(url, "code")!!
        val message = getQueryParam(url, "message")!!
        ad.error.code = code
        ad.error.message = message
    }

    /**
     * Splits the query into pairs of first and second pieces, using an empty string for any
     * missing piece, and returns the value of the first pair whose key matches; duplicate keys
     * resolve to the earliest one.
     */
    private fun getQueryParam(url: URL, parameterName: String): String? {
        val query = url.query

        val splitElem = query.split(*charArrayOf())

        val keywordPairLst: MutableList<Pair<String,String>> = mutableListOf()
        splitElem.forEach {
            val keyValArr = it.split(*charArrayOf())
            keywordPairLst.add(Pair(keyValArr.getOrElse(0) { "" },keyValArr.getOrElse(1) { "" }) )
        }
        // Returns null when no key matches, which the !! calls in parseErrorUrl turn into an
        // exception.
        return keywordPairLst.find { p->p.first == parameterName }?.second
    }

    /**
     * Returns an empty string both when the node has no attribute map, as with non-element nodes,
     * and when the attribute is absent, so callers cannot tell the two cases apart.
     */
    private fun getAttribute(node: Node, attrName: String): String {
        return if(node.attributes == null )
            "";
        else
            node.attributes.getNamedItem(attrName)?.nodeValue ?: ""
    }

    /**
     * getElementsByTagName searches all descendants in document order, not only direct children,
     * so this returns the first match at any depth, or null when there is none.
     */
    private fun getFirstElement(node: Node, tagName: String): Node? {
        return getElementsByTag(node, tagName).item(0)
    }

    private fun findElement(node: Node, tagName: String): Node? {
        return getFirstElement(node, tagName)
    }

    /**
     * The cast throws ClassCastException for non-element nodes; parse catches it and rethrows it
     * with the fixed format message.
     */
    private fun getElementsByTag(node: Node, tagName: String): NodeList {
        return (node as Element).getElementsByTagName(tagName)
    }

    /**
     * Trimming matters because DOM text includes indentation and newlines from the XML layout.
     */
    private fun getTextContent(node: Node): String {
        return node.textContent.trim()
    }

    /**
     * Walks the inline ad in a fixed order; any required element that is missing throws at its !!
     * call, and the ad is then left partly filled.
     */
    private fun parseInline(rootElem: Element) {
        val ad = vastAd ?: return

        val adElem = getFirstElement(rootElem, "")!!
        ad.adId = getAttribute(adElem, "")

        val inlineElem = getFirstElement(adElem, "InLine")!!

        val adSysElem = getFirstElement(inlineElem, "AdSystem")!!
        ad.adSystem = getTextContent(adSysElem)

        val adTitleElem = getFirstElement(inlineElem, "AdTitle")!!
        ad.adTitle = getTextContent(adTitleElem)

        //impression
        toNodeList(getElementsByTag(inlineElem, "Impression")).forEach {
            // Each Impression URL is stored as an event at offset 0.0; the ?.add call only appends
            // if the map already holds a list under this key and silently skips otherwise.
            val textContent = getTextContent(it)
            ad.creative.trackingEvents[""]?.add(TrackingEvent("",0.0,textContent,0))
        }


        // Description is optional and falls back to an empty string.
        val descriptElem = getFirstElement(inlineElem, "Description")
        ad.description = if (descriptElem != null) getTextContent(descriptElem) else ""

        val creativesElem = getFirstElement(inlineElem, "Creatives")!!
        val creativeElem = getFirstElement(creativesElem, "Creative")!!

        // The attribute must be an integer string; an absent attribute yields an empty string,
        // whose toInt throws NumberFormatException.
        ad.creative.id = getAttribute(creativeElem, "").toInt()

        val linearElem = getFirstElement(creativeElem, "Linear")!!
        val durationElem = getFirstElement(linearElem, "Duration")!!
        val durationStr =  getTextContent(durationElem)

        val creative = ad.creative
        // The parsed duration feeds the quartile offsets below, which scale it by 25, 50, 75 and
        // 100 percent.
        creative.duration = DurationParser.parseDuration(durationStr)
        val duration = DurationParser.parseDuration(durationStr)

        val trackingEventElem = getFirstElement(linearElem, "TrackingEvents")!!
        toNodeList(getElementsByTag(trackingEventElem,"Tracking")).forEach{
            val attr = getAttribute(it,"event")
            val textContent = getTextContent(it)
           // Quartile offsets round to hundredths: with a duration of 10.333, the midpoint becomes
           // rint(516.65) / 100 = 5.17, and with a duration of 30.0 the first quartile becomes 750
           // / 100 = 7.5. Event names not listed here are ignored.
           when(attr){
               "midpoint" -> ad.creative.trackingEvents[""]?.add(TrackingEvent("",(Math.rint(duration * 50 * 1.0) / 100.0),textContent,0))
               "thirdQuartile" -> ad.creative.trackingEvents[""]?.add(TrackingEvent("",(Math.rint(duration * 75 * 1.0) / 100.0),textContent,0))
               "progress" -> {
                   val offset = getAttribute(it,"offset")
                   val progressSecond = DurationParser.parseDuration(offset)
                   // The key is "sec" followed by the string form of the parsed offset, so
                   // progress trackers with the same offset share one list.
                   val progressKey = "sec"+progressSecond
                   // Progress trackers with blank URLs are skipped entirely, so no empty list is
                   // created for their key.
                   if(!textContent.isBlank()){
                       if(!ad.creative.trackingEvents.containsKey(progressKey)){
                           ad.creative.trackingEvents[progressKey] = ArrayList()
                       }
                       ad.creative.trackingEvents[progressKey]?.add(TrackingEvent("progress"+progressSecond,(progressSecond *1.0),textContent,0))
                   }

               }
               "complete" -> ad.creative.trackingEvents[""]?.add(TrackingEvent("",(Math.rint(duration * 100 * 1.0) / 100.0),textContent,0))
               "start" -> ad.creative.trackingEvents["start"]?.add(TrackingEvent("start",0.0,textContent,0))
               "firstQuartile" -> ad.creative.trackingEvents[""]?.add(TrackingEvent("",(Math.rint(duration * 25 * 1.0) / 100.0),textContent,0))
           }

        }


        // VideoClicks is optional, but when it is present its ClickThrough child is required.
        val videoClicksElem = getFirstElement(linearElem, "VideoClicks")

        if (videoClicksElem != null) {
            val videoClick =  ad.creative.videoClicks
            val clickThroughElem = getFirstElement(videoClicksElem, "ClickThrough")!!
            videoClick.clickThrough = getTextContent(clickThroughElem)

            toNodeList(getElementsByTag(videoClicksElem,"ClickTracking")).forEach{
                videoClick.clickTrackings.add(getTextContent(it))
            }


        }


        val mediaFilesElem = getFirstElement(linearElem, "MediaFiles")!!
        // Every video/mp4 entry overwrites the same mediaFile object, so the last such entry in
        // document order wins; other types are ignored.
        toNodeList(getElementsByTag(mediaFilesElem, "MediaFile")).forEach {
            if(getAttribute(it, "type") =="video/mp4"){
                val mediaFile = ad.creative.mediaFile
                mediaFile.delivery = getAttribute(it, "delivery")
                mediaFile.type = getAttribute(it, "type")
                mediaFile.width = getAttribute(it, "width").toInt()
                mediaFile.height = getAttribute(it, "height").toInt()
                mediaFile.url = it.textContent.trim()
            }
        }

        // The Extensions element is required even though its individual types are optional;
        // unknown type values fall through the when without effect.
        val inLineExtensionsElem = getFirstElement(inlineElem, "Extensions")!!
        toNodeList(getElementsByTag(inLineExtensionsElem, "Extension")).forEach {
            val typeAttr = getAttribute(it, "type")
            when (typeAttr) {
                "AdVerifications" -> {
                    val advElem = getFirstElement(it, "AdVerifications")!!
                    // Each Verification overwrites the single ad.verification, so only the last
                    // one in document order is kept.
                    toNodeList(getElementsByTag(advElem, "Verification")).forEach {
                        val vendor = getAttribute(it, "vendor")
                        val javascriptElement = getFirstElement(it, "JavaScriptResource")!!
                        val apiFramework = getAttribute(javascriptElement, "apiFramework")
                        val browserOptional = getAttribute(javascriptElement, "browserOptional")
                        val trackerUri = getTextContent(javascriptElement)
                        val verificationParamElem = getFirstElement(it, "VerificationParameters")
                        val verificationParam = if (verificationParamElem != null) {
                            getTextContent(verificationParamElem)
                        } else {
                            ""
                        }
                        with(ad.verification) {
                            this.vendor = vendor
                            this.apiFramework = apiFramework
                            this.browserOptional = browserOptional
                            javaScriptResource = trackerUri
                            verificationParameters = verificationParam
                        }
                    }
                }
                "play_type" -> {
                    toNodeList(getElementsByTag(it, "Tracking")).forEach { playtrackingElem ->
                        val attrStr = getAttribute(playtrackingElem, "event")
                        val textContent = getTextContent(playtrackingElem)
                        when (attrStr) {
                            "" -> ad.primaryPlayTypeUrl = textContent
                            "" -> ad.secondaryPlayTypeUrl = textContent
                        }
                    }
                }
                "video_aspect_ratio" -> {
                    // findElement delegates to getFirstElement, so it also searches at any depth.
                    val aspectRatioElem = findElement(it, "VideoAspectRatio")!!
                    ad.videoAspectRatio = getTextContent(aspectRatioElem)
                }
                "3rd_vendor" -> {
                    toNodeList(getElementsByTag(it, "Vendor")).forEach { vendorElem ->
                        val attrStr = getAttribute(vendorElem, "attr")
                        val textContent = getTextContent(vendorElem)
                        when (attrStr) {
                            "name" -> ad.thirdVendor.name = textContent
                            "body" -> ad.thirdVendor.body = textContent
                            "role" -> ad.thirdVendor.role = textContent
                        }
                    }
                }
                "viewable_rate" -> {
                    val viewableElem = findElement(it, "Rate")!!
                    // The rate text must parse as an integer, or NumberFormatException aborts the
                    // parse.
                    ad.viewableRate = getTextContent(viewableElem).toInt()
                }
                "native_item" -> {
                    // Each NativeItem is routed by its attr value to one field; a repeated attr
                    // value lets the later element win, and unknown values are dropped.
                    toNodeList(getElementsByTag(it, "NativeItem")).forEach { nativeElem ->
                        val attrStr = getAttribute(nativeElem, "attr")
                        val textContent = getTextContent(nativeElem)

                        when(attrStr) {
                            "sub_copy" -> ad.nativeItem.subCopy = textContent
                            "ad_identity" -> ad.nativeItem.adIdentity = textContent
                            "logo" -> ad.nativeItem.logo = textContent
                            "name" -> ad.nativeItem.name = textContent
                            "title" -> ad.nativeItem.title = textContent
                            "landing_button" -> ad.nativeItem.landingButton = textContent
                            "ad_channel" -> ad.nativeItem.adChannel = textContent
                            "body_copy" -> ad.nativeItem.bodyCopy = textContent
                            "thumbnail" -> ad.nativeItem.thumbnail = textContent
                            "landing_title" -> ad.nativeItem.landingTitle = textContent
                            "end_card" -> ad.nativeItem.endCard = textContent
                            "covi_logo" -> ad.nativeItem.coviLogo = textContent
                        }
                    }
                }
            }
        }
        // Reached only when every required element above was found, so these values mark a
        // complete inline parse.
        ad.error.code = ""
        ad.error.message = "No Error"
    }

    /**
     * Throws the package's exception type for blank input and for any failure while parsing; roots
     * other than VAST or Error parse without error but change nothing.
     */
    fun parse() {

        if (xmlText.isBlank()) {
            throw CoviException("text가 빈 값입니다.")
        }

        try {
            val bytesText = xmlText.toByteArray(Charsets.UTF_8)
            val inputStream = ByteArrayInputStream(bytesText)
            val dbf = DocumentBuilderFactory.newInstance()
            // Reject DTDs so external entities in the response are never resolved
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (ignored: ParserConfigurationException) {
            }
            // Together with the DTD rule above, this keeps entity references as nodes instead of
            // expanding their content.
            dbf.isExpandEntityReferences = false
            val dBuilder = dbf.newDocumentBuilder()
            val document = dBuilder.parse(inputStream)
            // normalize merges adjacent text nodes, so the textContent reads below see the same
            // text regardless of how it was split.
            document.documentElement.normalize()
            val rootElem = document.documentElement
            val rootNodeName = rootElem.nodeName

            if (rootNodeName == "VAST") {
                // A hit here means the response carries an ad and goes to inline parsing; a miss
                // means the VAST response reports an error through its Error URL.
                val adElem = getFirstElement(rootElem, "")
                if (adElem != null) {
                    parseInline(rootElem)
                } else {
                    parseErrorUrl(rootElem)
                }
            } else if (rootNodeName == "Error") {
                handleError(rootElem)
            }
        } catch (ex: Throwable) {
            // The stack trace is printed before conversion because the rethrown exception keeps
            // only a message, not the cause.
            ex.printStackTrace()
            // Only IOException and ParserConfigurationException keep their own text; everything
            // else, including NullPointerException from a missing required element and
            // NumberFormatException from bad numbers, becomes the same fixed format message.
            when(ex) {
                is IOException, is ParserConfigurationException -> throw CoviException(ex.toString())
                is SAXException -> throw CoviException("유효하지 않은 포맷입니다.")
                is SAXParseException -> throw CoviException("유효하지 않은 포맷입니다.")
                else -> throw CoviException("유효하지 않은 포맷입니다.")
            }
        }
    }

}
