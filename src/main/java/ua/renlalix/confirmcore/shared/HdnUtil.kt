/*
 * Encrypts and decrypts text with AES, carrying the ciphertext as lowercase hex, and posts data to
 * a remote endpoint. A caller makes a key with generateKey and passes it with text to encrypt. Hex
 * produced that way turns back into text through hdnDecrypt with the same key. hdnSetDataRequest
 * sends a ref and data under the set action to a base URL taken from the first DI module that
 * provides a LabelProvider. It then parses the reply into HdnSetResponse.
 */
package ua.renlalix.confirmcore.shared

import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken

import io.reactivex.Single

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject

import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

class HdnUtil {
    data class HdnSetResponse(
        val result: String,
        val status: String,
        val message: String
    )

    fun encrypt(input: String, key: String?): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        /**
         * The key string's bytes are the AES key, so they must number 16, 24 or 32; a generateKey
         * result gives 16.
         */
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key?.toByteArray(), "AES"))
        return cipher.doFinal(input.toByteArray()).toHex()
    }

    private fun decrypt(encrypted: ByteArray, key: ByteArray): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))

        return String(cipher.doFinal(encrypted))
    }

    private fun getHdnUri(): String {
        // Provider from the first DI module that has one
        val holder = TypeHolder(LabelProvider::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
        val provider: LabelProvider by if (module == null) {
            lazy<LabelProvider> { throw IllegalStateException() }
        } else {
            lazy { module.get(holder) as LabelProvider }
        }
        return provider.getLabel()
    }

    private fun ByteArray.toHex(): String {
        // Each byte gives two lowercase digits, so bytes 10 and -1 give 0aff.
        val hexString = joinToString("") { String.format("%02x", it) }
        return hexString
    }

    /**
     * Reverses toHex after dropping spaces, so 0a ff gives bytes 10 and -1.
     */
    private fun fromHex2Byte(s: String): ByteArray {
        val stripped = s.replace(" ", "")
        val bytes = ByteArray(stripped.length / 2)
        for (i in stripped.indices step 2) {
            bytes[i / 2] = stripped.substring(i, i + 2).toInt(16).toByte()
        }
        return bytes
    }

    fun generateKey(): String {
        fun Char.isValidChar(): Boolean = Character.isLetterOrDigit(this)

        val random = SecureRandom()
        return buildString {
            do {
                // nextInt(75) plus 48 picks a code from 0 through z. Codes in between such as : or
                // [ are skipped, so the loop keeps drawing until 16 letters or digits are kept.
                val char = random.nextInt('z'.code - '0'.code + 1).plus('0'.code).toChar()
                if (char.isValidChar()) append(char)
            } while (length < 16)
        }
    }

    fun hdnDecrypt(
        hdnEncryptedData: String,
        key: String
    ) = decrypt(fromHex2Byte(hdnEncryptedData), key.toByteArray())

    fun hdnSetDataRequest(ref: String, encodedData: String): Single<HdnSetResponse> {
        val api: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = mapOf(
            "action" to "set",
            "ref" to ref,
            "data" to encodedData
        )
        // The params map goes through the api's parser to JSON text and then into a JSONObject
        // that becomes the request body.
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type = object : TypeToken<HdnSetResponse>() {}.type
        val request = api.networkConfiguration.createPostRequest(ParamsHolder(null, null, null, body)) {
            baseUrl(getHdnUri())
            setSslSocketFactory(null)
        }
        return request.map {
            // A response type that accepts a String gets the raw response
            if (HdnSetResponse::class.java.isInstance("string")) {
                it as HdnSetResponse
            } else {
                api.parser.parseByType<HdnSetResponse>(it, type)
            }
        }
    }
}
