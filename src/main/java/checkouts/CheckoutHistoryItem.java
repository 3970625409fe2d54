package checkouts;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.utils.widgets.ButtonView;


/**
 * A row of the checkout history: a title the member borrowed, when the loan started and ended, and
 * the action its button offers now. Dates and learning time are epoch milliseconds; progress is
 * null when the server keeps none for the title.
 */
public record CheckoutHistoryItem(
        String id,
        String recordId,
        String title,
        String author,
        String coverUrl,
        String format,
        BookInfoFormat mediaType,
        long startDate,
        long endDate,
        String dateText,
        Float progress,
        long learningTime,
        Boolean hasLearningData,
        ButtonView.ButtonType buttonType,
        String loanAvailable,
        Boolean hasCertificate,
        String certificateUrl,
        ShareTemplate shareTemplate,
        Record catalogRecord
) {
}
