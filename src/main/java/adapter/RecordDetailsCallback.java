/*
 * Reports a record chosen from a carousel of the given type.
 */
package adapter;

import carousel.CarouselType;

import details.RecordSummary;

public interface RecordDetailsCallback {
    void onRecordSelected(RecordSummary record, CarouselType type);
}
