package cn.belretro.reader.proguard;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Appends the signature that the book server checks: the MD5 of the whole path and query with the app's key. */
public final class UrlSigner {

	private static final String KEY = "belretro-reader";

	public static String sign(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((url + KEY).getBytes(StandardCharsets.UTF_8));
			return url + (url.contains("?") ? "&" : "?") + "sign=" + String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
