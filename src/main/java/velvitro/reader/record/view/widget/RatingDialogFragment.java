/*
 * Dialog fragment with no members; all behaviour comes from DialogFragment.
 */
package velvitro.reader.record.view.widget;

import androidx.fragment.app.DialogFragment;

public class RatingDialogFragment extends DialogFragment {
}
