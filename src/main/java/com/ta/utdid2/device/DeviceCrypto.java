/*
 * Wraps StringCrypto with one fixed key so callers can encrypt byte arrays or strings and decrypt
 * strings back. The constructor replaces the key field with its Base64 form before any method can
 * run, and every call uses that derived key.
 */
package com.ta.utdid2.device;

import com.ta.utdid2.common.util.Base64Codec;
import com.ta.utdid2.common.util.StringCrypto;

import java.util.Random;

public class DeviceCrypto {
	private static Random random = new Random();
    private String secretKey = "XwYp8WL8bm6S7fl2kERhFXh4SGRzOVQliKTck1FpKMDwQqn2gNmTDZqGz8qVizQwpkGcbXJE9WLwMF4v4EMGrC5HhspLFE877eurUk6DMDZbuguipYO1JzIzdPLb48s8H1HjXAAawMJGAao1Iomta1g6icZoWO1bFxUgINMvSRdgJ4EhtpDPRLvnkwOwJJpbG4ATwFepBhvutozvhSDuHyOYqeYgwWyUQkUhkGRoeyAD4PFGpMfXQU43utI8DK8W";
    public DeviceCrypto() {
    	// the key actually used is the Base64 form of the raw key string
    	secretKey = Base64Codec.encodeToString(secretKey.getBytes(), 2);
    }
    
    /**
     * The bytes are Base64-encoded first, so decrypting the result gives Base64 text rather than
     * the original bytes.
     */
    public String encodeBytes(byte[] src) {
    	String str = Base64Codec.encodeToString(src, 2);
		return StringCrypto.encrypt(secretKey, str);
	}
    
    public String encodeString(String src) {
		return StringCrypto.encrypt(secretKey, src);
	}
    
	public String decodeString(String src) {
    	return StringCrypto.decrypt(secretKey, src);
    }
}
