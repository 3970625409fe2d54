/*
 * Decides the settings pages from one flag: a flowing book gets the text page at position 0 and
 * the theme page at 1, and a fixed-layout book gets only the theme page at 0. createFragment and
 * getTabTitle both go through isTextPage, so each page and its tab title agree. The last-built
 * page of each kind is kept so that updateTheme can restyle it.
 */
package pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.reader.contract.ReaderSettingsManager;
import app.reader.contract.ReaderSettingsPresenter;
import es.velvitro.eleo.R;
import theme.ReaderTheme;
import velvitro.reader.reader.settings.view.ReaderSettingsTextViewFragment;
import velvitro.reader.reader.settings.view.ReaderSettingsThemeViewFragment;

/**
 * The reader settings' pages: the text settings (font, size, spacing, margins, alignment) and the
 * page settings (theme, brightness, columns, pagination); a fixed-layout book has only the page
 * settings, its text being laid out by the book itself.
 */
public class SettingsPagerAdapter extends FragmentStateAdapter {

    private final ReaderSettingsManager settingsManager;
    private final ReaderSettingsPresenter presenter;
    private final boolean fixedLayout;
    private ReaderSettingsTextViewFragment textPage;
    private ReaderSettingsThemeViewFragment themePage;

    public SettingsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ReaderSettingsManager settingsManager,
                                ReaderSettingsPresenter presenter, Boolean fixedLayout) {
        super(fragmentManager, lifecycle);
        this.settingsManager = settingsManager;
        this.presenter = presenter;
        // A null flag counts as not fixed-layout, which gives two pages.
        this.fixedLayout = Boolean.TRUE.equals(fixedLayout);
    }

    private boolean isTextPage(int position) {
        // When fixedLayout is true this is false for every position, so position 0 becomes the
        // theme page.
        return !fixedLayout && position == 0;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (isTextPage(position)) {
            textPage = new ReaderSettingsTextViewFragment();
            textPage.setSettingsManager(settingsManager);
            return textPage;
        }
        // Every position that is not the text page gets a new theme page, which replaces the one
        // kept before.
        themePage = ReaderSettingsThemeViewFragment.newInstance(fixedLayout);
        themePage.setPresenter(presenter);
        return themePage;
    }

    @Override
    public int getItemCount() {
        return fixedLayout ? 1 : 2;
    }

    public String getTabTitle(Context context, int position) {
        return context.getString(isTextPage(position) ? R.string.READER_SETTINGS_TEXT_TAB : R.string.READER_SETTINGS_THEME_TAB);
    }

    /** Restyles the pages built so far in the theme. */
    public void updateTheme(ReaderTheme theme) {
        // createFragment applies no theme, so a page built after this call keeps its default
        // colours until the next updateTheme.
        if (textPage != null) textPage.setThemeColors(theme);
        if (themePage != null) themePage.setTheme(theme);
    }
}
