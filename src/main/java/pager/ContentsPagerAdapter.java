/*
 * Builds the three pages of the contents panel on demand and keeps the last-built page of each
 * kind, so a theme change or a refresh can reach pages the pager already holds. The theme is
 * stored first and applied both when a page is created and, through resumePages, to pages that
 * already exist. Each of the three references stays null until the pager creates that page.
 */
package pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import es.velvitro.eleo.R;
import theme.ReaderTheme;
import velvitro.reader.reader.annotations.view.AnnotationsViewFragment;
import velvitro.reader.reader.navigationContent.view.NavigationContentFragment;

/**
 * The pages of the reader's contents panel: the table of contents, the bookmarks and the notes
 * (the notes of an EPUB only), each in the reader's theme.
 */
public class ContentsPagerAdapter extends FragmentStateAdapter {

    private ReaderTheme theme;
    private NavigationContentFragment contents;
    private AnnotationsViewFragment bookmarks;
    private AnnotationsViewFragment notes;

    public ContentsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ReaderTheme theme) {
        super(fragmentManager, lifecycle);
        this.theme = theme;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            contents = NavigationContentFragment.newInstance();
            if (theme != null) contents.setReaderSettings(theme);
            return contents;
        }
        // Position 1 asks for annotation kind 0 and position 2 for kind 1; getItemCount of 3
        // limits positions to 0, 1 and 2, so any other position reaching here is the notes page.
        AnnotationsViewFragment page = AnnotationsViewFragment.newInstance(position == 1 ? 0 : 1);
        if (theme != null) page.setColorTheme(theme);
        if (position == 1) bookmarks = page;
        else notes = page;
        return page;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public CharSequence getPageTitle(Context context, int position) {
        return context.getString(position == 0 ? R.string.STRING_CONTENTS : position == 1 ? R.string.EREADER_BOOKMARKS : R.string.EREADER_NOTES);
    }

    public void applyColorTheme(ReaderTheme theme) {
        this.theme = theme;
        resumePages();
    }

    /** Restyles the pages built so far in the theme. */
    public void resumePages() {
        // With no theme yet, pages keep their default styling instead of being given null.
        if (theme == null) return;
        if (contents != null) contents.setReaderSettings(theme);
        if (bookmarks != null) bookmarks.setColorTheme(theme);
        if (notes != null) notes.setColorTheme(theme);
    }

    /** Lists the marks again, as the service keeps them now. */
    public void refreshPages() {
        // Only pages whose view currently exists are asked to reload their items.
        if (bookmarks != null && bookmarks.getView() != null) bookmarks.loadFilteredItems();
        if (notes != null && notes.getView() != null) notes.loadFilteredItems();
    }

    public void onPageChanged() {
        refreshPages();
    }
}
