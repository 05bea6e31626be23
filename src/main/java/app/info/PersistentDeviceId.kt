/*
 * Supplies a device id that stays the same across launches by keeping it in dev_id.dat under the
 * given storage directory. At construction, the stored id is used if it can be read. Otherwise a
 * new id is built from ANDROID_ID, or from a dash-free random UUID when that is null, and written
 * to the file.
 */
package app.info

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

@SuppressLint("HardwareIds")
class PersistentDeviceId(
    private val context: Context,
    storage: File,
) : DeviceIdSource {

    private val idFile = File(storage, "dev_id.dat")
    override val deviceId: String = readStoredDeviceId() ?: buildNewDeviceId().also { storeDeviceId(it) }

    private fun buildNewDeviceId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        ?: UUID.randomUUID().toString().filter { it != '-' }

    /**
     * A missing or unreadable file ends up here as null, which makes the constructor build and
     * store a new id.
     */
    private fun readStoredDeviceId() = try {
        DataInputStream(FileInputStream(idFile)).use { it.readUTF() }
    } catch (error: Throwable) {
        println("[DeviceId] Error while loading storage: $error")
        null
    }

    private fun storeDeviceId(deviceId: String) {
        DataOutputStream(FileOutputStream(idFile)).use { it.writeUTF(deviceId) }
    }
}
