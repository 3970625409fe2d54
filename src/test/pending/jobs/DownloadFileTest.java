package jobs;

import android.app.Application;
import app.reader.storage.StorageDirs;
import books.BookRecord;
import books.BookStore;
import download.ResourceStore;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import listeners.DownloadListener;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.LibraryServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * (Waits under src/test/pending with the job tests, until download/ResourceStore and the start chain build.)
 *
 * Job 10, the download: a title kept on the device (as a checkout leaves it) is fetched from the library
 * server's content address into the app's download folder, its progress reported up to 100%, and its record
 * then names the file and its size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadFileTest {

    @BeforeClass
    public static void startServer() {
        LibraryServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LibraryServer.stop();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aFreeEbookIsFetchedIntoTheDownloadFolder() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // record 104 of the server's catalogue: a free EPUB, served without a loan
        new BookStore().saveBookRecord(new BookRecord("104", "104", BookRecord.Format.EBOOK,
                LibraryServer.BASE + "content/104.epub", null, Collections.emptyList(), 0L));

        List<Integer> progress = new ArrayList<>();
        String[] saved = new String[1];
        String[] failure = new String[1];
        new ResourceStore(app).downloadBookFile("104", "s1", new DownloadListener() {
            @Override public void onProgress(int percent) { progress.add(percent); }
            @Override public void onSuccess(String filePath) { saved[0] = filePath; }
            @Override public void onFailure(String message) { failure[0] = String.valueOf(message); }
            @Override public void onFinished(String filePath) { }
        });
        Screens.await("the download to end", () -> saved[0] != null || failure[0] != null);

        assertNull(failure[0]);
        File file = new File(StorageDirs.getDownloadDir(), "104s1");
        assertEquals(file.getAbsolutePath(), saved[0]);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(2, in.read(head));
        }
        assertEquals("PK", new String(head, "US-ASCII"));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));

        BookRecord record = new BookStore().getBookById("104");
        assertEquals(file.getAbsolutePath(), record.getFilePath());
        assertEquals(file.length(), record.getFileSize());
    }
}
