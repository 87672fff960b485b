/*
 * Callbacks for call, chat-room and conference events: details arrive as Strings, lists as a raw
 * ArrayList, a DTMF tone as an int, and a dial failure or hang-up with a UcsReason.
 */
package com.yzx.listenerInterface;

import java.util.ArrayList;

/**
 * Told by the communication SDK how its calls, chat rooms and conferences stand.
 */
public interface CallStateListener {
	void onAlerting(String p0);

	void onAnswer(String p0);

	void onCallBackSuccess();

	void onChatRoomIncomingCall(String p0, String p1, String p2, String p3, String p4);

	void onChatRoomModeConvert(String p0);

	void onChatRoomState(String p0, ArrayList p1);

	void onConferenceModeConvert(String p0);

	void onConferenceState(String p0, ArrayList p1);

	void onDTMF(int p0);

	void onDialFailed(String p0, UcsReason p1);

	void onHangUp(String p0, UcsReason p1);

	void onIncomingCall(String p0, String p1, String p2, String p3, String p4);
}
