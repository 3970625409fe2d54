/*
 * Shows the signed-in user's account screen, with name, photo and an embedded virtual card.
 * onCreateView inflates the layout, binds the annotated fields and sets the user name from the
 * SessionStore that Koin supplies. onViewCreated then attaches the card child fragment, loads the
 * photo and sets the title. onHiddenChanged loads the photo again when the fragment comes back
 * into view.
 */
package velvitro.reader.logOut.view;

import org.koin.java.KoinJavaComponent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import kotlin.Lazy;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.CircleUserPhoto;

import app.library.repository.SessionStore;


import vy.VirtualCardFragment;

/**
 * Fragment visualizar mi cuenta y poder deslogarse de la cuenta.
 */
public class AccountViewFragment extends BaseFragment {

    //toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * view principal content
     **/
    @BindView(R.id.txUserName)
    TextView txUserName;
    @BindView(R.id.user_photo)
    CircleUserPhoto mUserPhoto;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindString(R.string.ACCOUNT_TITLE)
    String mTitle;
    @BindView(R.id.container_user_data)
    FrameLayout container_user_data;

    @BindView(R.id.container_virtual_card)
    FrameLayout virtualCardContainer;
    @BindBool(R.bool.hasOauthLoginWithGoogle)
    boolean hasOauthLoginWithGoogle;
    @BindString(R.string.LOGOUT_ERROR_NO_INTERNET)
    String strLogoutErrorMessage;
    @BindString(R.string.STRING_INFO_LAST_ACCESS)
    String strLastAccess;


    /**
     * Kept across calls so showVirtualCard reuses one card fragment instead of creating a new one
     * each time the view is rebuilt.
     */
    private VirtualCardFragment virtualCardFragment = null;

    /**
     * Fragment constructor.
     **/
    public AccountViewFragment() {
        // required empty public constructor
    }

    /**
     * Must run after ButterKnife.bind, since it uses mUserPhoto and virtualCardContainer.
     */
    private void showVirtualCard() {
        if (virtualCardFragment == null)
            virtualCardFragment = new VirtualCardFragment();

        // replace removes whatever fragment the container already holds, so repeated calls never
        // stack cards.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_virtual_card, virtualCardFragment);
        // commitNow runs the transaction at once, so the card is attached before the container is
        // made visible.
        fragmentTransaction.commitNow();
        mUserPhoto.loadUserPhoto();
        virtualCardContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_log_out_layout, container, false);
        // Binding has to come first, because the toolbar and txUserName fields are null until it
        // runs.
        ButterKnife.bind(this, rootView);
        ((AppCompatActivity) requireActivity())
                .setSupportActionBar(toolbar);
        // inject only returns a lazy holder, and getValue resolves the SessionStore from Koin at
        // this point.
        Lazy<SessionStore> locator = KoinJavaComponent.inject(SessionStore.class);
        txUserName.setText(locator.getValue().getUserName());
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);
        // Android passes true when the fragment becomes hidden, so this branch runs each time it
        // is shown again.
        if (!visible) {
            mUserPhoto.loadUserPhoto();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showVirtualCard();
        setTitleAndShow(mTitle);
    }

}
