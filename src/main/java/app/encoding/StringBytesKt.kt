/*
 * Converts between strings and byte arrays using UTF-8.
 */
package app.encoding

fun String.toUtf8Bytes(): ByteArray = this.toByteArray(Charsets.UTF_8)

fun ByteArray.fromUtf8Bytes(): String = String(this, Charsets.UTF_8)
