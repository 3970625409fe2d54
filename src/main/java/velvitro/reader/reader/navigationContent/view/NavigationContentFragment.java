/*
 * Shows the book's chapter list in a ListView and sends a tapped entry to the presenter for
 * navigation. onAttach builds the presenter from the host context, and onCreateView inflates and
 * binds mListView and clMain. onViewCreated then fills the adapter and applies the theme, so the
 * presenter and bound views exist before loadNavigationItems runs. setReaderSettings must be
 * called before the view is created, because applyTheme runs only from onViewCreated.
 */
package velvitro.reader.reader.navigationContent.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import es.velvitro.eleo.R;

import velvitro.reader.base.view.BaseFragment;

import theme.ReaderTheme;

import host.ReaderHost;

import navigation.NavigationContentPresenter;

import navigationlist.NavigationListAdapter;

import toc.ChapterInfo;

import di.ServiceLocator;

import analytics.AnalyticsTracker;

public class NavigationContentFragment extends BaseFragment
{

	NavigationContentPresenter presenter;

    NavigationListAdapter adapter;

	@BindView(R.id.lstNavItems)
	ListView mListView;
	@BindView(R.id.clMain)
	ConstraintLayout clMain;

	private ReaderTheme readerSettings;

	public NavigationContentFragment()
	{
		super(false);
	}

	/**
	 * Skipped when no theme was set. Otherwise the adapter must already exist, which onViewCreated
	 * ensures by loading items first. Color.parseColor throws IllegalArgumentException for a
	 * string it cannot parse.
	 */
	private void applyTheme()
	{
		if (readerSettings != null)
		{
			applyThemeColors();
			this.clMain.setBackgroundColor(Color.parseColor(readerSettings.getBackgroundColor(getContext())));
			adapter.setReaderTheme(readerSettings);
		}
	}

	private void applyThemeColors()
	{
		setActionBarColor(Color.parseColor(readerSettings.getBackgroundColor(getContext())));
		setTitleColor(Color.parseColor(readerSettings.getTextColor(getContext())));
		setTitleRes(Color.parseColor(readerSettings.getAccentColor(getContext())));
	}

	public static NavigationContentFragment newInstance()
	{
		return new NavigationContentFragment();
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host context is cast to ReaderHost, so attaching to an activity that does not
		// implement it throws ClassCastException.
		presenter = new NavigationContentPresenter((ReaderHost) context);
	}

    public void loadNavigationItems()
    {
        // An existing adapter with items is kept, and a missing or empty one is replaced from the
        // presenter. The chapter info is pushed again either way before the list is rebound.
        if (adapter == null || adapter.getCount() == 0)
            adapter = presenter.createAdapter();
				
		// data to be displayed
		setNavigationItems(presenter.getChapterInfo());
		// Assign adapter to ListView
		mListView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View itemView = inflater.inflate(R.layout.fragment_navigation_content, container, false);
        ButterKnife.bind(this, itemView);
        return itemView;
    }

	public void setNavigationItems(ChapterInfo chapterInfo)
    {
        adapter.setChapterInfo(chapterInfo);
    }

	public void setReaderSettings(ReaderTheme readerTheme)
	{
		this.readerSettings = readerTheme;
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
	}

	/**
	 * On click in list, call the presenter
	 */
    @OnItemClick(R.id.lstNavItems)
    public void onItemClick(AdapterView<?> adapterView, View view, int lastPage, long row)
    {
		// lastPage receives the clicked row's position in the list, and that position is what
		// goToChapter gets.
		ServiceLocator.get(AnalyticsTracker.class).trackEvent("EVENT_READER_GO_TO_CHAPTER_FROM_TOC");
		presenter.goToChapter(lastPage);
    }

	@Override
	public void onViewCreated(View itemView, Bundle savedInstanceState)
	{
		super.onViewCreated(itemView, savedInstanceState);

		loadNavigationItems();
		applyTheme();
	}

}
