/*
 * Starts a local library server once for the whole class, fetches record 101 over HTTP with
 * OkHttp, and parses the JSON body with Gson into RecordResponse. The response is then wrapped in
 * Record, so the assertions cover both the JSON mapping and the conversion into the object the
 * record screen reads.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import server.LibraryServer;
import velvitro.reader.record.model.dao.Record;

/**
 * Job 8 (a record's detail): the record the library's server sends (GET /opac/api/v2/records/{id})
 * reads into RecordResponse, and the Record the record screen shows carries its data.
 */
public class RecordResponseTest {

    @BeforeClass
    public static void startServer() {
        LibraryServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LibraryServer.stop();
    }

    @Test
    public void recordDetailReadsIntoTheRecordTheScreenShows() throws Exception {
        Request request = new Request.Builder().url(LibraryServer.BASE + "opac/api/v2/records/101").build();
        String body;
        // try-with-resources closes the response, so the body has to be read inside the block,
        // before that close.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            body = response.body().string();
        }
        RecordResponse response = new Gson().fromJson(body, RecordResponse.class);
        // Building Record from the parsed response means a field lost in either step fails one of
        // the checks below.
        Record record = new Record(response);

        assertEquals("101", record.getRecordId());
        assertEquals("9780000000011", record.getIsbn());
        assertEquals("es", record.getLanguage());
        assertTrue(record.getSubjects().contains("Novela"));
        assertEquals(Integer.valueOf(2), record.getTotalCopies());
        assertNotNull(record.getHolds());
        assertTrue(record.getFormat().isEbook());
        assertNotNull(response.getRatings());
    }
}
