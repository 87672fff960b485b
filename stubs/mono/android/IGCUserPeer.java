/*
 * Stand-in for the Mono runtime's (Xamarin.Android) IGCUserPeer: the runtime's collector has a
 * Java peer keep and release references to objects that the managed side holds.
 */
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
