/*
 * Drives one ConnectionService through creation, binding, a real connection loss and a few call
 * events, then unbinding and destruction; it asserts nothing and only produces log output.
 */
package sytebex.client.android.ui.kuaizu;

import com.yzx.listenerInterface.UcsReason;
import com.yzx.tcp.TcpConnection;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs ConnectionService as Android and the SDK use it. What the managed side receives
 * goes to the Android log, which -Drobolectric.logging=stdout prints.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceExample {
	@Test
	public void run() throws Exception {
		ServiceController<ConnectionService> controller = Robolectric.buildService(ConnectionService.class).create().bind();
		ConnectionService service = controller.get();

		// A server socket on this machine stands for the communication server; it drops the connection.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The service is this TcpConnection's ConnectionListener, so the loss is reported to
			// it from the receive thread.
			new TcpConnection(service).connect("127.0.0.1", server.getLocalPort());
			server.accept().close();
			// Waits up to five seconds, polling every 10 ms, for the failure to reach the log,
			// since it arrives asynchronously; on timeout it just carries on.
			long end = System.currentTimeMillis() + 5000;
			while (ShadowLog.getLogsForTag("monodroid").stream().noneMatch(item -> item.msg.startsWith("GetOnConnectionFailed"))
					&& System.currentTimeMillis() < end)
				Thread.sleep(10);
		}

		service.onIncomingCall("call-1", "1001", null, "Alice", "0");
		service.onAnswer("call-1");
		service.onDTMF(5);
		service.onHangUp("call-1", new UcsReason("hung up by the other side"));
		controller.unbind().destroy();
	}
}
