package com.zenvono.pay.crypto;

import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Request signing and the RSA transport of the SDK's forms.
 */
public class SignUtil2 {

	/**
	 * MD5 of the sorted "k1=v1&k2=v2" string with the app key appended, as 32 lower-case hex
	 * digits.
	 */
	public static String sign(String content, String key) {
		return md5(content + key);
	}

	public static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decodeBase64(String s) {
		return Base64.decode(s, Base64.NO_WRAP);
	}

	/**
	 * RSA (PKCS#1) with the server's public key, given as base64 X.509; one block of at most 117
	 * bytes for a 1024-bit key.
	 */
	public static byte[] encrypt(byte[] data, String publicKey) throws IOException {
		return rsa(Cipher.ENCRYPT_MODE, data, publicKey);
	}

	/**
	 * Opens one 128-byte block that the server made with its private key.
	 */
	public static byte[] decrypt(byte[] data, String publicKey) throws IOException {
		return rsa(Cipher.DECRYPT_MODE, data, publicKey);
	}

	private static byte[] rsa(int mode, byte[] data, String publicKey) throws IOException {
		try {
			Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodeBase64(publicKey)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(mode, key);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new IOException("RSA failed: " + e.getMessage(), e);
		}
	}
}
