package fi;

import java.util.List;

import app.network.RetrofitProvider;
import models.RecordMediaInfo;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.record.model.network.RecordServices;

/**
 * Finds where a learning experience opens: the experience is a record of the catalogue, and the
 * first of its files that has an address is the one opened.
 */
public class IDataSet {

    private static final String FORMAT = "android";

    public void load(String experienceId, LearningExperienceCallback callback) {
        RetrofitProvider.getInstance().createDefaultRetrofit().create(RecordServices.class)
                .getRecordMedia(experienceId, FORMAT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(media -> {
                    String url = firstUrl(media);
                    if (url != null) {
                        callback.onSuccess(url);
                    } else {
                        callback.onError();
                    }
                }, error -> callback.onError());
    }

    private static String firstUrl(List<RecordMediaInfo> media) {
        if (media != null) {
            for (RecordMediaInfo file : media) {
                if (file.getUrl() != null && !file.getUrl().isEmpty()) {
                    return file.getUrl();
                }
            }
        }
        return null;
    }
}
