/*
 * Encrypts strings with AES-GCM and decrypts them back: encrypt puts a fresh 12-byte IV before the
 * cipher text and tag, and decrypt splits that same layout, so both sides need the same key.
 */
package uiutil

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM with the app's one fixed key, which guards the copy of the master password kept in the
 * preferences and in AppDatabase.passwordKey. The random IV travels in front of the cipher text.
 */
object CryptoUtils {
    /**
     * SHA-256 of a fixed string gives 32 bytes, so this is an AES-256 key that is the same on
     * every run.
     */
    @JvmField
    val SECRET_KEY: SecretKey =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest("com.selmedor.benny".toByteArray()), "AES")

    private const val IV_SIZE = 12

    @JvmStatic
    fun encrypt(plain: String, key: SecretKey): ByteArray {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // The output is 12 IV bytes, then the plain bytes, then a 16-byte tag, e.g. 33 bytes for
        // "hello".
        return iv + cipher.doFinal(plain.toByteArray())
    }

    @JvmStatic
    fun decrypt(data: ByteArray, key: SecretKey): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // A changed byte or another key fails the tag check, and doFinal throws
        // AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, IV_SIZE))
        return String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE))
    }

    /** The stored form of a password, as AppDatabase decrypts it: the same as encrypt. */
    @JvmStatic
    fun deriveKey(password: String, key: SecretKey) = encrypt(password, key)
}
