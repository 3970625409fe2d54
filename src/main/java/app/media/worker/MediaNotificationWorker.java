/*
 * Runs as a WorkManager job that turns its input Data into a MediaPlayerServiceIntent and starts
 * the media player service in the foreground with it. buildServiceIntent copies the recognised
 * keys onto the intent. doWork then starts the service and reports success whether or not the
 * start went through.
 */
package app.media.worker;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Context;

import androidx.work.Worker;

import java.util.Map;

import ht.CrashlyticsLogger;
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;
import androidx.work.Data;
import androidx.work.WorkerParameters;

public class MediaNotificationWorker extends Worker {

    private Context appContext;

    public MediaNotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
        appContext = context;
    }

    /**
     * The notification type comes from "type_notification_media". Each input entry is then matched
     * against the known keys and unknown keys are ignored, so an absent key leaves its setter
     * uncalled. Values are cast to the type each setter takes, so a value of another type under a
     * known key throws ClassCastException. The image is read with getByteArray rather than cast
     * from the map.
     */
    private MediaPlayerServiceIntent buildServiceIntent(Data inputData) {
        MediaPlayerServiceIntent serviceIntent = new MediaPlayerServiceIntent(appContext, inputData.getString("type_notification_media"));
        for (Map.Entry<String, Object> entry : inputData.getKeyValueMap().entrySet()) {
            switch (entry.getKey()) {
                case "media_player_service_uri":
                    serviceIntent.setUri((String) entry.getValue());
                    break;
                case "media_player_service_title":
                    serviceIntent.setTitle((String) entry.getValue());
                    break;
                case "media_player_service_image":
                    serviceIntent.setImage(inputData.getByteArray(entry.getKey()));
                    break;
                case "media_player_service_chapter":
                    serviceIntent.setChapter((String) entry.getValue());
                    break;
                case "media_player_service_lenght":
                    serviceIntent.setLength((Long) entry.getValue());
                    break;
                case "media_player_service_is_ocs":
                    serviceIntent.setOcs((Boolean) entry.getValue());
                    break;
                case "quanerel_player_service_content":
                    serviceIntent.setContent((String) entry.getValue());
                    break;
            }
        }
        return serviceIntent;
    }

    @Override
    public Result doWork() {
        if (appContext != null) {
            // On newer Android a background start of a foreground service can be refused. That
            // refusal is logged and not retried, so the worker still returns Result.success().
            try {
                androidx.core.content.ContextCompat.startForegroundService(appContext, buildServiceIntent(getInputData()));
            } catch (ForegroundServiceStartNotAllowedException e) {
                CrashlyticsLogger.logError(getClass().getName(), "ForegroundServiceStartNotAllowedException doWork");
            }
        }
        // Success is returned even when appContext is null or the start was refused, so
        // WorkManager does not retry the job on those paths.
        return Result.success();
    }
}
