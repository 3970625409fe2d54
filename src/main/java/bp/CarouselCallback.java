package bp;

import java.util.List;

import carousel.CarouselType;
import details.RecordDetails;
import details.RecordSummary;
import gp.LinkInfo;
import mi.ImageInfo;
import network.RecordResponse;
import velvitro.reader.record.model.network.response.RecordRate;

/**
 * What RecordRemote reports to the record screen's presenter: the record, its availability, its
 * rating, carousels, images, physical copies, the content to open, and the outcome of the member's
 * actions on it (favourite, hold, loan) or the error of a request.
 */
public interface CarouselCallback {

    void onRecordLoaded(RecordResponse response);

    /** The record's counts and availability; external tells whether they come from an external catalogue. */
    void onCatalogDataLoaded(RecordResponse update, boolean external);

    void onRateLoaded(RecordRate response);

    void onCarouselLoaded(List<RecordSummary> entries, CarouselType type);

    void setCatalogItems(List<ImageInfo> items);

    /** The last items of the record's RSS feed, when it has one. */
    void onRssLoaded(RecordResponse record, rss.RssItems items);

    /** The record's physical copies, issues or descendants. */
    void onPhysicalItemsLoaded(RecordDetails section);

    /** A link of the record's content to show, under the given name. */
    void onSampleFound(String name, LinkInfo link);

    /** The address to open the record's content at. */
    void onOpenUrl(String url);

    void onExternalLinkError();

    /** The action asked for was done on the server. */
    void onActionDone(ActionType action);

    /** The record was lent to the member. */
    void onLoanStatus();

    void onCancelHoldError();

    /** The server has no such record. */
    void onEmptyState();

    void onRequestError(String error, ActionType type);
}
