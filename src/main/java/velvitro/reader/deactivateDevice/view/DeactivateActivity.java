/*
 * Screen listing a user's device activations. onCreate inflates the layout, binds views and
 * creates a LibraryPresenter with this activity as its ViewCallback, using the presenter's helper
 * as the list adapter. onPostCreate then fills the list from a JSON list passed in the intent, or
 * asks the presenter to load when none is usable. The presenter reports back through the
 * ViewCallback methods, and each of them queues its view work on the UI thread, so they can be
 * called from any thread.
 */
package velvitro.reader.deactivateDevice.view;

import androidx.core.content.ContextCompat;

import org.koin.java.KoinJavaComponent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import es.velvitro.eleo.R;

import java.lang.reflect.Type;
import java.util.List;

import app.base.BaseActivity;
import app.prefs.AppPreferences;
import app.reader.storage.AppUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;

import device.Device;

import com.google.gson.Gson;

import ui.LibraryPresenter;
import ui.callbacks.ViewCallback;

import decoration.SpacingItemDecoration;

public class DeactivateActivity extends BaseActivity implements ViewCallback {

    @BindString(R.string.DEVICES_MANAGEMENT_TITLE)
    String titleApp;

    @BindView(R.id.recycleDevices)
    RecyclerView recycleDevices;

    @BindView(R.id.loading_view)
    View mLoadingView;

    private LibraryPresenter deviceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deactivate);
        ButterKnife.bind(this);
        deviceManager = new LibraryPresenter(this);
        // Tablets get a two-column grid with spacing; phones get a single column with line
        // dividers.
        if (AppUtils.isTablet()) {
            recycleDevices.setLayoutManager(new GridLayoutManager(this, 2));
            recycleDevices.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.tablet_list_spacing), 2));
        } else {
            recycleDevices.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
            recycleDevices.addItemDecoration(dividerItemDecoration);
        }

        recycleDevices.setAdapter(deviceManager.getHelper());
        recycleDevices.setItemAnimator(new DefaultItemAnimator());

        setupToolbar(this.titleApp, true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs before super.onPostCreate and relies on onCreate having already created the
        // presenter and attached its adapter.
        loadDevicesFromIntent(getIntent());
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Falls back to deviceManager.load in three cases: no extras, a missing or empty
     * bundle_list_activation string, or JSON that parses to null or an empty list. For example,
     * the string [] gives an empty list and triggers a load, while a one-element array goes
     * straight to onLoansLoaded.
     */
    private void loadDevicesFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String devicesJson = bundle.getString("bundle_list_activation", "");
            if (devicesJson.isEmpty()) {
                deviceManager.load(this);
            } else {
                Type listType = new TypeToken<List<Device>>() {
                }.getType();
                Gson jsonHelper = new Gson();
                List<Device> devices = (List<Device>) jsonHelper.fromJson(devicesJson, listType);
                if (devices != null && devices.size() > 0) {
                    deviceManager.onLoansLoaded(devices);
                } else {
                    deviceManager.load(this);
                }
            }
        } else
            deviceManager.load(this);
    }

    @Override
    public void onBackPressed() {
        ((AppPreferences) KoinJavaComponent.inject(AppPreferences.class).getValue()).setUserId("");
        // Clears the stored user id before the default back handling runs.
        super.onBackPressed();
    }

    private void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        // Posting through the loading view queues the change on the main thread.
        mLoadingView.post(this::hideLoading);
    }

    @Override
    public void showConfirmation() {
        // Shows the confirmation text through the same dialog helper that is used for errors.
        runOnUiThread(this::hideLoadingAndShowConfirmation);
    }

    private void hideLoadingAndShowConfirmation() {
        hideLoadingView();
        showErrorDialog(getString(R.string.DEVICES_MANAGEMENT_CONFIRMATION));
    }

    @Override
    public void showError(String error) {
        // Works like showConfirmation, but shows the caller's error text.
        runOnUiThread(()->hideLoadingAndShowError(error));
    }

    private void hideLoadingAndShowError(String error) {
        hideLoadingView();
        showErrorDialog(error);
    }

    @Override
    public void showLoadingView() {
        this.mLoadingView.post(this::showLoading);
    }
}
