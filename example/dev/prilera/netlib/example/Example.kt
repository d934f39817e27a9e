/*
 * Defines a serializable chat payload for both play directions and registers it with a printing
 * handler through netlibPayload. It then plays the host's part by hand: each argument, or two
 * defaults when none are given, is encoded into a registry buffer. The codec stored under the
 * server-bound play key decodes it, and the stored handler receives the result.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package dev.prilera.netlib.example

import dev.prilera.netlib.netlibPayload
import dev.prilera.netlib.payload.api.PayloadChannel
import dev.prilera.netlib.payload.api.SerializedPayload
import dev.prilera.netlib.payload.api.SerializedPayloadConfiguration
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.neoforged.neoforge.network.registration.PayloadRegistrar

@Serializable
data class ChatMessage(
    val text: String,
    @Contextual val sender: UUID,
    @Contextual val channel: class_2960,
    val tags: List<String>
) : SerializedPayload<ChatMessage>() {
    override fun codec() = payloadCodec

    companion object : SerializedPayloadConfiguration<ChatMessage> {
        override val payloadId = class_8710.class_9154<ChatMessage>(class_2960("example", "chat"))
        override val payloadCodec = createCodec<ChatMessage>()
        override val channels = setOf(PayloadChannel.ServerboundPlay, PayloadChannel.ClientboundPlay)
    }
}

fun main(args: Array<String>) {
    val registrar = PayloadRegistrar().netlibPayload(ChatMessage) { println("Received $it") }
    // The host's part: each message goes through a registry buffer to what the registrar stored.
    val key = Triple(ChatMessage.payloadId.id(), PayloadRegistrar.Phase.PLAY, PayloadRegistrar.Flow.TO_SERVER)
    // The map holds Registered<*>, so the cast restores the payload type; getValue throws if
    // netlibPayload stored nothing under this key.
    val stored = registrar.registered.getValue(key) as PayloadRegistrar.Registered<ChatMessage>
    val sender = UUID.randomUUID()
    for (text in args.ifEmpty { arrayOf("Hello", "Goodbye") }) {
        val buf = class_9129()
        // Encodes with the payload's own codec but decodes with the codec the registrar stored, as
        // a host would.
        ChatMessage.payloadCodec.encode(buf, ChatMessage(text, sender, class_2960("example", "global"), listOf("chat")))
        stored.handler.handle(stored.codec.decode(buf))
    }
}
