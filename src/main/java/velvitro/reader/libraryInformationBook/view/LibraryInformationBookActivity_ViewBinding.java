/*
 * Connects LibraryInformationBookActivity to its layout. The constructor looks up each required
 * view by id and assigns it to the activity's fields, wires a debounced click on container_info to
 * toggleContainerInfo, and reads one dimension and one drawable from resources. unbind clears the
 * view fields and the click listener, and it can succeed only once because it nulls target first.
 */
package velvitro.reader.libraryInformationBook.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class LibraryInformationBookActivity_ViewBinding implements Unbinder {
  private LibraryInformationBookActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View containerClickView;

  public LibraryInformationBookActivity_ViewBinding(LibraryInformationBookActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is raised when the id is missing or
    // the view has another type.
    target.txAuthor = Utils.findRequiredViewAsType(source, R.id.info_author, "field 'txAuthor'", TextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'txTitle'", TextView.class);
    target.txPublisher = Utils.findRequiredViewAsType(source, R.id.info_publisher, "field 'txPublisher'", TextView.class);
    target.txResume = Utils.findRequiredViewAsType(source, R.id.info_resume, "field 'txResume'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.info_thumbnail, "field 'thumbnail'", ThumbnailImageView.class);
    view = Utils.findRequiredView(source, R.id.container_info, "method 'toggleContainerInfo'");
    containerClickView = view;
    // Drops repeat clicks that come too close together, so a quick double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleContainerInfo();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension resource into whole pixels.
    target.marginInfoBookLeftRightThumbnailView = res.getDimensionPixelSize(R.dimen.dimen_margin_info_book_left_right_thumbnail_view);
    target.thumbDefault = ContextCompat.getDrawable(context, R.drawable.acsm_thumbnail);
  }

  public void unbind() {
    LibraryInformationBookActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txAuthor = null;
    target.txTitle = null;
    target.txPublisher = null;
    target.txResume = null;
    target.thumbnail = null;

    containerClickView.setOnClickListener(null);
    containerClickView = null;
  }
}
