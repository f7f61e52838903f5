package model2

import kotlinx.serialization.Serializable
import kotlinx.serialization.MissingFieldException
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

/**
 * idx has no default, so it is the only required element. Every other property may be absent from
 * the input.
 */
@Serializable
data class Scheme(
	val idx : String,

	@field:XmlElementAnnotation(true)
	val buttonId: String = "",

	@field:XmlElementAnnotation(true)
	val image: String = "",

	@field:XmlElementAnnotation(true)
	val imageWidth: Int = 0,

	@field:XmlElementAnnotation(true)
	val imageHeight: Int = 0,

	@field:XmlElementAnnotation(true)
	val title: String = "",

	@field:XmlElementAnnotation(true)
	val titleColor: String = "",

	@field:XmlElementAnnotation(true)
	val destLink: String = "",

	@field:XmlElementAnnotation(true)
	val linkTarget: String = "",

	@field:XmlElementAnnotation(true)
	val rscText : String = ""

	) {
	object SchemeSerializer : GeneratedSerializer<Scheme> {
		/**
		 * The element names here are snake_case (image_width, rsc_text) while the properties are
		 * camelCase. These descriptor names are what the format reads and writes. The 10 must
		 * equal the number of addElement calls and the size of childSerializers.
		 */
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("scheme", this, 10).also {
			// idx is added as not optional, which makes it mandatory when decoding. It also gets
			// no XmlElementAnnotation, unlike the nine elements after it.
			it.addElement("idx", false)

			it.addElement("button_id", true)
			// Each pushAnnotation applies to the element added just before it, so it must stay
			// directly after its addElement call.
			it.pushAnnotation(XmlElementAnnotation(true))

			it.addElement("image", true)
			it.pushAnnotation(XmlElementAnnotation(true))

			it.addElement("image_width", true)
			it.pushAnnotation(XmlElementAnnotation(true))

			it.addElement("image_height", true)
			it.pushAnnotation(XmlElementAnnotation(true))

			it.addElement("title", true)
			it.pushAnnotation(XmlElementAnnotation(true))

			it.addElement("title_color", true)
			it.pushAnnotation(XmlElementAnnotation(true))

			it.addElement("dest_link", true)
			it.pushAnnotation(XmlElementAnnotation(true))

			it.addElement("link_target", true)
			it.pushAnnotation(XmlElementAnnotation(true))

			it.addElement("rsc_text", true)
			it.pushAnnotation(XmlElementAnnotation(true))

		}

		/**
		 * Positions 3 and 4 are Int, matching imageWidth and imageHeight, and every other position
		 * is String. A mismatch here would decode with the wrong primitive.
		 */
		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			String.serializer(),
			String.serializer(),
			String.serializer(),
			Int.serializer(),
			Int.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
		)

		override fun deserialize(decoder: Decoder): Scheme = decoder.decodeStructure(descriptor) {
			var flag = 0
			var idx: String? = null
			var buttonId: String? = null
			var image: String? = null
			// The Int locals start at 0 rather than null because 0 is already their default, so a
			// missing width or height yields 0.
			var imageWidth = 0
			var imageHeight = 0
			var title: String? = null
			var titleColor: String? = null
			var destLink: String? = null
			var linkTarget: String? = null
			var rscText: String? = null

			// In sequential mode all ten elements come in declaration order, so each one is read
			// by its fixed index.
			if (decodeSequentially()) {
				idx = decodeStringElement(descriptor, 0)
				buttonId = decodeStringElement(descriptor, 1)
				image = decodeStringElement(descriptor, 2)
				imageWidth = decodeIntElement(descriptor, 3)
				imageHeight = decodeIntElement(descriptor, 4)
				title = decodeStringElement(descriptor, 5)
				titleColor = decodeStringElement(descriptor, 6)
				destLink = decodeStringElement(descriptor, 7)
				linkTarget = decodeStringElement(descriptor, 8)
				rscText = decodeStringElement(descriptor, 9)
				flag = 0x3ff
			} else while (true) {
				// Elements may arrive in any order. A repeated element overwrites the earlier
				// value, and an index outside 0..9 throws UnknownFieldException.
				when (val index = decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE                   -> break
					0												-> {
						idx = decodeStringElement(descriptor, 0)
						flag = flag or 0x1
					}
					1												-> {
						buttonId = decodeStringElement(descriptor, 1)
						flag = flag or 0x2
					}
					2												-> {
						image = decodeStringElement(descriptor, 2)
						flag = flag or 0x4
					}
					3												-> {
						imageWidth = decodeIntElement(descriptor, 3)
						flag = flag or 0x8
					}
					4												-> {
						imageHeight = decodeIntElement(descriptor, 4)
						flag = flag or 0x10
					}
					5												-> {
						title = decodeStringElement(descriptor, 5)
						flag = flag or 0x20
					}
					6												-> {
						titleColor = decodeStringElement(descriptor, 6)
						flag = flag or 0x40
					}
					7												-> {
						destLink = decodeStringElement(descriptor, 7)
						flag = flag or 0x80
					}
					8												-> {
						linkTarget = decodeStringElement(descriptor, 8)
						flag = flag or 0x100
					}
					9												-> {
						rscText = decodeStringElement(descriptor, 9)
						flag = flag or 0x200
					}
					else											-> throw UnknownFieldException(index)
				}
			}
			// A missing idx throws MissingFieldException naming idx and "scheme". Other missing
			// strings become "".
			Scheme(
				idx ?: throw MissingFieldException("idx", descriptor.serialName),
				buttonId ?: "",
				image ?: "",
				imageWidth,
				imageHeight,
				title ?: "",
				titleColor ?: "",
				destLink ?: "",
				linkTarget ?: "",
				rscText ?: "")
		}
		
		override fun serialize(encoder: Encoder, value: Scheme) = encoder.encodeStructure(descriptor) {
			write(value, this, descriptor)
		}
		// idx is always written; the other elements only when they differ from their defaults or the format asks for defaults.
		fun write(self: Scheme, output: CompositeEncoder, serialDesc: SerialDescriptor) {
			// idx is written unconditionally because it has no default to compare against. Output
			// without it would fail to decode.
			output.encodeStringElement(serialDesc, 0, self.idx)
			if(output.shouldEncodeElementDefault(serialDesc, 1) || self.buttonId != "") {
				output.encodeStringElement(serialDesc, 1, self.buttonId)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 2) || self.image != "") {
				output.encodeStringElement(serialDesc, 2, self.image)
			}
			// A width or height of 0 is skipped unless defaults are requested, so an explicit 0
			// and an absent value read back the same.
			if(output.shouldEncodeElementDefault(serialDesc, 3) || self.imageWidth != 0) {
				output.encodeIntElement(serialDesc, 3, self.imageWidth)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 4) || self.imageHeight != 0) {
				output.encodeIntElement(serialDesc, 4, self.imageHeight)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 5) || self.title != "") {
				output.encodeStringElement(serialDesc, 5, self.title)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 6) || self.titleColor != "") {
				output.encodeStringElement(serialDesc, 6, self.titleColor)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 7) || self.destLink != "") {
				output.encodeStringElement(serialDesc, 7, self.destLink)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 8) || self.linkTarget != "") {
				output.encodeStringElement(serialDesc, 8, self.linkTarget)
			}
			if(output.shouldEncodeElementDefault(serialDesc, 9) || self.rscText != "") {
				output.encodeStringElement(serialDesc, 9, self.rscText)
			}
		}

		override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	}

	companion object {
		fun serializer(): KSerializer<Scheme> = SchemeSerializer
	}
}
