/*
 * Fills the reader fragment's view and resource fields from a root view. Views are looked up with
 * findOptionalViewAsType, so an id missing from the layout leaves that field null. The container
 * frame also gets a long-click listener that calls the fragment's onLongClick. Resource fields
 * take a boolean, three pixel sizes and two progress label strings from the source view's context.
 * unbind clears the view fields and the listener, and may run only once.
 */
package velvitro.reader.reader.containerReader.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.widgets.ImageViewLoading;

public class ContainerReaderFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fragment's fields; set to null there, which marks the
   * binding as cleared.
   */
  private ContainerReaderFragment target;

  /**
   * Kept only so that unbind can remove the long-click listener.
   */
  private View containerFrameLayoutView;

  public ContainerReaderFragment_ViewBinding(final ContainerReaderFragment target, View source) {
    this.target = target;

    target.mNavigationBarView = Utils.findOptionalViewAsType(source, R.id.nav_bar, "field 'mNavigationBarView'", NavigationBarView.class);
    target.mWidgetSelectedText = Utils.findOptionalViewAsType(source, R.id.widget_selected_word, "field 'mWidgetSelectedText'", WidgetSelectedTextView.class);
    target.mImageViewLoading = Utils.findOptionalViewAsType(source, R.id.cover_image, "field 'mImageViewLoading'", ImageViewLoading.class);
    // One lookup serves both the field and the listener, and the description names both for error
    // messages.
    View view = Utils.findOptionalViewAsType(source, R.id.container_reader_item, "field 'mContainerFrameLayout' and method 'onLongClick'", View.class);
    // castView checks that the view is a FrameLayout before it is stored in the field.
    target.mContainerFrameLayout = Utils.castView(view, R.id.container_reader_item, "field 'mContainerFrameLayout'", FrameLayout.class);
    containerFrameLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The fragment's return value decides whether the long click is consumed.
        return target.onLongClick(p0);
      }
    });
    target.mReadiumBookmark = Utils.findOptionalViewAsType(source, R.id.readium_bookmark, "field 'mReadiumBookmark'", AppCompatImageView.class);
    target.mContainerReaderPageInfo = Utils.findOptionalViewAsType(source, R.id.container_reader_page_info, "field 'mContainerReaderPageInfo'", TextView.class);
    target.mContainerReaderPageProgress = Utils.findOptionalViewAsType(source, R.id.container_reader_page_progress, "field 'mContainerReaderPageProgress'", TextView.class);
    target.mMotionToggle = Utils.findOptionalViewAsType(source, R.id.motion_container_reader, "field 'mMotionToggle'", MotionLayout.class);
    target.mReaderTTSItemView = Utils.findOptionalViewAsType(source, R.id.reader_tts_item, "field 'mReaderTTSItemView'", ReaderTTSItemView.class);
    target.viewDivider = Utils.findOptionalViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
    target.toolbarShadow = Utils.findOptionalViewAsType(source, R.id.toolbar_shadow, "field 'toolbarShadow'", View.class);
    target.container_reader_loading_view = Utils.findOptionalViewAsType(source, R.id.container_reader_loading_view, "field 'container_reader_loading_view'", ConstraintLayout.class);
    target.clProgressInfo = Utils.findOptionalViewAsType(source, R.id.clProgressInfo, "field 'clProgressInfo'", ConstraintLayout.class);
    target.loadingView = Utils.findOptionalViewAsType(source, R.id.progressbar_loading, "field 'loadingView'", FrameLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.showWidgetText = res.getBoolean(R.bool.showWidgetText);
    // getDimensionPixelSize converts the dimensions to whole pixels for the current display
    // density.
    target.navigationHeight = res.getDimensionPixelSize(R.dimen.dimen_navigation_bar_reader_height);
    target.bookmarkTranslationHide = res.getDimensionPixelSize(R.dimen.dimen_readium_bookmark_image_translation_hide);
    target.bookmarkTranslationShow = res.getDimensionPixelSize(R.dimen.dimen_readium_bookmark_image_translation_show);
    target.mEpubProgressLabel = res.getString(R.string.STRING_READER_LABEL_COUNT_PROGRESS);
    target.mPdfProgressLabel = res.getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS);
  }

  @Override
  public void unbind() {
    ContainerReaderFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarView = null;
    target.mWidgetSelectedText = null;
    target.mImageViewLoading = null;
    target.mContainerFrameLayout = null;
    target.mReadiumBookmark = null;
    target.mContainerReaderPageInfo = null;
    target.mContainerReaderPageProgress = null;
    target.mMotionToggle = null;
    target.mReaderTTSItemView = null;
    target.viewDivider = null;
    target.toolbarShadow = null;
    target.container_reader_loading_view = null;
    target.clProgressInfo = null;
    target.loadingView = null;

    // Removing the listener drops the view's reference to the fragment.
    containerFrameLayoutView.setOnLongClickListener(null);
    containerFrameLayoutView = null;
  }
}
