/*
 * Stand-in for the Mono runtime's (Xamarin.Android) Runtime. register really binds a Java peer's
 * listed natives, in C (libmonodroid, built from monodroid.c), each to a call of this stand-in's
 * managed side; that side runs no managed code: it writes the call to the Android log and returns null.
 */
package mono.android;

import android.util.Log;

import java.util.Arrays;

public class Runtime {
	static final String TAG = "monodroid";

	static {
		System.loadLibrary("monodroid");
	}

	/**
	 * Binds each native named in methods, lines of "name:JNI signature:handler[:invoker, assembly]";
	 * a native that is not listed stays unbound.
	 */
	public static void register(String managedType, Class<?> type, String methods) {
		// split drops the empty string after the last line's newline
		for (String line : methods.split("\n")) {
			String[] fields = line.split(":");
			// This stub passes on only the first three fields; any invoker and assembly field is
			// ignored.
			bind(type, fields[0], fields[1], fields[2]);
		}
	}

	private static native void bind(Class<?> type, String name, String signature, String handler);

	/** The managed side: what a bound native calls with its handler's name and its arguments. */
	private static Object invoke(String handler, Object[] arguments) {
		Log.i(TAG, handler + " " + Arrays.toString(arguments));
		return null;
	}
}
