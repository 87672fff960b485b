/*
 * Java-side peer of a managed Android service running on the Mono runtime. The static block
 * registers each native method with mono.android.Runtime, and the constructor activates the
 * matching managed instance. Every Android lifecycle callback and every connection or call-state
 * listener callback then forwards its arguments unchanged to a native method implemented on the
 * managed side. One object serves as both the Android Service and the listener, so both kinds of
 * event reach managed code through the same stubs. refList holds Java objects that the managed
 * peer asks to keep alive until it clears them.
 */
package sytebex.client.android.ui.kuaizu;

import android.app.Service;

import com.yzx.listenerInterface.CallStateListener;
import com.yzx.listenerInterface.ConnectionListener;

import mono.android.IGCUserPeer;

public class ConnectionService extends Service implements IGCUserPeer, ConnectionListener, CallStateListener
{
	/**
	 * Each newline-terminated entry gives a native method name, its JNI signature and a handler
	 * getter; listener methods also name an invoker type. The 17 entries match the 17 native
	 * declarations below by name and signature.
	 */
	static final String __md_methods;
	static {
		// The trailing empty string only closes the concatenation, so every entry, including the
		// last, ends with a newline.
		__md_methods = 
			"n_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\n" +
			"n_onCreate:()V:GetOnCreateHandler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"n_onConnectionFailed:(Lcom/yzx/listenerInterface/UcsReason;)V:GetOnConnectionFailed_Lcom_yzx_listenerInterface_UcsReason_Handler:Com.Yzx.ListenerInterface.IConnectionListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onConnectionSuccessful:()V:GetOnConnectionSuccessfulHandler:Com.Yzx.ListenerInterface.IConnectionListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onAlerting:(Ljava/lang/String;)V:GetOnAlerting_Ljava_lang_String_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onAnswer:(Ljava/lang/String;)V:GetOnAnswer_Ljava_lang_String_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onCallBackSuccess:()V:GetOnCallBackSuccessHandler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onChatRoomIncomingCall:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnChatRoomIncomingCall_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onChatRoomModeConvert:(Ljava/lang/String;)V:GetOnChatRoomModeConvert_Ljava_lang_String_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onChatRoomState:(Ljava/lang/String;Ljava/util/ArrayList;)V:GetOnChatRoomState_Ljava_lang_String_Ljava_util_ArrayList_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onConferenceModeConvert:(Ljava/lang/String;)V:GetOnConferenceModeConvert_Ljava_lang_String_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onConferenceState:(Ljava/lang/String;Ljava/util/ArrayList;)V:GetOnConferenceState_Ljava_lang_String_Ljava_util_ArrayList_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onDTMF:(I)V:GetOnDTMF_IHandler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onDialFailed:(Ljava/lang/String;Lcom/yzx/listenerInterface/UcsReason;)V:GetOnDialFailed_Ljava_lang_String_Lcom_yzx_listenerInterface_UcsReason_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onHangUp:(Ljava/lang/String;Lcom/yzx/listenerInterface/UcsReason;)V:GetOnHangUp_Ljava_lang_String_Lcom_yzx_listenerInterface_UcsReason_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"n_onIncomingCall:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnIncomingCall_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler:Com.Yzx.ListenerInterface.ICallStateListenerInvoker, Sytebex.Client.Android.UCP\n" +
			"";
		// Runs once when the class loads, before any instance exists, so the natives are bound
		// before any callback can call them.
		mono.android.Runtime.register ("Sytebex.Client.HMAndroid.UI.ConnectionService, Sytebex.Client.Android.UI, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", ConnectionService.class, __md_methods);
	}

