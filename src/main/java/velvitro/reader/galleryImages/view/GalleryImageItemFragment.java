/*
 * Displays one zoomable gallery image and reports taps to its host. newInstance stores the
 * position and URL as arguments, so they survive recreation of the fragment. onCreateView loads
 * the URL through GlideHelper into the PhotoView and hooks up the tap. The host is taken in
 * onAttach, so it must implement OnPhotoTapListener.
 */
package velvitro.reader.galleryImages.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;

import es.velvitro.eleo.R;

import velvitro.reader.utils.glide.GlideHelper;

public class GalleryImageItemFragment extends Fragment {

   @BindView(R.id.photo_view)
   PhotoView photoView;

   private OnPhotoTapListener listener;

   public interface OnPhotoTapListener {
      void onPhotoTap();
   }

   public static GalleryImageItemFragment newInstance(int position, String pictureUrl) {
      GalleryImageItemFragment galleryImageItemFragment = new GalleryImageItemFragment();
      Bundle args = new Bundle();
      args.putInt("bundle_image_position", position);
      args.putString("bundle_image_url", pictureUrl);
      galleryImageItemFragment.setArguments(args);
      return galleryImageItemFragment;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The cast throws ClassCastException if the hosting context does not implement the
      // interface.
      listener = (OnPhotoTapListener) context;
   }

   @Override
   public View onCreateView(
         LayoutInflater inflater,
         ViewGroup container,
         Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_gallery_item, container, false);
      ButterKnife.bind(this, view);

      if (getArguments() != null) {
         // A missing or empty URL skips loading and leaves the view blank, but taps are still
         // forwarded.
         if (getArguments().containsKey("bundle_image_url") && !getArguments().getString("bundle_image_url").isEmpty()) {
            GlideHelper.getInstance().load(getArguments().getString("bundle_image_url"), photoView, -1, true);
         }
         photoView.getAttacher().setOnClickListener(clickView -> onPhotoClicked(clickView));
      }
      return view;
   }

   private void onPhotoClicked(View view) {
      // Relies on the listener set in onAttach, which the fragment lifecycle calls before
      // onCreateView.
      listener.onPhotoTap();
   }
}
