/*
 * Reads kotlinx.serialization values back from a class_2540 buffer in the layout
 * PacketByteBufEncoder writes: primitives in order, an int length before strings and collections,
 * a boolean before nullable values, and an int index for enums. decodeFrom wraps the buffer in a
 * decoder and hands it the deserializer. Nested structures get fresh decoders over the same
 * buffer, so they share its read position. No field names are read, so both sides must use the
 * same serializer.
 */
package dev.prilera.netlib.format

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.serializer
import net.minecraft.class_2540

@ExperimentalSerializationApi
fun <T> class_2540.decodeFrom(deserializer: DeserializationStrategy<T>): T {
    return PacketByteBufDecoder(this).decodeSerializableValue(deserializer)
}

@ExperimentalSerializationApi
inline fun <reified T> class_2540.decodeFrom(): T = decodeFrom(serializer<T>())

/**
 * Each structure gets a decoder of its own, so its element count starts anew.
 */
@ExperimentalSerializationApi
class PacketByteBufDecoder(private val buf: class_2540) : AbstractDecoder() {
    // Counts the elements already handed out by decodeElementIndex for this one structure.
    private var elementIndex = 0

    override val serializersModule = PrileraSerializersModule()

    override fun decodeBoolean() = buf.readBoolean()
    override fun decodeByte() = buf.readByte()
    override fun decodeShort() = buf.readShort()
    override fun decodeInt() = buf.readInt()
    override fun decodeLong() = buf.readLong()
    override fun decodeFloat() = buf.readFloat()
    override fun decodeDouble() = buf.readDouble()
    override fun decodeChar() = buf.readChar()
    // An int byte count comes first, then that many UTF-8 bytes, matching encodeString.
    override fun decodeString() = buf.readCharSequence(buf.readInt(), Charsets.UTF_8).toString()
    // Returns the enum index written by encodeEnum, not a name.
    override fun decodeEnum(enumDescriptor: SerialDescriptor) = buf.readInt()
    override fun decodeNotNullMark() = buf.readBoolean()
    // Returning true lets generated serializers read every element in declaration order without
    // asking for indexes.
    override fun decodeSequentially() = true
    override fun decodeCollectionSize(descriptor: SerialDescriptor) = buf.readInt()

    // Serves only callers that ask for indexes anyway: for a three-element class it yields 0, 1
    // and 2, then DECODE_DONE.
    override fun decodeElementIndex(descriptor: SerialDescriptor) =
        if (elementIndex == descriptor.elementsCount) CompositeDecoder.DECODE_DONE else elementIndex++

    override fun beginStructure(descriptor: SerialDescriptor) = PacketByteBufDecoder(buf)
}
