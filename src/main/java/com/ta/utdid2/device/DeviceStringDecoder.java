/*
 * Decrypts strings with a fixed key that the constructor first turns into Base64, and can also
 * Base64-decode the plaintext into a string.
 */
package com.ta.utdid2.device;

import com.ta.utdid2.common.util.Base64Codec;
import com.ta.utdid2.common.util.StringCrypto;
import com.ta.utdid2.common.util.StringUtils;

public class DeviceStringDecoder {

    private String secretKey = "XwYp8WL8bm6S7fl2kERhFXh4SGRzOVQliKTck1FpKMDwQqn2gNmTDZqGz8qVizQwpkGcbXJE9WLwMF4v4EMGrC5HhspLFE877eurUk6DMDZbuguipYO1JzIzdPLb48s8H1HjXAAawMJGAao1Iomta1g6icZoWO1bFxUgINMvSRdgJ4EhtpDPRLvnkwOwJJpbG4ATwFepBhvutozvhSDuHyOYqeYgwWyUQkUhkGRoeyAD4PFGpMfXQU43utI8DK8W";
    public DeviceStringDecoder() {
    	// the key actually used is the Base64 form of the raw key string
    	secretKey = Base64Codec.encodeToString(secretKey.getBytes(), 0);
    }
    
	public String decodeString(String src) { 
    	return StringCrypto.decrypt(secretKey, src);
    }
	
	
	/**
	 * Returns null when decryption gives an empty result or the plaintext is not valid Base64,
	 * because the caught IllegalArgumentException leaves base64Decoded unset. Otherwise the
	 * decoded bytes become a string in the platform default charset.
	 */
	public String decodeBase64String(String src){
		String rawString = StringCrypto.decrypt(secretKey, src);
		String base64Decoded = null;
		if(!StringUtils.isEmpty(rawString)){
		    try{
	            byte[] decoded2 = Base64Codec.decode(rawString, 0);
	            base64Decoded =  new String(decoded2);
		    }catch(IllegalArgumentException e){}
		}
        return base64Decoded;
	}
}
