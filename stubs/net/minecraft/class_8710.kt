// Stand-in for Minecraft's custom payload and its payload type.
package net.minecraft

interface class_8710 {
    /**
     * A plain class, so it compares by identity, unlike Minecraft's payload type, a record equal
     * by its id.
     */
    class class_9154<T : class_8710>(private val id: class_2960) {
        fun id() = id
    }

    companion object {
        fun <B, V> method_56484(encoder: class_9143<B, V>, decoder: class_9141<B, V>): class_9139<B, V> =
            object : class_9139<B, V> {
                override fun decode(buf: B) = decoder.decode(buf)
                override fun encode(buf: B, value: V) = encoder.encode(value, buf)
            }
    }
}
