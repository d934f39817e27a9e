/*
 * Checks netlib's buffer format and its registrar helper. roundTrip writes a value into a packet
 * buffer with encodeTo, reads it back with decodeFrom and requires that nothing is left over.
 * Everything spans each primitive, an enum, a null, a list, a map and nesting, while Note adds the
 * contextual UUID and identifier. The registrar tests check which phase and flow keys
 * netlibPayload stores for each channel set, and which sets it rejects.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package dev.prilera.netlib

import dev.prilera.netlib.format.decodeFrom
import dev.prilera.netlib.format.encodeTo
import dev.prilera.netlib.payload.api.*
import dev.prilera.netlib.payload.api.PayloadChannel.*
import java.util.UUID
import kotlinx.serialization.*
import net.minecraft.*
import net.neoforged.neoforge.network.handling.IPayloadHandler
import net.neoforged.neoforge.network.registration.PayloadRegistrar
import net.neoforged.neoforge.network.registration.PayloadRegistrar.Flow.*
import net.neoforged.neoforge.network.registration.PayloadRegistrar.Phase.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

@Serializable
data class Inner(val name: String?)

@Serializable
data class Everything(
    val flag: Boolean, val byte: Byte, val short: Short, val int: Int, val long: Long, val float: Float,
    val double: Double, val char: Char, val text: String, val channel: PayloadChannel, val missing: Int?,
    val list: List<Int>, val map: Map<String, Inner>, val inner: Inner
)

@Serializable
data class Note(val text: String, @Contextual val uuid: UUID, @Contextual val id: class_2960) : SerializedPayload<Note>() {
    override fun codec() = CODEC

    companion object {
        val TYPE = class_8710.class_9154<Note>(class_2960("test", "note"))
        val CODEC = createCodec<Note>()
    }
}

class NetlibTest {
    /**
     * The slash in the path checks that the path survives the namespace:path text form, which
     * splits only at the first colon.
     */
    private val note = Note("hello", UUID.randomUUID(), class_2960("a", "b/c"))

    /**
     * Wraps Note's type and codec around any channel set, so the registrar tests vary only the
     * channels.
     */
    private fun config(set: Set<PayloadChannel>) = object : SerializedPayloadConfiguration<Note> {
        override val payloadId = Note.TYPE
        override val payloadCodec = Note.CODEC
        override val channels = set
    }

    private inline fun <reified T> roundTrip(value: T) {
        val buf = class_2540()
        buf.encodeTo(value)
        assertEquals(value, buf.decodeFrom<T>())
        // Zero readable bytes means the decoder consumed exactly what the encoder wrote, no more
        // and no less.
        assertEquals(0, buf.readableBytes())
    }

    @Test
    fun `every kind round-trips`() = roundTrip(
        Everything(
            true, -7, 300, -70000, Long.MIN_VALUE, 1.5f, -2.25, 'ß', "Grüße, 世界 🌍", ClientboundPlay, null,
            listOf(1, 2), mapOf("a" to Inner("x"), "b" to Inner(null)), Inner("in")
        )
    )

    @Test
    fun `contextual UUID and identifier round-trip`() = roundTrip(note)

    @Test
    fun `payload codec round-trips through a registry buffer`() {
        val buf = class_9129()
        // Uses the codec from createCodec rather than encodeTo, over the registry buffer that play
        // codecs take.
        Note.CODEC.encode(buf, note)
        assertEquals(note, Note.CODEC.decode(buf))
    }

    @Test
    fun `registrar holds the payload for exactly the configured channels`() {
        // Each channel set maps to the phase and flow pairs it must register; serverbound
        // configuration plus serverbound play gives one TO_SERVER entry per phase.
        val cases = mapOf(
            setOf(ClientboundPlay) to setOf(PLAY to TO_CLIENT),
            setOf(ServerboundPlay, ClientboundPlay) to setOf(PLAY to TO_SERVER, PLAY to TO_CLIENT),
            setOf(ServerboundConfiguration, ServerboundPlay) to setOf(CONFIGURATION to TO_SERVER, PLAY to TO_SERVER),
            PayloadChannel.entries.toSet() to setOf(CONFIGURATION to TO_SERVER, CONFIGURATION to TO_CLIENT, PLAY to TO_SERVER, PLAY to TO_CLIENT)
        )
        for ((channels, expected) in cases) {
            val registrar = PayloadRegistrar()
            val handler = IPayloadHandler<Note> {}
            // netlibPayload must hand back the same registrar, so calls can chain.
            assertSame(registrar, registrar.netlibPayload(config(channels), handler))
            // The keys must equal the expected set exactly, so an extra or a missing direction
            // fails.
            assertEquals(expected.map { Triple(Note.TYPE.id(), it.first, it.second) }.toSet(), registrar.registered.keys)
            registrar.registered.values.forEach { assertSame(handler, it.handler) }
        }
    }

    @Test
    fun `registrar rejects no channel, three channels and a mixed pair`() {
        // Rejected sets: empty, three channels, and serverbound play with clientbound
        // configuration, which differ in both phase and flow.
        for (channels in listOf(emptySet(), setOf(ServerboundConfiguration, ServerboundPlay, ClientboundPlay), setOf(ServerboundPlay, ClientboundConfiguration))) {
            val error = assertThrows<IllegalArgumentException> { PayloadRegistrar().netlibPayload(config(channels)) {} }
            // The error message must name the payload id test:note, and the channel set labels any
            // failure.
            assertTrue("test:note" in error.message!!, "$channels")
        }
    }
}
