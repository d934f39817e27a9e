package dev.prilera.netlib.format

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer
import net.minecraft.class_2540

/**
 * Builds a new encoder on every call and writes the value's bytes into this buffer.
 */
@ExperimentalSerializationApi
fun <T> class_2540.encodeTo(
    serializer: SerializationStrategy<T>,
    value: T
) {
    val encoder = PacketByteBufEncoder(this)
    encoder.encodeSerializableValue(serializer, value)
}

/**
 * Uses the same reified lookup as decodeFrom, so both sides must name the same type.
 */
@ExperimentalSerializationApi
inline fun <reified T> class_2540.encodeTo(value: T) = encodeTo(serializer<T>(), value)
