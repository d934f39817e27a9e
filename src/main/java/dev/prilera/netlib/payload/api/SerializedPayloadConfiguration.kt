/*
 * Lists what a payload setup declares: its id, its codec for class_9129 buffers, and the
 * PayloadChannel directions and phases it is sent on.
 */
package dev.prilera.netlib.payload.api

import kotlinx.serialization.ExperimentalSerializationApi
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

@ExperimentalSerializationApi
interface SerializedPayloadConfiguration<T : SerializedPayload<T>> {
    val payloadId: class_8710.class_9154<T>
    val payloadCodec: class_9139<class_9129, T>
    /**
     * A set, so each channel counts once; it may name several directions or phases.
     */
    val channels: Set<PayloadChannel>
}
