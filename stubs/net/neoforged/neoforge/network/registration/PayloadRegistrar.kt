// Stand-in for NeoForge's payload registrar: stores each payload's codec and handler under its id. As in NeoForge,
// the play calls take codecs over the registry buffer, the others codecs over any packet buffer.
package net.neoforged.neoforge.network.registration

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_8710.class_9154
import net.minecraft.class_9129
import net.minecraft.class_9139
import net.neoforged.neoforge.network.handling.IPayloadHandler

private typealias Codec<T> = class_9139<in class_2540, T>
private typealias PlayCodec<T> = class_9139<in class_9129, T>

/**
 * This stub is built with no arguments, unlike NeoForge's registrar, which takes a version string.
 */
class PayloadRegistrar {
    enum class Phase { CONFIGURATION, PLAY }
    enum class Flow { TO_SERVER, TO_CLIENT }

    class Registered<T>(val codec: PlayCodec<T>, val handler: IPayloadHandler<T>)

    val registered = mutableMapOf<Triple<class_2960, Phase, Flow>, Registered<*>>()

    private fun <T : class_8710> register(
        type: class_9154<T>, codec: PlayCodec<T>, handler: IPayloadHandler<T>, phases: List<Phase>, flows: List<Flow>
    ) = apply {
        /**
         * A repeated id, phase and flow silently replaces the earlier entry here, whereas NeoForge
         * rejects a duplicate payload registration.
         */
        for (phase in phases) for (flow in flows) registered[Triple(type.id(), phase, flow)] = Registered(codec, handler)
    }

    fun <T : class_8710> configurationToServer(type: class_9154<T>, codec: Codec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, listOf(Phase.CONFIGURATION), listOf(Flow.TO_SERVER))

    fun <T : class_8710> configurationToClient(type: class_9154<T>, codec: Codec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, listOf(Phase.CONFIGURATION), listOf(Flow.TO_CLIENT))

    fun <T : class_8710> configurationBidirectional(type: class_9154<T>, codec: Codec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, listOf(Phase.CONFIGURATION), Flow.entries)

    fun <T : class_8710> playToServer(type: class_9154<T>, codec: PlayCodec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, listOf(Phase.PLAY), listOf(Flow.TO_SERVER))

    fun <T : class_8710> playToClient(type: class_9154<T>, codec: PlayCodec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, listOf(Phase.PLAY), listOf(Flow.TO_CLIENT))

    fun <T : class_8710> playBidirectional(type: class_9154<T>, codec: PlayCodec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, listOf(Phase.PLAY), Flow.entries)

    fun <T : class_8710> commonToServer(type: class_9154<T>, codec: Codec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, Phase.entries, listOf(Flow.TO_SERVER))

    fun <T : class_8710> commonToClient(type: class_9154<T>, codec: Codec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, Phase.entries, listOf(Flow.TO_CLIENT))

    fun <T : class_8710> commonBidirectional(type: class_9154<T>, codec: Codec<T>, handler: IPayloadHandler<T>) =
        register(type, codec, handler, Phase.entries, Flow.entries)
}
