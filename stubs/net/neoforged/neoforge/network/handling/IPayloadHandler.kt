// Stand-in for NeoForge's payload handler.
package net.neoforged.neoforge.network.handling

fun interface IPayloadHandler<T> {
    fun handle(payload: T)
}
