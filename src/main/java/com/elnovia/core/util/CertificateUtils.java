/*
 * Parses an X.509 certificate from raw bytes with the platform CertificateFactory and takes out
 * its public key.
 */
package com.elnovia.core.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateUtils {

	/** 密钥长度 128 bytes */
	private static final int KEY_LENGTH_BYTES = 128;

	private static PublicKey parseCertificatePublicKey(byte[] certificate)
			throws Exception {

		ByteArrayInputStream in = new ByteArrayInputStream(certificate);
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		// Malformed bytes make generateCertificate throw a CertificateException, which reaches the
		// caller.
		X509Certificate cert = (X509Certificate) cf.generateCertificate(in);
		return cert.getPublicKey();
	}

	public static native byte[] a(Context context, byte[] srcData,
			byte[] certificate) throws Exception;
}
