// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.b, its cipher helper), which is not served: makes the AES ciphers
// over a key in the Android key store that only a biometric authentication unlocks. Encryption makes a new
// key; decryption uses the one kept.
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

public final class b {
    private static final String KEY_STORE = "AndroidKeyStore";

    private final a mode;

    public b(Context context, a mode) {
        this.mode = mode;
    }

    /** A cipher for encryption under a new key. */
    public Cipher b() throws Exception {
        Cipher cipher = Cipher.getInstance(transformation());
        cipher.init(Cipher.ENCRYPT_MODE, newKey());
        return cipher;
    }

    /** A cipher for decryption with the kept key and the given initialization vector. */
    public Cipher i(byte[] iv) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(alias(), null);
        if (key == null) throw new GeneralSecurityException("No key to decrypt with");
        Cipher cipher = Cipher.getInstance(transformation());
        cipher.init(Cipher.DECRYPT_MODE, key, mode == a.GCM_NO_PADDING ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
        return cipher;
    }

    /** The error to report for a failed encryption or decryption: the exception itself. */
    public Throwable d(Exception e) {
        return e;
    }

    private String alias() {
        return "fingerprint_" + mode.name();
    }

    private String transformation() {
        return mode == a.GCM_NO_PADDING ? "AES/GCM/NoPadding" : "AES/CBC/PKCS7Padding";
    }

    private SecretKey newKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(alias(), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(mode == a.GCM_NO_PADDING ? KeyProperties.BLOCK_MODE_GCM : KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(mode == a.GCM_NO_PADDING ? KeyProperties.ENCRYPTION_PADDING_NONE : KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build());
        return generator.generateKey();
    }
}
