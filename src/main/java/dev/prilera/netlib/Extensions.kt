/*
 * Registers a serialized payload type with a NeoForge PayloadRegistrar by turning its configured
 * channels into one registrar call. The number of channels picks the branch. One channel gives a
 * single-direction, single-phase registration. Two must be either both directions in one phase or
 * one direction across both phases. Four registers the common bidirectional form, and any other
 * count or pairing throws IllegalArgumentException naming the payload id.
 */
package dev.prilera.netlib

import dev.prilera.netlib.payload.api.PayloadChannel
import dev.prilera.netlib.payload.api.SerializedPayload
import dev.prilera.netlib.payload.api.SerializedPayloadConfiguration
import kotlinx.serialization.ExperimentalSerializationApi
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.neoforged.neoforge.network.handling.IPayloadHandler
import net.neoforged.neoforge.network.registration.PayloadRegistrar

/**
 * Callers must opt in to ExperimentalSerializationApi to use this function.
 */
@ExperimentalSerializationApi
fun <T : SerializedPayload<T>> PayloadRegistrar.netlibPayload(
    config: SerializedPayloadConfiguration<T>,
    handler: IPayloadHandler<T>
): PayloadRegistrar {
    // For example, channels of ServerboundPlay and ClientboundPlay have size 2 and end in
    // playBidirectional.
    when (config.channels.size) {
        1 -> {
            when (config.channels.first()) {
                // Configuration-phase and common registrations take a codec over plain
                // FriendlyByteBuf, so the codec is cast here without a generic check, while play
                // registrations take it as declared.
                PayloadChannel.ServerboundConfiguration -> configurationToServer(
                    config.payloadId,
                    config.payloadCodec as StreamCodec<in FriendlyByteBuf, T>,
                    handler
                )

                PayloadChannel.ServerboundPlay -> playToServer(
                    config.payloadId,
                    config.payloadCodec,
                    handler
                )

                PayloadChannel.ClientboundConfiguration -> configurationToClient(
                    config.payloadId,
                    config.payloadCodec as StreamCodec<in FriendlyByteBuf, T>,
                    handler
                )

                PayloadChannel.ClientboundPlay -> playToClient(
                    config.payloadId,
                    config.payloadCodec,
                    handler
                )
            }
        }

        2 -> when {
            // With two distinct channels at most one of these pairings can match, so their order
            // does not change the result.
            config.channels.contains(PayloadChannel.ServerboundConfiguration)
                    && config.channels.contains(PayloadChannel.ClientboundConfiguration) ->
                configurationBidirectional(config.payloadId, config.payloadCodec as StreamCodec<in FriendlyByteBuf, T>, handler)

            config.channels.contains(PayloadChannel.ServerboundPlay)
                    && config.channels.contains(PayloadChannel.ClientboundPlay) ->
                playBidirectional(config.payloadId, config.payloadCodec, handler)

            // A mixed pair such as ServerboundPlay with ClientboundConfiguration matches none of
            // these and reaches the throwing branch.
            config.channels.contains(PayloadChannel.ServerboundPlay)
                    && config.channels.contains(PayloadChannel.ServerboundConfiguration) ->
                commonToServer(config.payloadId, config.payloadCodec as StreamCodec<in FriendlyByteBuf, T>, handler)

            config.channels.contains(PayloadChannel.ClientboundPlay)
                    && config.channels.contains(PayloadChannel.ClientboundConfiguration) ->
                commonToClient(config.payloadId, config.payloadCodec as StreamCodec<in FriendlyByteBuf, T>, handler)

            else -> throw IllegalArgumentException("Payload channels for ${config.payloadId.id()} incompatible with NeoForge networking.")
        }

        // All four channels: both directions in both the configuration and play phases.
        4 -> commonBidirectional(config.payloadId, config.payloadCodec as StreamCodec<in FriendlyByteBuf, T>, handler)
        else -> throw IllegalArgumentException("Payload channels for ${config.payloadId.id()} incompatible with NeoForge networking.")
    }
    // The same registrar is returned so registrations can be chained.
    return this
}
