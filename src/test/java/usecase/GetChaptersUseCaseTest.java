/*
 * Runs GetChaptersUseCase over a CheckoutsRepository whose ApiService and SessionStore are dynamic
 * proxies, collects the flow it returns under runBlocking, and checks the sorted maps it emits.
 * Each proxy answers a single method name and throws UnsupportedOperationException naming any
 * other, so a use case that calls anything further fails the test. One loan carries book info with
 * three chapters, another has none, and a third record id matches no loan.
 */
package usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;

import app.config.CheckoutsRepository;
import app.datasource.BookEntity;
import app.library.repository.ApiService;
import app.library.repository.SessionStore;
import domain.AudioChapter;
import domain.BookInfo;
import domain.LicenseRequest;
import domain.PublisherInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import model.Chapter;
import org.junit.Test;

/**
 * Job 18/19 (the player's playlist): the chapters of the member's opened loan come in playing order
 * (part, then position), each with the copy it plays from and the record and loan it belongs to;
 * a record the member holds no opened loan of gives no chapters.
 */
public class GetChaptersUseCaseTest {

    private static AudioChapter chapter(int number, long millis, int part, String name) {
        AudioChapter c = new AudioChapter(number, millis, part);
        c.setName(name);
        return c;
    }

    /**
     * Chapters are given out of order, part 2 first, and two of them share number 1, so the
     * expected order One, Two, Second part only holds if sorting compares part before number.
     */
    private final BookInfo opened = new BookInfo("9", "rec-1", "media/rec-1.wav",
            Arrays.asList(chapter(1, 60_000L, 2, "Second part"), chapter(1, 30_000L, 1, "One"), chapter(2, 45_000L, 1, "Two")),
            new PublisherInfo("", 0L, ""), new LicenseRequest("", "", "", "lic-1"));

    /**
     * Loan 10 carries null book info, standing for a loan the member has not opened.
     */
    private final List<BookEntity> loans = Arrays.asList(
            new BookEntity(9, "rec-1", "Title", "Author", "", "AUDIOBOOK", "", "", "", 0, true, "", "", opened),
            new BookEntity(10, "rec-2", "Other", "Author", "", "AUDIOBOOK", "", "", "", 0, true, "", "", null));

    private final ApiService api = (ApiService) Proxy.newProxyInstance(
            ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                // Only getLoansRecords is answered, and it always returns the same two loans
                // whatever its arguments.
                if (!method.getName().equals("getLoansRecords")) throw new UnsupportedOperationException(method.getName());
                return loans;
            });

    private final SessionStore session = (SessionStore) Proxy.newProxyInstance(
            SessionStore.class.getClassLoader(), new Class<?>[]{SessionStore.class}, (proxy, method, args) -> {
                if (!method.getName().equals("getUserId")) throw new UnsupportedOperationException(method.getName());
                return "member-1";
            });

    @SuppressWarnings("unchecked")
    private List<SortedMap<Chapter, String>> chapters(String recordId) throws InterruptedException {
        GetChaptersUseCase useCase = new GetChaptersUseCase(new CheckoutsRepository(api, session));
        List<SortedMap<Chapter, String>> out = new ArrayList<>();
        return (List<SortedMap<Chapter, String>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toCollection(useCase.invoke(recordId), out, continuation));
    }

    @Test
    public void openedLoanGivesItsChaptersInPlayingOrder() throws InterruptedException {
        List<SortedMap<Chapter, String>> emitted = chapters("rec-1");
        // One opened loan is expected to give exactly one emission holding all its chapters.
        assertEquals(1, emitted.size());
        List<String> titles = new ArrayList<>();
        // Iterating a SortedMap's keySet follows the map's ordering, which is what the title order
        // below checks.
        for (Chapter c : emitted.get(0).keySet()) {
            titles.add(c.getTitle());
            assertEquals("rec-1", c.getRecordId());
            assertEquals("9", c.getLoanId());
            // Every chapter maps to the book's single media path, since the book info holds one
            // path for all chapters.
            assertEquals("media/rec-1.wav", emitted.get(0).get(c));
        }
        assertEquals(Arrays.asList("One", "Two", "Second part"), titles);
    }

    @Test
    public void loanNotOpenedGivesNothing() throws InterruptedException {
        assertTrue(chapters("rec-2").isEmpty());
        // Both a loan without book info and a record with no loan are expected to end the flow
        // with no emission.
        assertEquals(Collections.emptyList(), chapters("rec-3"));
    }
}
