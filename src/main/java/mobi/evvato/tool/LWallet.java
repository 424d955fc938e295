package mobi.evvato.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The messenger's wallet: a random seed kept on the device, from which the root key pair is
 * derived (HMAC-SHA512 master key on secp256k1). The seed travels only encrypted with the user's
 * password.
 */
public class LWallet {

    private static final String PREFS = "evvato_wallet";
    private static final String KEY_SEED = "seed";
    private static final int SEED_BYTES = 32;
    private static final int SALT_BYTES = 16;
    private static final int IV_BYTES = 12;
    private static final int PBKDF2_ROUNDS = 10000;

    // secp256k1
    private static final BigInteger P = new BigInteger(
            "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFC2F", 16);
    private static final BigInteger N = new BigInteger(
            "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141", 16);
    private static final BigInteger GX = new BigInteger(
            "79BE667EF9DCBBAC55A06295CE870B07029BFCDB2DCE28D959F2815B16F81798", 16);
    private static final BigInteger GY = new BigInteger(
            "483ADA7726A3C4655DA4FBFC0E1108A8FD17B448A68554199C47D08FFB10D4B8", 16);

    private static LWallet instance;

    private final SharedPreferences prefs;
    private byte[] seed;

    private LWallet(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_SEED, null);
        if (stored == null) {
            seed = new byte[SEED_BYTES];
            new SecureRandom().nextBytes(seed);
            storeSeed();
        } else {
            seed = Base64.decode(stored, Base64.NO_WRAP);
        }
    }

    /** The wallet of this device, created with a new seed on first use. */
    public static synchronized LWallet getInstance(Context context) {
        if (instance == null) {
            instance = new LWallet(context);
        }
        return instance;
    }

    /** The seed as text, as regenerate takes it back. */
    public String exportSeed() {
        return new BigInteger(1, seed).toString(16);
    }

    /** Replaces the wallet's seed by an exported one. */
    public void regenerate(String exportedSeed) {
        byte[] bytes = new BigInteger(exportedSeed.trim(), 16).toByteArray();
        byte[] fixed = new byte[SEED_BYTES];
        int len = Math.min(bytes.length, SEED_BYTES);
        System.arraycopy(bytes, bytes.length - len, fixed, SEED_BYTES - len, len);
        seed = fixed;
        storeSeed();
    }

    /** The compressed root public key, hex. */
    public String getMyRootPubKey() throws Exception {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec("Bitcoin seed".getBytes(StandardCharsets.US_ASCII), "HmacSHA512"));
        byte[] i = mac.doFinal(seed);
        BigInteger k = new BigInteger(1, Arrays.copyOfRange(i, 0, 32)).mod(N);
        BigInteger[] pub = multiply(GX, GY, k);
        String x = String.format("%064x", pub[0]);
        return (pub[1].testBit(0) ? "03" : "02") + x;
    }

    /** Encrypts the seed with the password: base64 of salt, iv and AES-GCM text. */
    public static String encryptPass(String seedText, String pass) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_BYTES];
        byte[] iv = new byte[IV_BYTES];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(pass, salt), new GCMParameterSpec(128, iv));
        byte[] text = cipher.doFinal(seedText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[SALT_BYTES + IV_BYTES + text.length];
        System.arraycopy(salt, 0, out, 0, SALT_BYTES);
        System.arraycopy(iv, 0, out, SALT_BYTES, IV_BYTES);
        System.arraycopy(text, 0, out, SALT_BYTES + IV_BYTES, text.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** The seed text that encryptPass encrypted; throws when the password is wrong. */
    public static String decryptPass(String encrypted, String pass) throws Exception {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        byte[] salt = Arrays.copyOfRange(in, 0, SALT_BYTES);
        byte[] iv = Arrays.copyOfRange(in, SALT_BYTES, SALT_BYTES + IV_BYTES);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(pass, salt), new GCMParameterSpec(128, iv));
        byte[] text = cipher.doFinal(in, SALT_BYTES + IV_BYTES, in.length - SALT_BYTES - IV_BYTES);
        return new String(text, StandardCharsets.UTF_8);
    }

    private void storeSeed() {
        prefs.edit().putString(KEY_SEED, Base64.encodeToString(seed, Base64.NO_WRAP)).apply();
    }

    private static SecretKeySpec key(String pass, byte[] salt) throws Exception {
        KeySpec spec = new PBEKeySpec(pass.toCharArray(), salt, PBKDF2_ROUNDS, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    /** k times the point (x, y), by double and add in affine coordinates. */
    private static BigInteger[] multiply(BigInteger x, BigInteger y, BigInteger k) {
        BigInteger[] result = null;
        BigInteger[] addend = { x, y };
        for (int bit = 0; bit < k.bitLength(); bit++) {
            if (k.testBit(bit)) {
                result = add(result, addend);
            }
            addend = add(addend, addend);
        }
        return result;
    }

    private static BigInteger[] add(BigInteger[] a, BigInteger[] b) {
        if (a == null) {
            return b;
        }
        BigInteger lambda;
        if (a[0].equals(b[0])) {
            if (!a[1].equals(b[1]) || a[1].signum() == 0) {
                return null;
            }
            lambda = a[0].pow(2).multiply(BigInteger.valueOf(3))
                    .multiply(a[1].shiftLeft(1).modInverse(P)).mod(P);
        } else {
            lambda = b[1].subtract(a[1]).multiply(b[0].subtract(a[0]).modInverse(P)).mod(P);
        }
        BigInteger x = lambda.pow(2).subtract(a[0]).subtract(b[0]).mod(P);
        BigInteger y = lambda.multiply(a[0].subtract(x)).subtract(a[1]).mod(P);
        return new BigInteger[] { x, y };
    }
}
