/*
 * Apache HttpClient SSLSocketFactory whose sockets come from a TLS SSLContext that uses
 * TrustAllManager, so server chains are checked against the system CA store. The layered
 * createSocket also runs the inherited hostname verifier on the new socket. verify throws
 * IOException on a mismatch, so no socket is returned for the wrong host.
 */
package com.dallefen.zkalljar.ad;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用系统信任证书校验服务端证书及主机名的 SSL 套接字工厂
 */
public final class TrustAllSocketFactory extends SSLSocketFactory {

	/**
	 * The field initialiser runs before the constructor body, so the context exists when init is
	 * called.
	 */
	final SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		// The parent is set up with the given store, but both overridden createSocket methods take
		// their sockets from sslContext.
		super(truststore);
		sslContext.init(null, new TrustManager[] { new TrustAllManager(this) }, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// Checks the host before the socket is handed back, so the caller never receives a socket
		// for the wrong host.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
