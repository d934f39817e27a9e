package dev.prilera.netlib.payload.api

/**
 * Tells which direction and connection phase a payload may travel in. A payload can allow several.
 */
enum class PayloadChannel {
    /**
     * Indicates that this payload is sent to the server during the configuration phase.
     * */
    ServerboundConfiguration,

    /**
     * Indicates that this payload is sent to the server while the player is in play mode.
     * */
    ServerboundPlay,

    /**
     * Indicates that this payload is sent to the client during the configuration phase.
     * */
    ClientboundConfiguration,

    /**
     * Indicates that this payload is sent to the client while the player is in play mode.
     * */
    ClientboundPlay
}
