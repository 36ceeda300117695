/*
 * Encrypts a byte array with an RSA public key built from a hex modulus and the fixed public
 * exponent, using PKCS#1 v1.5 padding; the result is one cipher block the size of the key.
 */
package com.lordevik.makemoney.http.util;

import android.content.Context;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加密
 */
public class RsaEncryptor {

	public static byte[] encrypt(Context context, byte[] text,
								 String modulus) throws NoSuchAlgorithmException,
                                                       InvalidKeySpecException,
                                                       NoSuchPaddingException, 
                                                       InvalidKeyException, 
                                                       IllegalBlockSizeException, 
                                                       BadPaddingException {
		// Hex 010001 is 65537, the usual RSA public exponent.
		BigInteger pubExp = new BigInteger("010001", 16);
		// The modulus is read as hexadecimal; a string with a non-hex character throws
		// NumberFormatException, which is unchecked and not in the throws list.
		BigInteger pubMod = new BigInteger(modulus, 16);
		
		RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(pubMod, pubExp);
		KeyFactory keyfactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyfactory.generatePublic(rsaPublicKeySpec);
		
		// PKCS#1 v1.5 padding caps the input at the key length minus 11 bytes: a 1024-bit modulus
		// gives 128 - 11 = 117, and longer text throws IllegalBlockSizeException. The padding is
		// random, so the same text gives different ciphertext each call.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");  
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(text);
	}
}
