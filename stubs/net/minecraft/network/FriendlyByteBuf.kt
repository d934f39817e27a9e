// Stand-in: Mojang's name for Minecraft's packet buffer, the same class under both names.
package net.minecraft.network

typealias FriendlyByteBuf = net.minecraft.class_2540
