/*
 * Fills the fragment's annotated fields from the inflated view tree and from resources.
 * findRequiredViewAsType fails as soon as a view id is missing or has the wrong type. Resource
 * values are read once, at bind time, so later configuration changes reach the fragment only
 * through a new binding.
 */
package velvitro.reader.logOut.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.CircleUserPhoto;

public class AccountViewFragment_ViewBinding implements Unbinder {

    private AccountViewFragment target;

    public AccountViewFragment_ViewBinding(final AccountViewFragment target, View source) {
        this.target = target;
        // The string argument names the field in the error that is raised when the view is not
        // found.
        target.txUserName = Utils.findRequiredViewAsType(source, R.id.txUserName, "field 'txUserName'", TextView.class);
        target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", CircleUserPhoto.class);
        target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.container_user_data = Utils.findRequiredViewAsType(source, R.id.container_user_data, "field 'container_user_data'", FrameLayout.class);
        target.virtualCardContainer = Utils.findRequiredViewAsType(source, R.id.container_virtual_card, "field 'virtualCardContainer'", FrameLayout.class);
        // Booleans and strings come from the source view's context, so they follow that context's
        // locale and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
        target.mTitle = res.getString(R.string.ACCOUNT_TITLE);
        target.strLogoutErrorMessage = res.getString(R.string.LOGOUT_ERROR_NO_INTERNET);
        target.strLastAccess = res.getString(R.string.STRING_INFO_LAST_ACCESS);
    }

    /**
     * Only the reference to the fragment is cleared; the fields already assigned on it keep their
     * values.
     */
    @Override
    public void unbind() {
        this.target = null;
    }

}
