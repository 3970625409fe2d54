/*
 * Shows one search result: its title text, a cover image loaded through GlideHelper, and a format
 * icon. The owner calls bindTitle, bindCover and bindFormat separately, and each one fills only
 * its own views.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.glide.GlideHelper;

import app.reader.storage.AppUtils;

public class SearchResultItemViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.txtTitle)
  AppCompatTextView resultTitle;

  @BindView(R.id.imgCover)
  AppCompatImageView resultCover;

  @BindView(R.id.iconBook)
  AppCompatImageView iconBook;



  public SearchResultItemViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  private void loadCover(String coverUrl) {
    // The URL, the target view and a drawable resource id are all handed to GlideHelper, which
    // does the loading.
    GlideHelper.getInstance().loadImage(coverUrl, resultCover, R.drawable.acsm_thumbnail);
  }

  public void bindCover(String coverUrl) {
    // Loading is posted to the cover view, so it starts after the current bind returns, on that
    // view's queue.
    resultCover.post(() -> this.loadCover(coverUrl));
  }

  public void bindFormat(BookInfoFormat format) {
    // A resource id above 0 counts as an icon; 0 or less hides the icon as INVISIBLE, so it keeps
    // its space.
    if (format.getIconResource(itemView.getContext()) > 0) {
      iconBook.setVisibility(View.VISIBLE);
      iconBook.setImageResource(format.getIconResource(itemView.getContext()));
    } else  {
      iconBook.setVisibility(View.INVISIBLE);
    }
    // The content description is set in both branches, even when the icon is hidden.
    iconBook.setContentDescription(format.getDescription());
  }

  public void bindTitle(String title) {
    // The shown title goes through stripTrailingBracket, while the cover's content description
    // keeps the full title.
    resultTitle.setText(AppUtils.stripTrailingBracket(title));
    resultCover.setContentDescription(title);
  }
}
