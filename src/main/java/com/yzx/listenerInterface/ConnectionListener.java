/*
 * Two connection outcomes: success with no data, or failure carrying its UcsReason.
 */
package com.yzx.listenerInterface;

/**
 * Told by the communication SDK whether its connection to the server stands.
 */
public interface ConnectionListener {
	void onConnectionFailed(UcsReason p0);

	void onConnectionSuccessful();
}
