package model2

import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer

@Serializable
@XmlSerialNameAnnotation("adpopup")
data class AdPopup(
	val idx : String = "0",

	@field:XmlElementAnnotation(true)
	@field:XmlSerialNameAnnotation("num_id")
	val numId : String = "",

	@field:XmlElementAnnotation(true)
	@field:XmlSerialNameAnnotation("title")
	val title : String = "",

	@field:XmlElementAnnotation(true)
	@field:XmlSerialNameAnnotation("img_url")
	val imgUrl : String = "",

	@field:XmlElementAnnotation(true)
	@field:XmlSerialNameAnnotation("fail_url")
	val failUrl : String = "",

	@field:XmlElementAnnotation(true)
	@field:XmlSerialNameAnnotation("link_target")
	val linkTarget : String = "",

	@field:XmlElementAnnotation(true)
	@field:XmlSerialNameAnnotation("popup_type")
	val popupType : String = "",

	@field:XmlElementAnnotation(true)
	@field:XmlSerialNameAnnotation("link_url")
	val linkUrl : String = "",

	) {
	/**
	 * Each element's position must match in the descriptor, in childSerializers and in the indices
	 * used by deserialize and write. Position 0 is idx and position 7 is linkUrl. Reordering one
	 * of these without the others mixes up fields.
	 */
	object AdPopupSerializer : GeneratedSerializer<AdPopup> {
		/**
		 * The 8 is the element count. It must equal the number of addElement calls below and the
		 * size of childSerializers. Every element is added as optional, so input missing any of
		 * them still decodes.
		 */
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.skt.logii.data.network.retrofit.model.AdPopup", this, 8).also {
			// Only idx has no element annotation. The other seven each carry an element flag and a
			// snake_case name.
			it.addElement("idx", true)
			it.addElement("numId", true)
			// pushAnnotation attaches to the most recently added element, so each pair must follow
			// its own addElement call.
			it.pushAnnotation(XmlElementAnnotation(true))
			it.pushAnnotation(XmlSerialNameAnnotation("num_id"))

			it.addElement("title", true)
			it.pushAnnotation(XmlElementAnnotation(true))
			it.pushAnnotation(XmlSerialNameAnnotation("title"))

			it.addElement("imgUrl", true)
			it.pushAnnotation(XmlElementAnnotation(true))
			it.pushAnnotation(XmlSerialNameAnnotation("img_url"))

			it.addElement("failUrl", true)
			it.pushAnnotation(XmlElementAnnotation(true))
			it.pushAnnotation(XmlSerialNameAnnotation("fail_url"))

			it.addElement("linkTarget", true)
			it.pushAnnotation(XmlElementAnnotation(true))
			it.pushAnnotation(XmlSerialNameAnnotation("link_target"))

			it.addElement("popupType", true)
			it.pushAnnotation(XmlElementAnnotation(true))
			it.pushAnnotation(XmlSerialNameAnnotation("popup_type"))

			it.addElement("linkUrl", true)
			it.pushAnnotation(XmlElementAnnotation(true))
			it.pushAnnotation(XmlSerialNameAnnotation("link_url"))

			it.pushClassAnnotation(XmlSerialNameAnnotation("adpopup"))

		}

		/**
		 * Position i holds the serializer for element i. All eight elements are plain strings.
		 */
		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
		)

		override fun deserialize(decoder: Decoder): AdPopup = decoder.decodeStructure(descriptor) {
			var flag = 0
			var idx: String? = null
			var numId: String? = null
			var title: String? = null
			var imgUrl: String? = null
			var failUrl: String? = null
			var linkTarget: String? = null
			var popupType: String? = null
			var linkUrl: String? = null

			// In sequential mode the decoder supplies every element in declaration order, so each
			// one is read by its fixed index without asking for the next index.
			if (decodeSequentially()) {
				idx = decodeStringElement(descriptor, 0)
				numId = decodeStringElement(descriptor, 1)
				title = decodeStringElement(descriptor, 2)
				imgUrl = decodeStringElement(descriptor, 3)
				failUrl = decodeStringElement(descriptor, 4)
				linkTarget = decodeStringElement(descriptor, 5)
				popupType = decodeStringElement(descriptor, 6)
				linkUrl = decodeStringElement(descriptor, 7)
				flag = 0xff
			} else while (true) {
				// Elements may arrive in any order. A repeated element overwrites the earlier
				// value, and an index outside 0..7 throws UnknownFieldException.
				when (val index = decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break
					0											-> {
						idx = decodeStringElement(descriptor, 0)
						flag = flag or 0x1
					}

					1											-> {
						numId = decodeStringElement(descriptor, 1)
						flag = flag or 0x2
					}

					2											-> {
						title = decodeStringElement(descriptor, 2)
						flag = flag or 0x4
					}

					3											-> {
						imgUrl = decodeStringElement(descriptor, 3)
						flag = flag or 0x8
					}

					4											-> {
						failUrl = decodeStringElement(descriptor, 4)
						flag = flag or 0x10
					}

					5											-> {
						linkTarget = decodeStringElement(descriptor, 5)
						flag = flag or 0x20
					}

					6											-> {
						popupType = decodeStringElement(descriptor, 6)
						flag = flag or 0x40
					}

					7											-> {
						linkUrl = decodeStringElement(descriptor, 7)
						flag = flag or 0x80
					}

					else										-> throw UnknownFieldException(index)
				}
			}
			// Elements never seen stay null and fall back to the constructor defaults: "0" for idx
			// and "" for the rest. These literals must change together with the defaults and with
			// the comparisons in write.
			AdPopup(idx ?: "0", numId ?: "", title ?: "", imgUrl ?: "", failUrl ?: "", linkTarget ?: "", popupType ?: "", linkUrl ?: "", )
		}

		override fun serialize(encoder: Encoder, value: AdPopup) = encoder.encodeStructure(descriptor) {
			write(value, this, descriptor)
		}

		// Elements equal to their defaults are written only when the format asks for defaults.
		fun write(self: AdPopup, output: CompositeEncoder, serialDesc: SerialDescriptor) {
			// The default for idx is "0", not "", so an empty idx still counts as non-default and
			// is written.
			if(output.shouldEncodeElementDefault(serialDesc, 0) || self.idx != "0") {
				output.encodeStringElement(serialDesc, 0, self.idx)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 1) || self.numId != "") {
				output.encodeStringElement(serialDesc, 1, self.numId)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 2) || self.title != "") {
				output.encodeStringElement(serialDesc, 2, self.title)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 3) || self.imgUrl != "") {
				output.encodeStringElement(serialDesc, 3, self.imgUrl)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 4) || self.failUrl != "") {
				output.encodeStringElement(serialDesc, 4, self.failUrl)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 5) || self.linkTarget != "") {
				output.encodeStringElement(serialDesc, 5, self.linkTarget)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 6) || self.popupType != "") {
				output.encodeStringElement(serialDesc, 6, self.popupType)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 7) || self.linkUrl != "") {
				output.encodeStringElement(serialDesc, 7, self.linkUrl)
			}
		}

		override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	}

	companion object {
		fun serializer(): KSerializer<AdPopup> = AdPopupSerializer
	}
}
