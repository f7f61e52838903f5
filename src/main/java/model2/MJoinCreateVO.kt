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
data class MJoinCreateVO(
  val result: String = "",
  val message: String = "",
  val error: String? = null
) {
  @OptIn(InternalSerializationApi::class)
  object Serializer : GeneratedSerializer<MJoinCreateVO> {
    /**
     * Formats that record type names match on this serial name, not the Kotlin package. Indices 0
     * to 2 follow constructor order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.skt.logii.data.network.retrofit.model.MJoinCreateVO", this, 3).also {
      // Marking every element optional lets a response that omits result, message or error still
      // decode.
      it.addElement("result", true)
      it.addElement("message", true)
      it.addElement("error", true)
    }

    override fun deserialize(decoder: Decoder): MJoinCreateVO {
      var local0: String? = null
      var local1: String? = null
      var local2: String? = null
      val input = decoder.beginStructure(descriptor)
      // This branch is taken only when the decoder guarantees all three elements in order, so no
      // index lookup is needed.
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
            // A key that appears twice keeps its last value, and an explicit null leaves error as
            // null.
            2 -> local2 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
            else -> throw UnknownFieldException(index)
          }
        }
      }
      input.endStructure(descriptor)
      // Fields missing from the input fall back to the constructor defaults.
      return MJoinCreateVO(local0 ?: "", local1 ?: "", local2)
    }

    override fun serialize(encoder: Encoder, value: MJoinCreateVO) {
      val output = encoder.beginStructure(descriptor)
      MJoinCreateVO.write(value, output, descriptor)
      output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      // These serializers line up with indices 0 to 2. Reordering them without the descriptor
      // would mismatch types.
      return arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)
    }
  }

  companion object {
    // Default values are skipped unless the format asks for them.
    fun write(self: MJoinCreateVO, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.result != "")
        output.encodeStringElement(serialDesc, 0, self.result)
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.message != "")
        output.encodeStringElement(serialDesc, 1, self.message)
      // A null error matches the default and is omitted unless the format encodes defaults.
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.error != null)
        output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.error)
    }

    fun serializer(): KSerializer<MJoinCreateVO> = MJoinCreateVO.Serializer
  }
}
