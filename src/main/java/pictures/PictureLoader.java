package pictures;

import android.util.Pair;

import java.util.List;

import app.network.RetrofitProvider;
import app.picture.PictureListSubscriber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.gamification.model.network.GamificationService;
import velvitro.reader.gamification.model.network.response.PictureResponse;

/**
 * Fetches the pictures (photo or colour) of several members from the library's server, one request
 * per member in the order given, and hands them over together on the main thread.
 */
public class PictureLoader {

    public void loadPictures(List<String> userIds, PictureLoadCallback callback) {
        GamificationService service = RetrofitProvider.getInstance().createDefaultRetrofit()
                .create(GamificationService.class);
        Observable.from(userIds)
                .concatMap(userId -> service.getColorByUser(userId)
                        .map(picture -> new Pair<>(userId, picture)))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PictureListSubscriber(callback));
    }
}
