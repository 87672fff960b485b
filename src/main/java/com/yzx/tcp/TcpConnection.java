/*
 * connect either reports a failure at once or reports success and starts a receive thread, and
 * receive drains the socket until end of stream or an IOException and then reports the loss. The
 * volatile receiveThread field decides whether that loss is reported: close clears it before
 * closing the socket, so the exception the close causes in the blocked read goes unreported.
 */
package com.yzx.tcp;

import com.yzx.listenerInterface.ConnectionListener;
import com.yzx.listenerInterface.UcsReason;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * The SDK's TCP connection to its server. A receive thread reads the socket until the server drops
 * it; the listener hears of the connection's success and of its loss.
 */
public class TcpConnection {
	private final ConnectionListener listener;
	private volatile Socket socket;
	/** The thread whose end means the server dropped the connection; null once closed. */
	volatile ReceiveThread receiveThread;

	public TcpConnection(ConnectionListener listener) {
		this.listener = listener;
	}

	public void connect(String host, int port) {
		try {
			socket = new Socket(host, port);
		} catch (IOException e) {
			listener.onConnectionFailed(new UcsReason(e.getMessage()));
			return;
		}
		receiveThread = new ReceiveThread(this);
		// Success is reported before the thread runs, so a drop is never reported ahead of it.
		listener.onConnectionSuccessful();
		receiveThread.start();
	}

	public void close() throws IOException {
		receiveThread = null;
		socket.close();
	}

	static void receive(TcpConnection owner, ReceiveThread thread) {
		String why;
		try {
			InputStream in = owner.socket.getInputStream();
			byte[] buffer = new byte[4096];
			// Received bytes are discarded; the loop only waits for end of stream or an error.
			while (in.read(buffer) != -1) {
			}
			why = "connection closed by server";
		} catch (IOException e) {
			why = e.getMessage();
		}
		if (owner.receiveThread == thread)
			owner.listener.onConnectionFailed(new UcsReason(why));
	}
}
