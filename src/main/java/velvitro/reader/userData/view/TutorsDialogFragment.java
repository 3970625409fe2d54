/*
 * Shows a dialog where the user enters tutor email addresses in a TutorsEmailFrame and then
 * reports back to a listener. getInstance hands out one shared fragment, so a listener set through
 * setListener stays on that object until it is replaced. onCreateView inflates the layout, binds
 * the buttons and wires the frame to the view. onClick logs an analytics event for the button
 * pressed and may close the dialog.
 */
package velvitro.reader.userData.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import analytics.AnalyticsTracker;

import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import locator.ServiceLocator;

import velvitro.reader.userData.view.widgets.TutorsEmailFrame;

public class TutorsDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static TutorsDialogFragment instance;

    private TutorsEmailFrame tutorsEmailFrame;

    private TutorsDialogListener listener;

    /**
     * Creates the fragment lazily on the first call and returns the same object on every later
     * call.
     */
    public static TutorsDialogFragment getInstance() {
        if (instance == null) {
            instance = new TutorsDialogFragment();
        }
        return instance;
    }

    public void setListener(TutorsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tutors_layout, container);

        tutorsEmailFrame = view.findViewById(R.id.tutorField);

        ButterKnife.bind(this, view);
        tutorsEmailFrame.setup(view);
        // Back presses and outside taps do not dismiss the dialog, so only the two buttons can
        // close it.
        setCancelable(false);
        return view;
    }


    @OnClick
    public void onClick(View view) {
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);

        switch (view.getId()) {
            case R.id.btnConfirm:
                analyticsTracker.trackEvent("EVENT_ADD_TUTOR_EMAIL");
                // Confirm closes the dialog only when clearTutors reports that at least one
                // non-empty address was saved; otherwise the dialog stays open.
                if (getDialog() != null && tutorsEmailFrame.clearTutors()) {
                    getDialog().cancel();
                }
                break;

            case R.id.btnRemember:
                analyticsTracker.trackEvent("EVENT_ADD_TUTOR_EMAIL_LATER");
                if (getDialog() != null) {
                    getDialog().cancel();
                }
                break;
        }

        // Runs for either button, even when the dialog was left open.
        if (listener != null) {
            listener.onDone();
        }
    }

    public interface TutorsDialogListener {
        void onDone();
    }

}
