/*
 * X509TrustManager that hands server certificate checks to the platform's default trust manager.
 * That manager is found by initialising the default TrustManagerFactory with a null KeyStore,
 * which means the system CA store. If no X509 manager is found, every server check fails with
 * CertificateException instead of passing. Client certificate checks do nothing.
 */
package com.dallefen.zkalljar.ad;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 信任管理类，服务端证书交由系统默认的信任管理器校验
 */
final class TrustAllManager implements X509TrustManager {
	
	final TrustAllSocketFactory owner;
	private final X509TrustManager systemManager;

	TrustAllManager(TrustAllSocketFactory owner) throws NoSuchAlgorithmException, KeyStoreException {
		this.owner = owner;
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// Takes the first X509TrustManager the factory returns and ignores any later ones.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		systemManager = found;
	}
	
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (systemManager == null) {
			throw new CertificateException("No system trust manager available");
		}
		systemManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
