// Stand-in for the streaming audiobook SDK's ListeningComponent: the Dagger component (built by
// DaggerListeningComponent) that gives the ListeningTracker its database.
package io.audioengine.mobile;

public interface ListeningComponent {
  void inject(ListeningTracker listeningTracker);
}
