/*
 * A thread whose run hands all receiving to TcpConnection.receive, passing its owning connection
 * and itself.
 */
package com.yzx.tcp;

final class ReceiveThread extends Thread {
	final TcpConnection owner;

	ReceiveThread(TcpConnection connection) {
		super();
		owner = connection;
	}

	@Override
	public final void run() {

		TcpConnection.receive(owner, this);
	}
}
