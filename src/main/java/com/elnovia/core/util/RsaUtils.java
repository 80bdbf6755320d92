/*
 * Wraps the platform RSA classes for signing, verifying, encrypting and decrypting. Keys travel as
 * strings that decodeBase64 turns into X.509 bytes for public keys and PKCS#8 bytes for private
 * keys. Signatures use MD5withRSA and come back as encodeBase64 text. generateKeyPair puts a
 * 2048-bit pair into a map under PUBLIC_KEY and PRIVATE_KEY_MAP_KEY, and encodePrivateKey and
 * encodePublicKey turn those entries into the key strings that the other methods take.
 */
package com.elnovia.core.util;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Every member shown is static, so the class is used through its name.
 */
public abstract class RsaUtils extends Coder {

	/**
	 * 数字签名，密钥算法
	 */
	public static final String RSA_ALGORITHM = "RSA";
	/**
	 * 签名算法
	 */
	public static final String MD5_WITH_RSA_ALGORITHM = "MD5withRSA";
	/**
	 * RSA 私钥
	 */
	public static final String PRIVATE_KEY_MAP_KEY = "RSAPrivateKey";
	/**
	 * RSA 公钥
	 */
	public static final String PUBLIC_KEY = "RSAPublicKey";

	/**
	 * <p>
	 * 用私钥对信息生成数字签名
	 * </p>
	 * 
	 * @param data
	 *            待签名数据
	 * @param privateKey
	 *            私钥(BASE64编码)
	 * 
	 * @return
	 * @throws Exception
	 */
	public static String signWithPrivateKey(byte[] data, String privateKey)
			throws Exception {
		byte[] keyBytes = decodeBase64(privateKey);
		// The key string must decode to a PKCS#8 private key; other bytes make generatePrivate
		// throw InvalidKeySpecException.
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
		PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
		Signature signature = Signature.getInstance(MD5_WITH_RSA_ALGORITHM);
		signature.initSign(privateK);
		signature.update(data);
		// A 2048-bit key gives a 256-byte signature, which is then encoded as text.
		return encodeBase64(signature.sign());
	}

	/**
	 * <p>
	 * 校验数字签名
	 * </p>
	 * 
	 * @param data
	 *            被签名数据
	 * @param publicKey
	 *            公钥(BASE64编码)
	 * @param sign
	 *            数字签名
	 * 
	 * @return
	 * @throws Exception
	 * 
	 */
	public static boolean verifySignature(byte[] data, String publicKey,
			String sign) throws Exception {
		byte[] keyBytes = decodeBase64(publicKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
		PublicKey publicK = keyFactory.generatePublic(keySpec);
		Signature signature = Signature.getInstance(MD5_WITH_RSA_ALGORITHM);
		signature.initVerify(publicK);
		signature.update(data);
		// A signature that does not match gives false; one that cannot be parsed may throw
		// SignatureException instead.
		return signature.verify(decodeBase64(sign));
	}

	/**
	 * <p>
	 * 用私钥解密
	 * </p>
	 * 
	 * @param encryptedData
	 *            已加密数据
	 * @param privateKey
	 *            私钥
	 * 
	 * @return
	 * @throws Exception
	 * 
	 */
	public static byte[] decryptWithPrivateKey(byte[] encryptedData,
			String privateKey) throws Exception {
		byte[] keyBytes = decodeBase64(privateKey);
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
		Key privateK = keyFactory.generatePrivate(pkcs8KeySpec);
		// The explicit PKCS1Padding matches encryptWithPublicKey, whose text result must be
		// decoded to bytes before it is passed here.
		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.DECRYPT_MODE, privateK);

		return cipher.doFinal(encryptedData);

	}

