// Stand-in: Mojang's name for Minecraft's codec, the same class under both names.
package net.minecraft.network.codec

typealias StreamCodec<B, V> = net.minecraft.class_9139<B, V>
