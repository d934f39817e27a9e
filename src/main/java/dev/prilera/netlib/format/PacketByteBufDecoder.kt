package dev.prilera.netlib.format

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer
import net.minecraft.class_2540

/**
 * Builds a new decoder over this buffer on every call, so no decoder state carries over between
 * values.
 */
@ExperimentalSerializationApi
fun <T> class_2540.decodeFrom(deserializer: DeserializationStrategy<T>): T {
    val decoder = PacketByteBufDecoder(this)
    return decoder.decodeSerializableValue(deserializer)
}

/**
 * Looks up the serializer from the reified type, so T must be serializable or the lookup throws.
 */
@ExperimentalSerializationApi
inline fun <reified T> class_2540.decodeFrom(): T = decodeFrom(serializer<T>())