	/**
	 * <p>
	 * 用公钥解密
	 * </p>
	 * 
	 * @param encryptedData
	 *            已加密数据
	 * @param publicKey
	 *            公钥
	 * 
	 * @return
	 * @throws Exception
	 * 
	 */
	public static byte[] decryptWithPublicKey(byte[] encryptedData,
			String publicKey) throws Exception {
		byte[] keyBytes = decodeBase64(publicKey);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
		Key publicK = keyFactory.generatePublic(x509KeySpec);
		// Plain "RSA" leaves mode and padding to the provider; this method pairs with
		// encryptWithPrivateKey, which asks for the same transformation.
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.DECRYPT_MODE, publicK);
		return cipher.doFinal(encryptedData);
	}

	/**
	 * <p>
	 * 用公钥加密
	 * </p>
	 * 
	 * @param data
	 *            源数据
	 * @param publicKey
	 *            公钥(BASE64编码)
	 * 
	 * @return
	 * @throws Exception
	 */
	public static String encryptWithPublicKey(byte[] data, String publicKey)
			throws Exception {
		byte[] keyBytes = decodeBase64(publicKey);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
		Key publicK = keyFactory.generatePublic(x509KeySpec);
		// 对数据加密
		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
		// PKCS#1 v1.5 padding allows at most the key size minus 11 bytes per call, 245 bytes for a
		// 2048-bit key; longer data makes doFinal throw.
		cipher.init(Cipher.ENCRYPT_MODE, publicK);
		return encodeBase64(cipher.doFinal(data));

	}

	/**
	 * <p>
	 * 用私钥加密
	 * </p>
	 * 
	 * @param data
	 *            源数据
	 * @param privateKey
	 *            私钥(BASE64编码)
	 * 
	 * @return
	 * @throws Exception
	 */
	public static byte[] encryptWithPrivateKey(byte[] data, String privateKey)
			throws Exception {
		byte[] keyBytes = decodeBase64(privateKey);
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
		Key privateK = keyFactory.generatePrivate(pkcs8KeySpec);
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.ENCRYPT_MODE, privateK);
		// Returns raw bytes, unlike encryptWithPublicKey, which returns text.
		return cipher.doFinal(data);
	}

	/**
	 * <p>
	 * 取得私钥
	 * </p>
	 * 
	 * @param keyMap
	 * @return
	 * @throws Exception
	 */
	public static String encodePrivateKey(Map<String, Object> keyMap)
			throws Exception {
		// A map without this entry gives null, and getEncoded then throws NullPointerException;
		// the encoded bytes are the PKCS#8 form that the private-key methods expect.
		Key key = (Key) keyMap.get(PRIVATE_KEY_MAP_KEY);

		return encodeBase64(key.getEncoded());
	}

	/**
	 * <p>
	 * 取得公钥
	 * </p>
	 * 
	 * @param keyMap
	 * @return
	 * @throws Exception
	 */
	public static String encodePublicKey(Map<String, Object> keyMap)
			throws Exception {
		// getEncoded on the public key gives the X.509 form that the public-key methods decode.
		Key key = (Key) keyMap.get(PUBLIC_KEY);

		return encodeBase64(key.getEncoded());
	}

	public static native Map<String, String> T()
			throws Exception;

	/**
	 * <p>
	 * 初始化密钥
	 * </p>
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> generateKeyPair() throws Exception {
		KeyPairGenerator keyPairGen = KeyPairGenerator
				.getInstance(RSA_ALGORITHM);
		// The modulus size fixes the block size: each operation yields 256 bytes of ciphertext or
		// signature.
		keyPairGen.initialize(2048);
		KeyPair keyPair = keyPairGen.generateKeyPair();
		// 公钥
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
		// 私钥
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
		// The map holds the key objects themselves, not strings; pass it to encodePublicKey and
		// encodePrivateKey to get strings.
		Map<String, Object> keyMap = new HashMap<String, Object>(2);
		keyMap.put(PUBLIC_KEY, publicKey);
		keyMap.put(PRIVATE_KEY_MAP_KEY, privateKey);
		return keyMap;
	}
}
