package app.patron

/**
 * What started a sync of the member's settings with the library's server (a screen or a service);
 * app.sync.SyncStateSubscriber records the sync's outcome for it. The settings sync that runs on
 * its own passes none.
 */
interface SyncStateSource