	public ConnectionService () throws java.lang.Throwable
	{
		super ();
		// Activation runs only when the object is exactly this class, not a subclass. It passes an
		// empty signature and no arguments, so a parameterless managed constructor is requested.
		if (getClass () == ConnectionService.class)
			mono.android.TypeManager.Activate ("Sytebex.Client.HMAndroid.UI.ConnectionService, Sytebex.Client.Android.UI, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Returns whatever binder the managed implementation produces, with no Java-side default or
	 * null check.
	 */
	public android.os.IBinder onBind (android.content.Intent p0)
	{
		return n_onBind (p0);
	}

	private native android.os.IBinder n_onBind (android.content.Intent p0);


	/**
	 * Android calls this on the main thread when the service is created; all setup work happens on
	 * the managed side.
	 */
	public void onCreate ()
	{
		n_onCreate ();
	}

	private native void n_onCreate ();


	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	/**
	 * The UcsReason is passed through unchanged, so the managed side alone interprets the failure
	 * cause.
	 */
	public void onConnectionFailed (com.yzx.listenerInterface.UcsReason p0)
	{
		n_onConnectionFailed (p0);
	}

	private native void n_onConnectionFailed (com.yzx.listenerInterface.UcsReason p0);


	public void onConnectionSuccessful ()
	{
		n_onConnectionSuccessful ();
	}

	private native void n_onConnectionSuccessful ();


	public void onAlerting (java.lang.String p0)
	{
		n_onAlerting (p0);
	}

	private native void n_onAlerting (java.lang.String p0);


	public void onAnswer (java.lang.String p0)
	{
		n_onAnswer (p0);
	}

	private native void n_onAnswer (java.lang.String p0);


	public void onCallBackSuccess ()
	{
		n_onCallBackSuccess ();
	}

	private native void n_onCallBackSuccess ();


	/**
	 * The five strings keep their order, because the native side matches them by position.
	 */
	public void onChatRoomIncomingCall (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4)
	{
		n_onChatRoomIncomingCall (p0, p1, p2, p3, p4);
	}

	private native void n_onChatRoomIncomingCall (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4);


	public void onChatRoomModeConvert (java.lang.String p0)
	{
		n_onChatRoomModeConvert (p0);
	}

	private native void n_onChatRoomModeConvert (java.lang.String p0);


	/**
	 * The raw ArrayList is passed by reference, so changes made on either side are visible to the
	 * other.
	 */
	public void onChatRoomState (java.lang.String p0, java.util.ArrayList p1)
	{
		n_onChatRoomState (p0, p1);
	}

	private native void n_onChatRoomState (java.lang.String p0, java.util.ArrayList p1);


	public void onConferenceModeConvert (java.lang.String p0)
	{
		n_onConferenceModeConvert (p0);
	}

	private native void n_onConferenceModeConvert (java.lang.String p0);


	public void onConferenceState (java.lang.String p0, java.util.ArrayList p1)
	{
		n_onConferenceState (p0, p1);
	}

	private native void n_onConferenceState (java.lang.String p0, java.util.ArrayList p1);


	/**
	 * The DTMF code stays a plain int, with no range check here.
	 */
	public void onDTMF (int p0)
	{
		n_onDTMF (p0);
	}

	private native void n_onDTMF (int p0);


	/**
	 * The string comes before the reason here, and the native method takes the same order.
	 */
	public void onDialFailed (java.lang.String p0, com.yzx.listenerInterface.UcsReason p1)
	{
		n_onDialFailed (p0, p1);
	}

	private native void n_onDialFailed (java.lang.String p0, com.yzx.listenerInterface.UcsReason p1);


	public void onHangUp (java.lang.String p0, com.yzx.listenerInterface.UcsReason p1)
	{
		n_onHangUp (p0, p1);
	}

	private native void n_onHangUp (java.lang.String p0, com.yzx.listenerInterface.UcsReason p1);


	public void onIncomingCall (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4)
	{
		n_onIncomingCall (p0, p1, p2, p3, p4);
	}

	private native void n_onIncomingCall (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4);

	/**
	 * Null until the first monodroidAddReference call; it keeps its objects reachable from this
	 * service for as long as they stay in the list.
	 */
	java.util.ArrayList refList;
	/**
	 * The list is created lazily on first use. Adding the same object twice stores it twice,
	 * because ArrayList does not remove duplicates.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing keeps the list allocated for reuse, and does nothing if no reference was ever
	 * added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
