package gr;

import java.util.List;

import suggestions.CoverModel;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;

/** What a row of the suggest-purchase results asks for: the member's suggestions, to suggest, to open. */
public interface SuggestPurchaseActions {

    List<CoverModel> getSuggestedRecords();

    void suggestPurchase(Record record, AddSuggestPurchaseButton.SuggestStatus status);

    void openRecord(Record record, boolean fromSearch);
}
