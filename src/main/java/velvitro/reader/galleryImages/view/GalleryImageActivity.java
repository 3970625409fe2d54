/*
 * Shows the image URLs passed in the launching intent as a swipeable full-screen pager, with a
 * horizontal strip of thumbnails that stays on the same index. onCreate fills galleryUrls and the
 * start index, then setupGallery wires the pager, the thumbnail list and their scroll callbacks.
 * Every sync goes through selectPage, which highlights and scrolls the thumbnail and moves the
 * pager only when it is on another page. A tap on a page arrives through onPhotoTap and slides the
 * toolbar and thumbnail strip out of view or back in. The shown page index is saved across
 * recreation.
 */
package velvitro.reader.galleryImages.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import thumbnails.ThumbnailAdapter;


import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryImageActivity extends BaseActivity implements
      ThumbnailAdapter.Listener, GalleryImageItemFragment.OnPhotoTapListener {
   @BindView(R.id.toolbar_container)
   ConstraintLayout toolbarContainer;
   @BindView(R.id.gallery_viewpager)
   ViewPager2 galleryViewpager;
   @BindView(R.id.index_text)
   TextView indexText;
   @BindView(R.id.recycler_gallery_view)
   RecyclerView recyclerGalleryView;

   /**
    * Shared by the pager adapter and the thumbnail adapter. It is filled once in onCreate before
    * either adapter is created, so both report the same count.
    */
   final List<String> galleryUrls = new ArrayList<>();
   private boolean pageIdle = true;
   /**
    * Holds the index the gallery opens at. After that it holds the last index settled on by the
    * pager or by a thumbnail drag.
    */
   private int currentIndex = 0;
   private ThumbnailAdapter thumbnailAdapter;

   /**
    * Must run after the URL list and currentIndex are set, because the final selectPage call moves
    * both views to that start index.
    */
   private void setupGallery() {
      LinearSnapHelper snapHelper = new LinearSnapHelper();

      galleryViewpager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
         @Override
         public Fragment createFragment(int position) {
            // Each page is a new fragment built from its position and URL. FragmentStateAdapter
            // may discard and recreate it as the user swipes.
            return GalleryImageItemFragment.newInstance(position, galleryUrls.get(position));
         }

         @Override
         public int getItemCount() {
            return galleryUrls.size();
         }
      });

      // On page scrolled let update thumbnail recycler
      galleryViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
         @Override
         public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Reacting only when the pager comes to rest moves the thumbnail strip once per swipe,
            // not through every page the gesture passes.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
               pageIdle = true;
               currentIndex = galleryViewpager.getCurrentItem();
               selectPage(currentIndex);
            }
         }

         @Override
         public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The counter is 1-based: position 0 of a five-image gallery shows "1/5".
            updateIndexText(position + 1, galleryUrls.size());
         }
      });

      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

      thumbnailAdapter = new ThumbnailAdapter(galleryUrls, this, this);
      recyclerGalleryView.setLayoutManager(layoutManager);
      recyclerGalleryView.setAdapter(thumbnailAdapter);
      recyclerGalleryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         private boolean dragging = false;

         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The flag is needed because a smooth scroll started by scrollThumbnailsTo settles to
            // idle without ever dragging. Only a user drag that ends at rest reports a new page,
            // so programmatic scrolls do not call selectPage again.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
               dragging = true;
            }
            if (dragging && newState == RecyclerView.SCROLL_STATE_IDLE) {
               dragging = false;
               // At rest the snap helper centres one thumbnail, and its adapter position becomes
               // the new page. For example, stopping with the fourth thumbnail centred selects
               // index 3.
               currentIndex = layoutManager.getPosition(snapHelper.findSnapView(layoutManager));
               selectPage(currentIndex);
            }
         }
      });
      snapHelper.attachToRecyclerView(recyclerGalleryView);
      selectPage(currentIndex);
   }

   private void scrollThumbnailsTo(int position) {
      recyclerGalleryView.smoothScrollToPosition(position);
      thumbnailAdapter.setSelectedPosition(position);
   }

   private void setPagerPosition(int position) {
      // Passing false jumps straight to the page without animating through the pages in between.
      galleryViewpager.setCurrentItem(position, false);
   }

   /**
    * A translation of 0 means shown. The toolbar slides up by its own height and the strip slides
    * down by its own height, and the next call animates both back to 0. A tap mid-animation, while
    * a translation is between values, also sends them back to 0.
    */
   private void toggleToolbarVisibility() {
      toolbarContainer
            .animate()
            .translationY(toolbarContainer.getTranslationY() == 0 ? -toolbarContainer.getHeight() : 0)
            .start();
      recyclerGalleryView
            .animate()
            .translationY(recyclerGalleryView.getTranslationY() == 0 ? recyclerGalleryView.getHeight() : 0)
            .start();
   }

   private void updateIndexText(int index, int total) {
      indexText.setText(String.valueOf(index).concat("/").concat(String.valueOf(total)));
   }

   /**
    * Only back_button is wired to this handler by the binding class, so the id check finishes the
    * screen through onBackPressed.
    */
   @OnClick
   public void onViewClicked(View view) {
      if (view.getId() == R.id.back_button) {
         onBackPressed();
      }
   }

   @Override
   public void onPhotoTap() {
      toggleToolbarVisibility();
   }

   @Override
   public void selectPage(int position) {
      // Posting defers each step to a later pass of the main thread's message queue, so it does
      // not run inside the current scroll or setup callback.
      recyclerGalleryView.post(() -> this.scrollThumbnailsTo(position));
      // This check leaves the pager alone when the change came from the pager itself, such as a
      // swipe that ended on page 2. So only thumbnail drags and the start index move it.
      if (galleryViewpager.getCurrentItem() != position) {
         galleryViewpager.post(() -> this.setPagerPosition(position));
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_gallery_image);
      ButterKnife.bind(this);

      // Nothing is set up unless the intent carries the URL array. Without it the pager and
      // thumbnail list get no adapters.
      if (getIntent() != null
            && getIntent().getExtras() != null
            && getIntent().getExtras().containsKey("extras_gallery_urls")) {

         // The extra is cast to a String array, so it must be stored as one. Its order becomes the
         // page order.
         galleryUrls.addAll(
                  Arrays.asList(
                        (String[]) getIntent()
                              .getExtras()
                              .get("extras_gallery_urls")));

         // A saved index wins over the intent's, so a recreated screen returns to the page it
         // showed rather than the one it was opened with.
         if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("extras_gallery_index", 0);
         } else {
            currentIndex = getIntent().getIntExtra("extras_gallery_index", 0);
         }

         setupGallery();
         updateIndexText(1, galleryUrls.size());

      }
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Uses the same key that onCreate reads back from the saved state.
      outState.putInt("extras_gallery_index", galleryViewpager.getCurrentItem());
   }
}
