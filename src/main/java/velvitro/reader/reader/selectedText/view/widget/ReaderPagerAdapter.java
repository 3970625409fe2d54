/*
 * Owns three panel fragments, created once with the adapter, and serves them as pager positions 0,
 * 1 and 2: two section lists and a translation page. The two constructors differ only in whether a
 * reading theme is applied when the pages are built. The show and apply methods pass data or state
 * on to the right pages, so WidgetSelectedTextView talks to the adapter and never to the fragments
 * directly.
 */
package velvitro.reader.reader.selectedText.view.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.reader.dictionary.SelectedTextPresenter;

import theme.ReadingTheme;

import velvitro.reader.reader.selectedText.model.network.response.TocResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import sections.FirstSectionsWidget;
import sections.SecondSectionsWidget;

import translation.TranslationWidget;

/**
 * Class which contains all the fragments and showed it according the index
 */
public class ReaderPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Created as a field initializer, before either constructor body runs, so it can be configured
     * first thing.
     */
    private final FirstSectionsWidget firstPage = FirstSectionsWidget.newInstance();
    private final SecondSectionsWidget secondPage;
    private final TranslationWidget thirdPage;

    ReaderPagerAdapter(FragmentManager fragmentManager, String language) {
        super(fragmentManager);
        firstPage.setLanguage(language);
        secondPage = SecondSectionsWidget.newInstance();
        secondPage.setLanguage(language);
        thirdPage = TranslationWidget.newInstance();
    }

    ReaderPagerAdapter(FragmentManager fragmentManager, String language, ReadingTheme settings) {
        super(fragmentManager);
        firstPage.setLanguage(language);
        firstPage.applyReaderSettings(settings);
        secondPage = SecondSectionsWidget.newInstance();
        secondPage.setLanguage(language);
        secondPage.applyReaderSettings(settings);
        thirdPage = TranslationWidget.newInstance();
        thirdPage.applyReaderSettings(settings);
    }

    // Pages are always recreated
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem(); the translation page's index 2 is relied on by
        // WidgetSelectedTextView.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return firstPage;
            case 1:
                return secondPage;
            case 2:
                return thirdPage;
            default:
                // Unreachable while the pager stays within getCount.
                return null;
        }
    }

    void showLoading() {
        thirdPage.showLoading();
        secondPage.showLoading();
        firstPage.showLoading();
    }

    void showNoConnection() {
        thirdPage.showNoConnection();
        secondPage.showNoConnection();
        firstPage.showNoConnection();
    }

    /**
     * translation may be null, since WidgetSelectedTextView passes null on errors; it is forwarded
     * unchanged.
     */
    void showWordTranslation(final TranslationResponse translation) {
        thirdPage.displayTranslation(translation);
    }

    void showSecondSections(final TocResponse toc) {
        secondPage.showSections(toc);
    }

    void showFirstSections(final TocResponse toc) {
        firstPage.showSections(toc);
    }

    public void applySettings(ReadingTheme readerTheme) {

        if (firstPage != null) {
            firstPage.applyReaderSettings(readerTheme);
        }
        if (secondPage != null) {
            secondPage.applyReaderSettings(readerTheme);
        }
        if (thirdPage != null) {
            thirdPage.applyReaderSettings(readerTheme);
        }
    }

    void setListener(SelectedTextPresenter newListener) {
        // Only the translation page receives the presenter.
        thirdPage.setListener(newListener);
    }
}
