/*
 * Receives the patron's tutor list on success, or a bare failure signal.
 */
package app.presenter;

import java.util.List;

import tutors.PatronTutor;

public interface ListCallback {
    void onItemsLoaded(List<PatronTutor> tutorList);
    void onLoadFailed();
}
