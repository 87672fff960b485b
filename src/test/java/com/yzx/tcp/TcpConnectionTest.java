/*
 * Runs TcpConnection against a loopback ServerSocket and checks the exact report sequence for a
 * server drop, a local close and a refused connect, ending each test with an empty queue.
 */
package com.yzx.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.yzx.listenerInterface.ConnectionListener;
import com.yzx.listenerInterface.UcsReason;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TcpConnectionTest {
	/** Records what the connection reports, in order. */
	private static class Recorder implements ConnectionListener {
		/**
		 * Thread-safe because reports arrive from the receive thread while the test thread polls.
		 */
		final BlockingQueue<String> reports = new LinkedBlockingQueue<>();

		@Override
		public void onConnectionFailed(UcsReason reason) {
			reports.add("failed: " + reason.getMsg());
		}

		@Override
		public void onConnectionSuccessful() {
			reports.add("success");
		}

		String next() throws InterruptedException {
			// Returns null after five seconds with no report, so a missing report fails an
			// assertion instead of hanging.
			return reports.poll(5, TimeUnit.SECONDS);
		}
	}

	private final Recorder recorder = new Recorder();
	private final TcpConnection connection = new TcpConnection(recorder);
	/** Stands for the communication server. */
	private ServerSocket server;

	@Before
	public void openServer() throws Exception {
		// Port 0 takes any free port, with a backlog of one, on loopback only.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	@After
	public void closeServer() throws Exception {
		server.close();
	}

	@Test
	public void serverDropAfterSuccessGivesOneFailure() throws Exception {
		connection.connect("127.0.0.1", server.getLocalPort());
		ReceiveThread thread = connection.receiveThread;
		// Closing the accepted socket gives the client end of stream, so the failure carries the
		// fixed server-drop text.
		server.accept().close();

		assertEquals("success", recorder.next());
		assertEquals("failed: connection closed by server", recorder.next());
		thread.join(5000);
		assertFalse(thread.isAlive());
		assertNull(recorder.reports.poll());
	}

	@Test
	public void closeEndsReceiveThreadWithoutReport() throws Exception {
		connection.connect("127.0.0.1", server.getLocalPort());
		// Captured before close, which sets the field to null.
		ReceiveThread thread = connection.receiveThread;
		try (Socket accepted = server.accept()) {
			connection.close();
			// Joined inside the try, while the server side is still open, so only the local close
			// can end the read.
			thread.join(5000);
		}
		assertFalse(thread.isAlive());
		assertEquals("success", recorder.next());
		assertNull(recorder.reports.poll());
	}

	@Test
	public void refusedConnectionGivesFailureOnly() throws Exception {
		// With the server closed, connect is refused and creates no receive thread.
		server.close();
		connection.connect("127.0.0.1", server.getLocalPort());

		assertEquals("failed: Connection refused", recorder.next());
		assertNull(recorder.reports.poll());
		assertNull(connection.receiveThread);
	}
}
