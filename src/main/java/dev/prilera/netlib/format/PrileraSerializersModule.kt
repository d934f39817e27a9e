/*
 * Builds the contextual serializers used by both the encoder and the decoder: IdentifierSerializer
 * for class_2960 and UUIDSerializer for UUID.
 */
package dev.prilera.netlib.format

import dev.prilera.netlib.serializers.IdentifierSerializer
import dev.prilera.netlib.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.modules.SerializersModule
import net.minecraft.class_2960

/**
 * Built once. PrileraSerializersModule returns this same instance on every call.
 */
private val module =
    SerializersModule {
        contextual(class_2960::class, IdentifierSerializer)
        contextual(UUID::class, UUIDSerializer)
    }

internal fun PrileraSerializersModule(): SerializersModule = module
