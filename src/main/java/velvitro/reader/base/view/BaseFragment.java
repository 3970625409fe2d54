/*
 * A base fragment that keeps a reference to its hosting BaseActivity and routes toolbar, action
 * bar and dialog work through it. onAttach stores the host. The title setters cache the title and
 * the subtitle flag so that publishTitle can apply them again. refreshContent runs on start, on
 * resume (for whichever fragment the activity reports as visible) and, when reloadOnVisible is
 * set, each time the fragment is shown again. The dialog helpers wrap the Kotlin dialog functions
 * and adapt each Action to a callback that returns null.
 */
package velvitro.reader.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

import es.velvitro.eleo.R;

import ui.dialogs.AlertDialogsKt;

public class BaseFragment extends Fragment {
    /**
     * Holds the last value that setActionBarColor applied successfully; it starts at 0.
     */
    private int actionBarColor = 0;
    /**
     * When true, showing a hidden fragment publishes its title again and refreshes its content.
     */
    private boolean reloadOnVisible = true;

    /**
     * Set in onAttach and never cleared. Most helpers check it for null, but setActionBarColor and
     * onResume use it directly.
     */
    protected BaseActivity baseActivity;

    private String title;
    private boolean subtitleVisible;

    /**
     * Subclasses override this to reload their content; the base version only makes the options
     * menu visible.
     */
    public void refreshContent() {
        setMenuVisibility(true);
    }

    protected void publishTitle() {
        setTitleAndVisibility(title, subtitleVisible);
    }

    /**
     * The runnable is dropped silently if the fragment has never been attached.
     */
    protected void runOnUi(Runnable runnable) {
        if (baseActivity != null) {
            baseActivity.runOnUiThread(runnable);
        }
    }

    /**
     * An opaque ARGB color such as 0xFF000000 is -16777216 as an int, which is why the sign tells
     * a color apart from a resource id. If anything throws, for example an unknown resource id,
     * the bar and the stored value stay unchanged.
     */
    public void setActionBarColor(final int actionBarColor) {
        final ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            try {
                // negative values are ARGB colors, others color resource ids
                if (actionBarColor < 0) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(actionBarColor));
                } else {
                    actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), actionBarColor)));
                }
                this.actionBarColor = actionBarColor;
            } catch (Exception e) {
                // Nothing
            }
        }
    }

    protected void setTitleRes(int navigationIconRes) {
        if (baseActivity != null) {
            baseActivity.tintNavigationIcon(navigationIconRes);
        }
    }

    /**
     * Behaves like setTitleAndVisibility with the subtitle flag forced to true.
     */
    protected void setTitleAndShow(String title) {
        this.title = title;
        subtitleVisible = true;
        if (baseActivity != null) {
            baseActivity.setupToolbar(title, true);
        }
    }

    protected void setTitleAndVisibility(String title, boolean subtitleVisible) {
        this.title = title;
        this.subtitleVisible = subtitleVisible;
        if (baseActivity != null) {
            baseActivity.setupToolbar(title, subtitleVisible);
        }
    }

    /**
     * Recolors the title currently on the action bar by wrapping it in a span across its whole
     * length. A later setTitle with plain text drops the color.
     */
    protected void setTitleColor(int color) {
        if (baseActivity != null && baseActivity.getSupportActionBar() != null
                && baseActivity.getSupportActionBar().getTitle() != null) {
            Spannable text = new SpannableString(baseActivity.getSupportActionBar().getTitle());
            text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            baseActivity.getSupportActionBar().setTitle(text);
        }
    }

    /**
     * Resolves the three string resources before showing the dialog. The confirm callback runs the
     * action and returns null to satisfy the Kotlin function type.
     */
    public void showConfirmDialog(int title, int description, int approvedText, Action action) {
        AlertDialogsKt.showDialog(requireContext(),
                true,
                getString(title),
                getString(description),
                getString(approvedText), null,
                () -> {
                    action.execute();
                    return null;
                }, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        baseActivity = (BaseActivity) context;
    }

    /**
     * Unlike showConfirmDialog, the resource ids are passed through unresolved. firstAction and
     * secondAction follow approvedBtn and cancelBtn in that order.
     */
    public void showTwoButtonDialog(int title, int description, int approvedBtn, Action firstAction, int cancelBtn, Action secondAction) {
        AlertDialogsKt.showResourceDialog(requireContext(), true,
                title,
                description,
                approvedBtn,
                cancelBtn,
                () -> {
                    firstAction.execute();
                    return null;
                },
                () -> {
                    secondAction.execute();
                    return null;
                }
        );
    }


    public void showDialogWithTitle(String title, String description, String buttonText, Action action) {
        AlertDialogsKt.showDialog(requireContext(), true, title, description, buttonText, null, () -> {
            action.execute();
            return null;
        }, null);

    }

    public void showErrorMessage(int errorMessage) {
        AlertDialogsKt.showError(requireContext(), getString(errorMessage), () -> null);
    }

    /**
     * Never returns null: an unset title comes back as an empty string.
     */
    protected String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public BaseFragment() {
        // Nothing
    }

    /**
     * The argument is unboxed, so passing null throws NullPointerException.
     */
    public BaseFragment(Boolean reloadOnVisible) {
        this.reloadOnVisible = reloadOnVisible;
    }

    public void showMessage(String message) {
        // isAdded guards requireContext, which throws IllegalStateException when the fragment is
        // not attached. The other dialog helpers have no such guard.
        if (message != null && isAdded()) {
            AlertDialogsKt.showError(requireContext(), message, () -> null);
        }
    }

    public interface Action {
        void execute();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (getView() != null) {
            // Hiding the fragment also hides its whole view subtree from accessibility services,
            // and showing it exposes the subtree again.
            getView().setImportantForAccessibility(hidden
                    ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        if (!hidden && reloadOnVisible) {
            publishTitle();
            refreshContent();
        }
    }

    protected void showNoInternetMessage() {
        AlertDialogsKt.showError(requireContext(), getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), null);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the fragment that the activity reports as visible, which may differ from this
        // one. When this fragment is the visible one, refreshContent runs both here and in
        // onStart.
        if (baseActivity.getVisibleFragment() instanceof BaseFragment) {
            ((BaseFragment) baseActivity.getVisibleFragment()).refreshContent();
        }
    }
}
