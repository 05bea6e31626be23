package app.info

/**
 * Where the id the app sends as X-Device-ID comes from.
 */
interface DeviceIdSource {
    /**
     * Sent as the X-Device-ID header value exactly as returned.
     */
    val deviceId: String
}
