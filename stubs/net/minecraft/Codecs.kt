// Stand-ins for Minecraft's decoder, value-first encoder and codec.
package net.minecraft

interface class_9141<B, V> {
    fun decode(buf: B): V
}

interface class_9143<B, V> {
    fun encode(value: V, buf: B)
}

interface class_9139<B, V> : class_9141<B, V> {
    fun encode(buf: B, value: V)
}
