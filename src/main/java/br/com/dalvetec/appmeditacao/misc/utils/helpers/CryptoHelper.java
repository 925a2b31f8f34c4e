/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding. The public method turns the key
 * string and the ciphertext into bytes, the private overload runs the cipher, and the resulting
 * plaintext bytes are read back as UTF-8.
 */
package br.com.dalvetec.appmeditacao.misc.utils.helpers;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class to decrypt
 */
public class CryptoHelper {

    /**
     * 16 bytes, the AES block size that CBC requires for an IV.
     */
    private static final byte[] IV_BYTES = {0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0,
            0, 0, 0, 0};
    private static final String STRING_ENCODING = "UTF-8";
    private static final int KEY_ARRAY_SIZE = 32;

    public static String decrypt(String key, String base64EncryptedString) throws Exception {
        byte[] keyArray = key.getBytes(STRING_ENCODING);
        /* decode the base64 string */
        byte[] encrypted = Base64.decode(base64EncryptedString.getBytes(STRING_ENCODING), Base64.DEFAULT);
        // Arrays.copyOf fixes the key at 32 bytes (an AES-256 key): a 20-byte key gets 12 zero
        // bytes appended, and a 40-byte key is cut to its first 32.
        byte[] decryptedArray = decrypt(Arrays.copyOf(keyArray, KEY_ARRAY_SIZE), encrypted);
        return new String(decryptedArray, STRING_ENCODING);
    }


    private static byte[] decrypt(byte[] keyArray, byte[] encrypted) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(IV_BYTES);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyArray, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);

        // doFinal strips the padding and throws if it is invalid, as can happen with a wrong key
        // or damaged data.
        return cipher.doFinal(encrypted);
    }

}
