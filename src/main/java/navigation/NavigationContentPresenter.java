package navigation;

import java.util.ArrayList;
import java.util.List;

import app.position.ChapterPosition;
import app.reader.book.SpineItem;
import app.reader.loader.SearchProvider;
import app.reader.model.ReaderPresenter;
import host.ReaderHost;
import navigationlist.NavigationListAdapter;
import toc.ChapterInfo;
import toc.TocItem;

/**
 * The reader's table of contents: the entries the book's navigation gave (the presenter keeps
 * them), or, before it gave any, the titled items of the book's reading order; a tapped entry opens
 * its chapter in the reader.
 */
public class NavigationContentPresenter {

    private final ReaderHost host;
    private ChapterInfo chapterInfo;

    public NavigationContentPresenter(ReaderHost host) {
        this.host = host;
    }

    public NavigationListAdapter createAdapter() {
        return new NavigationListAdapter(host.getContext());
    }

    public ChapterInfo getChapterInfo() {
        List<TocItem> items = new ArrayList<>();
        ReaderPresenter presenter = host.getPresenter();
        for (ChapterPosition position : presenter.getAnnotations()) {
            items.add(new TocItem(position.getTitle(), position.getHref(), position.getCfi(), 1));
        }
        SearchProvider loader = presenter.getLoader();
        if (items.isEmpty() && loader != null) {
            for (SpineItem item : loader.getSpine()) {
                if (!item.getTitle().isEmpty()) items.add(new TocItem(item.getTitle(), item.getHref(), "", item.getLevel()));
            }
        }
        chapterInfo = new ChapterInfo(items);
        return chapterInfo;
    }

    public void goToChapter(int position) {
        if (chapterInfo != null && position >= 0 && position < chapterInfo.getItems().size()) {
            host.openChapter(chapterInfo.getItems().get(position));
        }
    }
}
