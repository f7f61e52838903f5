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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable
data class LogiiQaVO(
  val result: String = "",
  val msg: String = "",
  val error: String? = null
) {
  @OptIn(InternalSerializationApi::class)
  object Serializer : GeneratedSerializer<LogiiQaVO> {
    /**
     * The serial name differs from this class's package, and formats that record type names match
     * on that string. Element indices 0 to 2 must stay in constructor order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.skt.logii.data.network.retrofit.model.LogiiQaVO", this, 3).also {
      // The true flag marks each element optional, so input without the key still decodes.
      it.addElement("result", true)
      it.addElement("msg", true)
      it.addElement("error", true)
    }

    override fun deserialize(decoder: Decoder): LogiiQaVO {
      var local0: String? = null
      var local1: String? = null
      var local2: String? = null
      val input = decoder.beginStructure(descriptor)
      // This branch runs only when the format promises every element in descriptor order, so each
      // index is read once with no lookup.
      if (input.decodeSequentially()) {
        local0 = input.decodeStringElement(descriptor, 0)
        local1 = input.decodeStringElement(descriptor, 1)
        local2 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
      } else {
        var loop = true
        while (loop) {
          val index = input.decodeElementIndex(descriptor)
          when (index) {
            CompositeDecoder.DECODE_DONE -> loop = false
            0 -> local0 = input.decodeStringElement(descriptor, 0)
            1 -> local1 = input.decodeStringElement(descriptor, 1)
            // Passing the earlier value lets a repeated key replace it. An explicit null stays
            // null.
            2 -> local2 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
            else -> throw UnknownFieldException(index)
          }
        }
      }
      input.endStructure(descriptor)
      // Fields missing from the input fall back to the constructor defaults.
      return LogiiQaVO(local0 ?: "", local1 ?: "", local2)
    }

    override fun serialize(encoder: Encoder, value: LogiiQaVO) {
      val output = encoder.beginStructure(descriptor)
      LogiiQaVO.write(value, output, descriptor)
      output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      // The order matches indices 0, 1 and 2, and only the third serializer accepts null.
      return arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)
    }
  }

  companion object {
    // Default values are skipped unless the format asks for them.
    fun write(self: LogiiQaVO, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // An empty result is left out, and decoding restores the same "" default, so the round trip
      // keeps the value.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.result != "")
        output.encodeStringElement(serialDesc, 0, self.result)
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.msg != "")
        output.encodeStringElement(serialDesc, 1, self.msg)
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.error != null)
        output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.error)
    }

    fun serializer(): KSerializer<LogiiQaVO> = LogiiQaVO.Serializer
  }
}
