/*
 * Builds and reads explicit intents addressed to MediaPlayerService2, carrying track metadata as
 * extras under fixed string keys. A caller either wraps an incoming intent, taking over its action
 * and extras, or starts from an action alone, then fills fields through the setters. The receiving
 * side reads them back through the matching getters. Each getter and setter pair must use the same
 * key string, so changing the key on one side breaks the round trip.
 */
package velvitro.reader.media.view.service.intent;

import android.content.Context;
import android.content.Intent;

import app.media.worker.MediaPlayerService2;

public class MediaPlayerServiceIntent extends Intent {

    /**
     * The component of the given intent is replaced by the service class; only its action and
     * extras are carried over.
     */
    public MediaPlayerServiceIntent(Intent intent, Context context) {
        super(context, MediaPlayerService2.class);
        this.setAction(intent.getAction());
        this.putExtras(intent);
    }

    public MediaPlayerServiceIntent(Context context, String action) {
        super(context, MediaPlayerService2.class);
        this.setAction(action);
    }

    public String getChapter() {
        return this.getExtras() != null ? this.getExtras().getString("media_player_service_chapter", "") : "";
    }

    public String getContent() {
        return this.getExtras() != null ? this.getExtras().getString("quanerel_player_service_content", "") : "";
    }

    public byte[] getImage() {
        return this.getExtras() != null ? this.getExtras().getByteArray("media_player_service_image") : null;
    }

    /**
     * getBooleanExtra copes with a missing extras bundle itself, so no null check is needed here.
     */
    public boolean isOcs() {
        return this.getBooleanExtra("media_player_service_is_ocs", false);
    }

    /**
     * Returns -1 only when there is no extras bundle at all; with a bundle but no length key,
     * Bundle.getLong yields 0.
     */
    public long getLength() {
        return this.getExtras() != null ? this.getExtras().getLong("media_player_service_lenght") : -1;
    }

    public String getTitle() {
        return this.getExtras() != null ? this.getExtras().getString("media_player_service_title", "") : "";
    }

    public String getUri() {
        return this.getExtras() != null ? this.getStringExtra("media_player_service_uri") : null;
    }

    public void setChapter(String chapter) {
        this.putExtra("media_player_service_chapter", chapter);
    }

    public void setContent(String content) {
        this.putExtra("quanerel_player_service_content", content);
    }

    public void setImage(byte[] image) {
        this.putExtra("media_player_service_image", image);
    }

    public void setOcs(boolean isOcs) {
        this.putExtra("media_player_service_is_ocs", isOcs);
    }

    public void setLength(long length) {
        this.putExtra("media_player_service_lenght", length);
    }

    public void setTitle(String title) {
        this.putExtra("media_player_service_title", title);
    }

    public void setUri(String uri) {
        this.putExtra("media_player_service_uri", uri);
    }

}
