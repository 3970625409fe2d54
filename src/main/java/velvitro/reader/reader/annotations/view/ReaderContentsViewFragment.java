/*
 * Hosts a tabbed pager of contents pages for the open book, titled with the book title from the
 * arguments and colored by an optional theme. onViewCreated registers a page listener and applies
 * colors. Each onStart builds a new ContentsPagerAdapter with the current theme, attaches it to
 * the ViewPager2 and links the tabs through TabLayoutMediator. Selecting the third page of a
 * non-EPUB book shows a dialog whose callback moves back to the second page. When shown again, the
 * fragment sets its title, applies colors again and has the adapter resume and refresh its pages.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import es.velvitro.eleo.R;

import app.toc.BookFormat;

import pager.ContentsPagerAdapter;
import host.ReaderHost;
import theme.ReaderTheme;

import velvitro.reader.base.view.BaseFragment;

public class ReaderContentsViewFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager2 viewPager;
    @BindView(R.id.tab_unselected)
    protected View tabUnselected;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    String bookTitle;
    private ReaderTheme colorTheme;
    ReaderHost listener;
    private ContentsPagerAdapter pagerAdapter;
    private Menu menu;

    /**
     * Needs the bound views, which is why setColorTheme checks tabLayout first. Tab text takes the
     * normal color and the selected color, and the indicator shares the selected color.
     */
    private void applyThemeColors() {
        if (colorTheme != null) {
            applyMenuColors();
            clMain.setBackgroundColor(Color.parseColor(colorTheme.getBackgroundColor(requireContext())));
            tabUnselected.setBackgroundColor(Color.parseColor(colorTheme.getTabUnselectedColor(requireContext())));
            tabLayout.setTabTextColors(Color.parseColor(colorTheme.getTabTextColor(requireContext())), Color.parseColor(colorTheme.getTabSelectedColor(requireContext())));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(colorTheme.getTabSelectedColor(requireContext())));
        }
    }

    private void applyMenuColors() {
        if (colorTheme != null) {
            setActionBarColor(Color.parseColor(colorTheme.getBackgroundColor(requireContext())));
            setTitleColor(Color.parseColor(colorTheme.getTitleColor(requireContext())));
            setTitleRes(Color.parseColor(colorTheme.getIconColor(requireContext())));

            if (menu != null && menu.getItem(0) != null) {
                menu.getItem(0).getIcon().setColorFilter(Color.parseColor(colorTheme.getIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this for each tab, so tab titles come from the adapter.
        CharSequence title = pagerAdapter.getPageTitle(requireContext(), position);
        tab.setText(title);
    }

    private void registerPageListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter is told about every selection, including the rejected one below.
                if (pagerAdapter != null) {
                    pagerAdapter.onPageChanged();
                }

                // page 2 is only usable for EPUB books: warn and go back to page 1
                if (listener.getBookType() != BookFormat.EPUB && position == 2) {
                    // super.onPageSelected is skipped in this branch. The pager stays on index 2
                    // until the dialog runs selectSecondPage.
                    showConfirmDialog(R.string.MENU_SETTINGS_INFO_LABEL, R.string.ERROR_NOTES_NOT_AVAILABLE, R.string.REUSABLE_KEY_ACCEPT, this::selectSecondPage);
                } else {
                    super.onPageSelected(position);
                }
            }

            private void selectSecondPage() {
                // Index 1 is the second page, because pages count from 0.
                viewPager.setCurrentItem(1);
            }

        });
    }

    public static ReaderContentsViewFragment newInstance(String title, boolean isEpub) {
        ReaderContentsViewFragment fragment = new ReaderContentsViewFragment();
        Bundle args = new Bundle();
        // Only the title goes into the arguments; onViewCreated reads it back under this key.
        args.putString("book_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ReaderHost. The page
        // listener asks this host for the book type.
        listener = (ReaderHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_annotations_and_bookmarks, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    public void setColorTheme(ReaderTheme colorTheme) {
        this.colorTheme = colorTheme;
        // pagerAdapter is created in onStart with the stored theme, so before that only the
        // field is set.
        if (pagerAdapter != null) pagerAdapter.applyColorTheme(colorTheme);
        if (tabLayout != null) applyThemeColors();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitleAndShow(bookTitle);
            applyThemeColors();
            // pagerAdapter comes from onStart. Its pages are resumed before they are refreshed.
            pagerAdapter.resumePages();
            pagerAdapter.refreshPages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebuilt on every start using the theme stored so far, so a theme set before this point
        // reaches the pages through the constructor.
        pagerAdapter = new ContentsPagerAdapter(getChildFragmentManager(), getLifecycle(), colorTheme);
        viewPager.setAdapter(pagerAdapter);
        // The mediator keeps the tabs in step with the pager pages and calls configureTab to title
        // each one.
        new TabLayoutMediator(tabLayout, viewPager, this::configureTab).attach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("book_title");
            // If the title is missing, bookTitle stays null and that null is later passed to
            // setTitleAndShow.
            if (title != null) {
                bookTitle = title;
            }
        }

        // The listener is registered once per view. Colors are also applied again by setColorTheme
        // and onHiddenChanged.
        registerPageListener();
        applyThemeColors();
    }
}
