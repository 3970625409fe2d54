/*
 * Shows one book's details. It reads a parcelable Record from the launching intent, fills the
 * author, title, publisher and summary views from it, and loads its cover into the thumbnail view.
 * onCreate binds the views with ButterKnife before reading and binding the record, because both
 * steps use the bound views. On phones, a tap on the info container moves a MotionLayout between
 * its start and end states and rotates an arrow, and containerExpanded tracks which state is
 * current.
 */
package velvitro.reader.libraryInformationBook.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;

import contract.InformationBookView;

import app.di2.CoreDependencies;

import es.velvitro.eleo.R;

import download.ResourceStore;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

import app.reader.storage.AppUtils;

public class LibraryInformationBookActivity extends BaseActivity implements InformationBookView {

  @BindView(R.id.info_author) TextView txAuthor;
  @BindView(R.id.info_title) TextView txTitle;
  @BindView(R.id.info_publisher) TextView txPublisher;
  @BindView(R.id.info_resume) TextView txResume;
  @BindView(R.id.info_thumbnail) ThumbnailImageView thumbnail;

  @BindDimen(R.dimen.dimen_margin_info_book_left_right_thumbnail_view) int marginInfoBookLeftRightThumbnailView;
  @BindDrawable(R.drawable.acsm_thumbnail) Drawable thumbDefault;

  @Nullable
  private Record record;
  private MotionLayout containerInfo;
  private AppCompatImageView arrowView;
  /**
   * Starts true, so the first tap calls transitionToEnd.
   */
  private boolean containerExpanded = true;

  /**
   * Reads each getter directly, so record must already be set by readRecordFromIntent.
   */
  private void bindRecordData() {
    txAuthor.setText(record.getAuthor());
    txTitle.setText(record.getTitle());
    txPublisher.setText(record.getPublisher());
    txResume.setText(record.getSummary());

    loadThumbnail(record.getThumbnail());
  }

  private void readRecordFromIntent(Intent intent) {
    final Bundle extras = intent.getExtras();
    if (extras != null) {
      // Uses the key "bundler_record_id"; when the intent has no extras, record keeps its previous
      // value.
      record = extras.getParcelable("bundler_record_id");
    }
  }

  public void loadThumbnail(String thumbnailURL) {
    GlideHelper.getInstance().loadImage(
      thumbnailURL, thumbnail, R.drawable.acsm_thumbnail, false);
    // Show the cover with its shadow once the image is loaded, hide it until then
    thumbnail.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener runs on every layout pass. While Glide has not yet set a drawable, each
        // pass keeps the view invisible. The first pass that finds a drawable sets the shadow,
        // shows the view and removes the listener, so this happens once.
        if (thumbnail.getDrawable() != null) {
          thumbnail.setBackgroundResource(R.drawable.cover_shadow);
          thumbnail.removeOnLayoutChangeListener(this);
          thumbnail.setVisibility(View.VISIBLE);
        } else {
          thumbnail.setVisibility(View.INVISIBLE);
        }
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_information_book);
    ButterKnife.bind(this);

    // On tablets containerInfo and arrowView stay null; toggleContainerInfo checks isTablet and
    // arrowView before using them.
    if (!AppUtils.isTablet()) {
      containerInfo = findViewById(R.id.container_info);
      arrowView = findViewById(R.id.info_container_arrow);
    }

    readRecordFromIntent(getIntent());
    bindRecordData();

    new CoreDependencies(LibraryInformationBookActivity.this,
      new ResourceStore(getBaseContext()));

    showBackArrow();

    getSupportActionBar().setElevation(0f);
  }

  /**
   * Called for clicks on container_info through the binding class's debounced listener.
   */
  @OnClick void toggleContainerInfo() {
    if (!AppUtils.isTablet()) {
      if (containerExpanded) {
        containerInfo.transitionToEnd();
      } else {
        containerInfo.transitionToStart();
      }
    }

    // Rotates from 0 to 180, or from any other angle back to 0, over 500 ms.
    if (arrowView != null)
      arrowView
        .animate()
        .rotation(arrowView.getRotation() == 0 ? 180 : 0)
        .setDuration(500)
        .start();

    // Flips on tablets as well, even though no transition runs there.
    containerExpanded = !containerExpanded;
  }
}
