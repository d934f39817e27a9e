/*
 * Base for payloads whose bytes come from their own kotlinx serializer. createCodec puts the
 * buffer's encodeTo and decodeFrom extensions into a class_9143 and a class_9141. It then passes
 * both to class_8710.method_56484, which gives a class_9139. Subclasses return that codec from
 * codec().
 */
package dev.prilera.netlib.payload.api

import dev.prilera.netlib.format.decodeFrom
import dev.prilera.netlib.format.encodeTo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139
import net.minecraft.class_9141
import net.minecraft.class_9143

@Serializable
@ExperimentalSerializationApi
abstract class SerializedPayload<T : SerializedPayload<T>> : class_8710 {
    abstract fun codec(): class_9139<class_9129, T>

    companion object {
        // T is reified, so serializer<T>() is resolved at the call site; if T has no serializer,
        // the lookup throws.
        inline fun <reified T : SerializedPayload<T>> createCodec(): class_9139<class_9129, T> =
            class_8710.method_56484(
                object : class_9143<class_9129, T> {
                    override fun encode(
                        value: T,
                        buf: class_9129
                    ) {
                        // A class_9129 is accepted by the class_2540 extensions, so the payload is
                        // written straight into that buffer.
                        buf.encodeTo(value)
                    }
                },
                object : class_9141<class_9129, T> {
                    override fun decode(buf: class_9129): T {
                        return buf.decodeFrom()
                    }
                }
            )
    }
}
