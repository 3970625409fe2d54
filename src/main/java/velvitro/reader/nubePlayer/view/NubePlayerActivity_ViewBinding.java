/*
 * Binds the three views of NubePlayerActivity by id from the given root. findRequiredView and
 * findRequiredViewAsType throw if an id is missing or has the wrong type, naming the field in the
 * message. unbind only clears the target reference and leaves the assigned fields in place.
 */
package velvitro.reader.nubePlayer.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class NubePlayerActivity_ViewBinding implements Unbinder {

    private NubePlayerActivity target;

    public NubePlayerActivity_ViewBinding(NubePlayerActivity target, View view) {
        this.target = target;

        target.mContainerVideoView = Utils.findRequiredView(view, R.id.container_video_view, "field 'mContainerVideoView'");
        target.mNubeView = Utils.findRequiredViewAsType(view, R.id.nube_webview, "field 'mNubeView'", WebView.class);
        target.webProgressBar = Utils.findRequiredView(view, R.id.nube_progress, "field 'webProgressBar'");
    }

    @Override
    public void unbind() {
        target = null;
    }
}
