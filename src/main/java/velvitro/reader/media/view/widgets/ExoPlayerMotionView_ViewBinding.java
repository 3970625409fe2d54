/*
 * Fills ExoPlayerMotionView's bound fields from the inflated layout, wires the close icon to
 * closeDialog and loads the two list titles from resources. It runs from ButterKnife.bind during
 * the view's init, before the transition listener and touch handler are set up there. unbind later
 * nulls fields and detaches the click listener.
 */
package velvitro.reader.media.view.widgets;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class ExoPlayerMotionView_ViewBinding implements Unbinder {
    private ExoPlayerMotionView target;
    private View imgCloseView;

    public ExoPlayerMotionView_ViewBinding(final ExoPlayerMotionView target, View source) {
        this.target = target;

        View view;
        target.containerRecyclerview = Utils.findRequiredViewAsType(source, R.id.container_recyclerview, "field 'containerRecyclerview'", LinearLayout.class);
        target.contentLabel = Utils.findRequiredViewAsType(source, R.id.content_label, "field 'contentLabel'", TextView.class);

        // Only the close icon gets a click listener; it calls closeDialog, which goes through
        // close and so notifies the state listener.
        view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'closeDialog'");
        target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", AppCompatImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });

        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'contentRecyclerView'", RecyclerView.class);
        target.motionView = Utils.findRequiredViewAsType(source, R.id.motion_view, "field 'motionView'", MotionLayout.class);
        // Bound as a plain View; init attaches its touch listener afterwards.
        target.noContainerView = Utils.findRequiredView(source, R.id.no_container_view, "field 'noContainerView'");

        // The titles are resolved from the source's context at bind time, in the configuration
        // current when the view was inflated; setBookmarkAdapter and setChapterAdapter later copy
        // one of them into the label.
        Resources res = source.getContext().getResources();
        target.titleChapter = res.getString(R.string.PLAYER_CHAPTERS_LIST);
        target.titleBookmark = res.getString(R.string.PLAYER_MARKERS_LIST);
    }


    @Override
    public void unbind() {
        ExoPlayerMotionView target = this.target;
        target.motionView = null;
        target.contentLabel = null;
        target.contentRecyclerView = null;
        target.noContainerView = null;
        target.imgClose = null;
        target.titleBookmark = null;
        target.titleChapter = null;
        // imgCloseView is kept because target.imgClose was nulled just above while its listener
        // still holds the target.
        imgCloseView.setOnClickListener(null);

        this.target = null;
    }
}
