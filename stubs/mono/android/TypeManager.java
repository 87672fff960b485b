/*
 * Stand-in for the Mono runtime's (Xamarin.Android) TypeManager. The runtime can't be had here and
 * runs no managed code: activating a managed peer only writes the activation to the Android log.
 */
package mono.android;

import android.util.Log;

public class TypeManager {
	public static void Activate(String typeName, String signature, Object instance, Object[] parameterList) {
		// signature, instance and parameterList are ignored; only typeName is logged.
		Log.i(Runtime.TAG, "Activate " + typeName);
	}
}
