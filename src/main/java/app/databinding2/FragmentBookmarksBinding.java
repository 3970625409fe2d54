/*
 * Plain view binding for a bookmarks row layout, with no observable data or view model. inflate
 * always inflates detached, optionally adds the root to the parent afterwards, then hands the root
 * to bind. bind looks up the chapter, delete, time and title children by id and builds the holder
 * only when all four are found; otherwise it throws with the name of the first missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.eleo.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBookmarksBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chapter;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  private FragmentBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapter, @NonNull AppCompatImageView delete,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.chapter = chapter;
    this.delete = delete;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually lets bind receive the inflated root
    // itself; when attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so on any break out of the labelled block it names
    // the first missing view, checked in the order chapter, delete, time, title.
    int id;
    missingId: {
      id = R.id.chapter;
      AppCompatTextView chapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = es.velvitro.eleo.R.id.time;
      AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = es.velvitro.eleo.R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even when all four children exist.
      return new FragmentBookmarksBinding((ConstraintLayout) rootView, chapter, delete, time,
          title);
    }
    // Reached only through a break: the numeric id is turned into its resource name so the
    // exception message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
