// Stand-ins for Minecraft's packet buffer, a growable netty heap buffer, and its registry buffer.
package net.minecraft

import io.netty.buffer.UnpooledByteBufAllocator
import io.netty.buffer.UnpooledHeapByteBuf

open class class_2540 : UnpooledHeapByteBuf(UnpooledByteBufAllocator.DEFAULT, 256, Int.MAX_VALUE)

class class_9129 : class_2540()
