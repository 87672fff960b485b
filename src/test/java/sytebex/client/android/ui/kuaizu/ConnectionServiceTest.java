/*
 * Checks, through the Android log that the mono.android stubs write, what ConnectionService passes
 * to the managed side: one activation entry, then one entry per lifecycle or listener call naming
 * its handler and its arguments. received reads that log back in order, and the exact-list
 * assertions rely on it holding only the current test's entries.
 */
package sytebex.client.android.ui.kuaizu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yzx.listenerInterface.UcsReason;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest {
	/**
	 * The entry TypeManager.Activate writes for this service; it comes first whenever the service
	 * is built.
	 */
	private static final String ACTIVATION = "Activate Sytebex.Client.HMAndroid.UI.ConnectionService, Sytebex.Client.Android.UI, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null";

	/** What the managed side received, in order. */
	private static List<String> received() {
		return ShadowLog.getLogsForTag("monodroid").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void lifecycleReachesManagedSideAfterActivation() {
		Robolectric.buildService(ConnectionService.class).create().bind().destroy();

		List<String> received = received();
		// Activation plus one entry each for create, bind and destroy.
		assertEquals(4, received.size());
		assertEquals(ACTIVATION, received.get(0));
		assertEquals("GetOnCreateHandler []", received.get(1));
		// Only a prefix is checked because the entry ends with the bound Intent's text.
		assertTrue(received.get(2).startsWith("GetOnBind_Landroid_content_Intent_Handler [Intent {"));
		assertEquals("GetOnDestroyHandler []", received.get(3));
	}

	@Test
	public void listenerCallsReachManagedSideUnchanged() {
		// get without create runs no lifecycle call, so only the activation precedes the listener
		// entries.
		ConnectionService service = Robolectric.buildService(ConnectionService.class).get();
		UcsReason busy = new UcsReason("busy");
		ArrayList<String> members = new ArrayList<>(Arrays.asList("ann", "bob"));

		service.onConnectionSuccessful();
		service.onConnectionFailed(new UcsReason("timeout"));
		service.onAlerting("c1");
		service.onAnswer(null);
		service.onCallBackSuccess();
		service.onChatRoomIncomingCall("c2", null, "ann", "room", "");
		service.onChatRoomModeConvert("c2");
		service.onChatRoomState("room", members);
		service.onConferenceModeConvert("c3");
		service.onConferenceState("conf", null);
		service.onDTMF(7);
		service.onDialFailed("c4", busy);
		service.onHangUp("c1", null);
		service.onIncomingCall("c5", "bob", null, "1", "2");

		// Arguments print as Arrays.toString gives them: null stays null, an empty string leaves
		// nothing after the last comma, and the member list prints as [ann, bob]; for example
		// onDTMF(7) gives GetOnDTMF_IHandler [7].
		assertEquals(Arrays.asList(ACTIVATION,
				"GetOnConnectionSuccessfulHandler []",
				"GetOnConnectionFailed_Lcom_yzx_listenerInterface_UcsReason_Handler [timeout]",
				"GetOnAlerting_Ljava_lang_String_Handler [c1]",
				"GetOnAnswer_Ljava_lang_String_Handler [null]",
				"GetOnCallBackSuccessHandler []",
				"GetOnChatRoomIncomingCall_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler [c2, null, ann, room, ]",
				"GetOnChatRoomModeConvert_Ljava_lang_String_Handler [c2]",
				"GetOnChatRoomState_Ljava_lang_String_Ljava_util_ArrayList_Handler [room, [ann, bob]]",
				"GetOnConferenceModeConvert_Ljava_lang_String_Handler [c3]",
				"GetOnConferenceState_Ljava_lang_String_Ljava_util_ArrayList_Handler [conf, null]",
				"GetOnDTMF_IHandler [7]",
				"GetOnDialFailed_Ljava_lang_String_Lcom_yzx_listenerInterface_UcsReason_Handler [c4, busy]",
				"GetOnHangUp_Ljava_lang_String_Lcom_yzx_listenerInterface_UcsReason_Handler [c1, null]",
				"GetOnIncomingCall_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler [c5, bob, null, 1, 2]"),
				received());
	}

	@Test
	public void subclassIsNotActivatedByConnectionService() throws Throwable {
		// Constructing an anonymous subclass directly must log nothing, not even an activation.
		new ConnectionService() {
		};

		assertEquals(Arrays.asList(), received());
	}

	@Test
	public void collectorKeepsAndReleasesReferences() {
		ConnectionService service = Robolectric.buildService(ConnectionService.class).get();
		// Clearing before any reference is added leaves refList null, so the list is created by
		// the first add.
		service.monodroidClearReferences();
		assertNull(service.refList);

		Object peer = new Object();
		service.monodroidAddReference(peer);
		// The same object added twice is kept twice, in order.
		service.monodroidAddReference(peer);
		assertEquals(Arrays.asList(peer, peer), service.refList);

		// Clearing after adds leaves an empty list rather than null.
		service.monodroidClearReferences();
		assertEquals(Arrays.asList(), service.refList);
	}
}
