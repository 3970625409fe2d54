package carousels;

import java.util.List;

import carousel.CarouselType;
import details.RecordSummary;

/**
 * One carousel of a record's screen (related titles, recommendations ...): its title, the records
 * it shows and which kind of carousel it is.
 */
public class CarouselInfo {

    private final List<RecordSummary> records;
    private final String title;
    private final CarouselType type;

    public CarouselInfo(List<RecordSummary> records, String title, CarouselType type) {
        this.records = records;
        this.title = title;
        this.type = type;
    }

    public List<RecordSummary> getRecords() {
        return records;
    }

    public String getTitle() {
        return title;
    }

    public CarouselType getType() {
        return type;
    }
}
