/*
 * Checks that StatisticsRepository reports a refused session and sends it again, and stops sending
 * it once the server accepts it. Both collaborators are JDK dynamic proxies: the ApiService proxy
 * records every event it receives in posted and answers with serverAccepts, and the SessionStore
 * proxy supplies a fixed user id. The test changes serverAccepts and clears posted between steps,
 * so each size check counts only that step's sends.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.library.repository.ApiService;
import app.library.repository.SessionStore;
import events.ReadingEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import statistics.RankingNavigationDirections;

/**
 * Job 19 (the streaming player's statistics): a session the server refuses stays kept and goes
 * out with the next send; once the server took it, it is not sent again.
 */
public class StatisticsRepositoryTest {

    private final List<ReadingEvent> posted = new ArrayList<>();
    /**
     * What every proxied sendEvent returns; it starts false, so the first send is refused.
     */
    private boolean serverAccepts = false;

    /**
     * Only sendEvent is answered, so the test fails with UnsupportedOperationException if the
     * repository calls any other ApiService method.
     */
    private final ApiService api = (ApiService) Proxy.newProxyInstance(
            ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                if (!method.getName().equals("sendEvent")) throw new UnsupportedOperationException(method.getName());
                posted.add((ReadingEvent) args[0]);
                return serverAccepts;
            });

    /**
     * Answers only getUserId; the first posted event is checked to carry this id.
     */
    private final SessionStore session = (SessionStore) Proxy.newProxyInstance(
            SessionStore.class.getClassLoader(), new Class<?>[]{SessionStore.class}, (proxy, method, args) -> {
                if (!method.getName().equals("getUserId")) throw new UnsupportedOperationException(method.getName());
                return "member-1";
            });

    /**
     * Blocks on the flow that sendStatistics returns and yields its first value; FlowKt.first
     * throws NoSuchElementException if the flow emits nothing.
     */
    private boolean send(StatisticsRepository repository, RankingNavigationDirections statistics) throws InterruptedException {
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(repository.sendStatistics(statistics), continuation));
    }

    /**
     * The record id is derived from loanId, so loan "7" gives "rec-7", which the first event's
     * record id is checked against.
     */
    private static RankingNavigationDirections session(String loanId, long opened, long closed) {
        return new RankingNavigationDirections(0L, "", opened, closed, loanId, "rec-" + loanId, 12.5, "3",
                true, false, 0L, false);
    }

    @Test
    public void refusedSessionIsSentAgainUntilTheServerTakesIt() throws InterruptedException {
        StatisticsRepository repository = new StatisticsRepository(api, session);

        assertFalse(send(repository, session("7", 1_000L, 31_000L)));
        assertEquals(1, posted.size());
        ReadingEvent event = posted.get(0);
        assertEquals("rec-7", event.getRecordId());
        assertEquals("member-1", event.getUserId());
        assertEquals(1_000L, event.getStartTime());
        // The duration is closed minus opened: 31_000 - 1_000 = 30_000.
        assertEquals(30_000L, event.getDuration());
        assertTrue(event.isAudio());

        serverAccepts = true;
        posted.clear();
        // The earlier session is saved first, so the next accepted send posts two events, this one
        // and session 8.
        repository.saveStatistics(session("7", 1_000L, 61_000L));
        assertTrue(send(repository, session("8", 5_000L, 6_000L)));
        assertEquals(2, posted.size());

        // With the server now accepting, the third send posts only session 9; nothing already
        // taken is sent again.
        posted.clear();
        assertTrue(send(repository, session("9", 7_000L, 8_000L)));
        assertEquals(1, posted.size());
        assertEquals("rec-9", posted.get(0).getRecordId());
    }
}
