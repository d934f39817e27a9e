/*
 * Carries an identifier through any kotlinx format as one primitive string, its namespace:path
 * text from toString.
 */
package dev.prilera.netlib.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_2960

/**
 * Writes an identifier as its namespace:path text.
 */
object IdentifierSerializer : KSerializer<class_2960> {
    override val descriptor = PrimitiveSerialDescriptor("dev.prilera.netlib.Identifier", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: class_2960) = encoder.encodeString(value.toString())

    /**
     * Reverses serialize: the stub's text constructor splits "a:b/c" at the first colon into
     * namespace "a" and path "b/c".
     */
    override fun deserialize(decoder: Decoder) = class_2960(decoder.decodeString())
}
