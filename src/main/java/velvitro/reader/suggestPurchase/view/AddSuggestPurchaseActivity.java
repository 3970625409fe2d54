/*
 * Hosts the suggest-purchase search screen. After inflating its layout it finds the search
 * fragment, then passes voice-recognition results and back presses to that fragment. On tablets it
 * also drives a filter drawer on the end side, which is locked closed and, within this class,
 * opens only through toggleFilterDrawer. Drawer listeners and menu handling keep the title and the
 * fragment's secondary view in step with the drawer. onCreate must run first, because it sets
 * searchFragment and, on tablets, drawerLayout.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindString;
import butterknife.ButterKnife;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.reader.storage.AppUtils;

import es.velvitro.eleo.R;

public class AddSuggestPurchaseActivity extends BaseActivity {

    /**
     * Title used while the filter drawer opens or the filter menu item is picked; filled in by
     * ButterKnife.bind in onCreate.
     */
    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mFilterTitle;
    private AddSuggestPurchaseFragment searchFragment;
    /**
     * Set only on tablets and null on phones, which is why onOptionsItemSelected checks it.
     */
    private DrawerLayout drawerLayout;

    /**
     * The filter fragment is placed in the drawer container only while it is not yet added, then
     * the drawer flips: open closes, closed opens. commit() is asynchronous, so the fragment may
     * attach after the drawer starts opening.
     */
    public void toggleFilterDrawer(AddSuggestPurchaseFilterFragment searchFilter) {
        if (!searchFilter.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.filterContainer, searchFilter).commit();
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the voice recognition request
        if (requestCode == 8) {
            // A missing data Intent is ignored, so neither a search nor the empty callback fires.
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (resultCode == RESULT_OK) {
                    // Uses the first recognition match; an empty result list searches for the
                    // empty string.
                    searchFragment.searchFor(result.size() > 0 ? result.get(0) : "");
                } else {
                    // A result that is not RESULT_OK but still carries data lets the fragment
                    // handle the empty case.
                    searchFragment.onEmptyCallback();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment decides first; the default back behavior runs only when it returns false.
        if (!searchFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggest_search);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (AppUtils.isTablet()) {
            drawerLayout = findViewById(R.id.drawerLayout);
            // Locked closed, so swipe gestures cannot open it, while openDrawer calls from code
            // still work.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    setTitle(mFilterTitle);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    // Closing the drawer by any path also hides the fragment's secondary view.
                    searchFragment.setSecondaryVisible(false);
                }
            });
        }
        // Must follow setContentView; the result, back, drawer and menu handlers all dereference
        // this field.
        searchFragment = (AddSuggestPurchaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_add_suggest_purchase_search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the drawer is open, any menu item only closes it and consumes the event.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            searchFragment.setSecondaryVisible(false);
            drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        } else if (item.getItemId() == R.id.action_add_suggest_purchase_filter) {
            // The filter item just sets the title here, then falls through to the base class.
            setTitle(mFilterTitle);
        } else if (searchFragment != null) {
            searchFragment.setSecondaryVisible(false);
        }
        return super.onOptionsItemSelected(item);
    }
}
