package model2

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName("ocr")
@Serializable
data class Ocr(
  @XmlSerialName("ocr_url") @XmlElement(true) var ocrUrl: String = "",
  @XmlSerialName("ocr_res") @XmlElement(true) var ocrRes: String = "",
  @XmlSerialName("ocr_qty") @XmlElement(true) var ocrQty: String = "",
  @XmlSerialName("ocr_err") @XmlElement(true) var ocrErr: String = "",
  @XmlSerialName("ocr_disable") @XmlElement(true) var ocrDisable: String = ""
) {
  @OptIn(InternalSerializationApi::class)
  object Serializer : GeneratedSerializer<Ocr> {
    // Each element carries its XML element flag and tag name, the class its root tag name.
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.skt.logii.data.network.retrofit.model.Ocr", this, 5).also {
      // Every element is optional, so any subset of the five tags decodes, and absent ones become
      // "".
      it.addElement("ocrUrl", true)
      // Each pushAnnotation attaches to the element added just before it, so these calls must stay
      // directly after their addElement.
      it.pushAnnotation(XmlElement(true))
      it.pushAnnotation(XmlSerialName("ocr_url"))
      it.addElement("ocrRes", true)
      it.pushAnnotation(XmlElement(true))
      it.pushAnnotation(XmlSerialName("ocr_res"))
      it.addElement("ocrQty", true)
      it.pushAnnotation(XmlElement(true))
      it.pushAnnotation(XmlSerialName("ocr_qty"))
      it.addElement("ocrErr", true)
      it.pushAnnotation(XmlElement(true))
      it.pushAnnotation(XmlSerialName("ocr_err"))
      it.addElement("ocrDisable", true)
      it.pushAnnotation(XmlElement(true))
      it.pushAnnotation(XmlSerialName("ocr_disable"))
      // This applies to the class, not an element, and sets "ocr" as the root tag.
      it.pushClassAnnotation(XmlSerialName("ocr"))
    }

    override fun deserialize(decoder: Decoder): Ocr {
      var local0: String? = null
      var local1: String? = null
      var local2: String? = null
      var local3: String? = null
      var local4: String? = null
      val input = decoder.beginStructure(descriptor)
      // This branch is taken only when the decoder guarantees all five elements in index order.
      if (input.decodeSequentially()) {
        local0 = input.decodeStringElement(descriptor, 0)
        local1 = input.decodeStringElement(descriptor, 1)
        local2 = input.decodeStringElement(descriptor, 2)
        local3 = input.decodeStringElement(descriptor, 3)
        local4 = input.decodeStringElement(descriptor, 4)
      } else {
        var loop = true
        while (loop) {
          // Tags may arrive in any order. A repeated tag overwrites the earlier value, and an
          // index outside 0 to 4 throws UnknownFieldException.
          val index = input.decodeElementIndex(descriptor)
          when (index) {
            CompositeDecoder.DECODE_DONE -> loop = false
            0 -> local0 = input.decodeStringElement(descriptor, 0)
            1 -> local1 = input.decodeStringElement(descriptor, 1)
            2 -> local2 = input.decodeStringElement(descriptor, 2)
            3 -> local3 = input.decodeStringElement(descriptor, 3)
            4 -> local4 = input.decodeStringElement(descriptor, 4)
            else -> throw UnknownFieldException(index)
          }
        }
      }
      input.endStructure(descriptor)
      // Fields missing from the input fall back to the constructor defaults.
      return Ocr(local0 ?: "", local1 ?: "", local2 ?: "", local3 ?: "", local4 ?: "")
    }

    override fun serialize(encoder: Encoder, value: Ocr) {
      val output = encoder.beginStructure(descriptor)
      Ocr.write(value, output, descriptor)
      output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      // The five serializers must keep descriptor index order.
      return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(),
          String.serializer())
    }
  }

  companion object {
    // Default values are skipped unless the format asks for them.
    fun write(self: Ocr, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // Because every default is "", a field set to "" is omitted when encoding and comes back as
      // "" when decoding.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.ocrUrl != "")
        output.encodeStringElement(serialDesc, 0, self.ocrUrl)
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.ocrRes != "")
        output.encodeStringElement(serialDesc, 1, self.ocrRes)
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.ocrQty != "")
        output.encodeStringElement(serialDesc, 2, self.ocrQty)
      if (output.shouldEncodeElementDefault(serialDesc, 3) || self.ocrErr != "")
        output.encodeStringElement(serialDesc, 3, self.ocrErr)
      if (output.shouldEncodeElementDefault(serialDesc, 4) || self.ocrDisable != "")
        output.encodeStringElement(serialDesc, 4, self.ocrDisable)
    }

    fun serializer(): KSerializer<Ocr> = Ocr.Serializer
  }
}
