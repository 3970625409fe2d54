/*
 * Watches a patron-info stream only for how it ends: an error sets the session store's sync-failed
 * flag, completion clears it, and emitted items are ignored. The session store is fetched from
 * Koin when the subscriber is built.
 */
package app.sync;

import app.patron.SyncStateSource;

import nu.PatronInfo;

import app.library.repository.SessionStore;

import org.koin.java.KoinJavaComponent;

import rx.Observer;

public class SyncStateSubscriber implements Observer<PatronInfo> {

	private boolean pending = false;
	private final SessionStore settings;

	public SyncStateSubscriber(SyncStateSource source) {
		this.settings = (SessionStore) KoinJavaComponent.inject(SessionStore.class).getValue();
	}

	@Override
	public void onNext(PatronInfo patronInfo) {
	}

	@Override
	public void onError(Throwable e) {
		settings.setSyncFailed(true);
		finishSync();
	}

	@Override
	public void onCompleted() {
		settings.setSyncFailed(false);
		finishSync();
	}

	private void finishSync() {
	}

}
