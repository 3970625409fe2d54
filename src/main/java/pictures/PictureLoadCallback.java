package pictures;

import android.util.Pair;

import java.util.List;

import velvitro.reader.gamification.model.network.response.PictureResponse;

/** The members' pictures PictureLoader fetched, each with the member's id, or the error. */
public interface PictureLoadCallback {

    void onLoaded(List<Pair<String, PictureResponse>> pictures);

    void onError(String error);
}
