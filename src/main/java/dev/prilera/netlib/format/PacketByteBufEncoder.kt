/*
 * Writes values into a class_2540 buffer with no field names or tags, in the order the serializer
 * visits them. encodeTo wraps the buffer and runs the serializer. Nested structures keep using
 * this same encoder, since AbstractEncoder's beginStructure returns it, and beginCollection adds
 * only a size. PacketByteBufDecoder reads the bytes back only when it is given the same
 * serializer.
 */
package dev.prilera.netlib.format

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.serializer
import net.minecraft.class_2540

@ExperimentalSerializationApi
fun <T> class_2540.encodeTo(
    serializer: SerializationStrategy<T>,
    value: T
) {
    PacketByteBufEncoder(this).encodeSerializableValue(serializer, value)
}

@ExperimentalSerializationApi
inline fun <reified T> class_2540.encodeTo(value: T) = encodeTo(serializer<T>(), value)

/**
 * Strings, collections and maps are preceded by their size, nullable values by a presence mark.
 */
@ExperimentalSerializationApi
class PacketByteBufEncoder(private val buf: class_2540) : AbstractEncoder() {
    override val serializersModule = PrileraSerializersModule()

    override fun encodeBoolean(value: Boolean) { buf.writeBoolean(value) }
    override fun encodeByte(value: Byte) { buf.writeByte(value.toInt()) }
    override fun encodeShort(value: Short) { buf.writeShort(value.toInt()) }
    override fun encodeInt(value: Int) { buf.writeInt(value) }
    override fun encodeLong(value: Long) { buf.writeLong(value) }
    override fun encodeFloat(value: Float) { buf.writeFloat(value) }
    override fun encodeDouble(value: Double) { buf.writeDouble(value) }
    // The char goes out as its UTF-16 code, which decodeChar reads back with readChar.
    override fun encodeChar(value: Char) { buf.writeChar(value.code) }
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) { buf.writeInt(index) }
    // A null becomes a single false with nothing after it; a non-null value becomes true, then the
    // value.
    override fun encodeNull() { buf.writeBoolean(false) }
    override fun encodeNotNullMark() { buf.writeBoolean(true) }
    // The size is the UTF-8 byte count, not the char count: "é" writes 2 and then two bytes.
    override fun encodeString(value: String) { value.encodeToByteArray().let { buf.writeInt(it.size).writeBytes(it) } }

    // apply returns this encoder, so the elements follow the int size in the same buffer.
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int) = apply { buf.writeInt(collectionSize) }
}
