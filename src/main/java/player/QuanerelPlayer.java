package player;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.base.view.App;
import velvitro.reader_kotlin.ui.mediaplayer.service.QuanerelPlayerService;

/**
 * The streamed audiobook player as the main screen sees it: when the main screen goes, the player
 * service stops with it.
 */
public final class QuanerelPlayer {

    private QuanerelPlayer() {
    }

    public static void release() {
        Context context = App.getContext();
        if (context != null) {
            context.stopService(new Intent(context, QuanerelPlayerService.class));
        }
    }
}
