/*
 * Encrypts a string as UTF-8 with AES under a fixed 16-byte key, puts a fresh random 16-byte IV in
 * front of the ciphertext, and renders bytes as lowercase hex. A 5-byte input pads to one 16-byte
 * block, so encrypt returns 32 bytes. An input of exactly 16 bytes gains a whole padding block,
 * giving 48.
 */
package com.lorvinia.kalpsutils;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 with the key shared with the offer server; the random IV leads the result.
 */
public class Encryption {
    private static final byte[] KEY = "kalps-stats-k128".getBytes(Charset.forName("UTF-8"));
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public byte[] encrypt(String data) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(Charset.forName("UTF-8")));
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift keeps the sign, so 0xA5 (-91) shifts to -6; masking with 0xF gives 10 and
            // 'a', and the low nibble gives '5'.
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(chars);
    }
}
