/*
 * Checks that a use case does its work off the main thread and delivers its result on the main
 * looper's thread. The test starts its own content server and points metadata.url at it, saving
 * the old value and restoring it afterward. It then builds the app component and loads the
 * settings before running a search. Once the work has had time to finish, the test runs the main
 * looper by hand until the callback fires.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.di.AppComponent;
import app.di.ServiceComponentFactory;
import app.model.MemberEntity;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import contentserver.ContentServer;
import java.util.List;
import modules.AppModule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Use cases do their work on the thread executor and report on the main thread. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class BaseUseCaseTest {

    @Test
    public void theSearchRunsOffTheMainThreadAndReportsOnIt() throws Exception {
        ContentServer server = new ContentServer();
        server.start();
        String metadataUrl = System.getProperty("metadata.url");
        try {
            System.setProperty("metadata.url", server.getMetadataUrl());
            AppComponent root = ServiceComponentFactory.builder()
                    .appModule(new AppModule(RuntimeEnvironment.getApplication())).build();
            // The settings are loaded first, so the search has the server's hosts.
            root.getSyncScheduler().getSettings(true).blockingFirst();
            ListQueryUseCase search = new ListQueryUseCase(root.getAudioCache(), root.getAudioPlayer(), root.getPlaybackController());
            // One-element arrays let the anonymous callback hand the thread and result back to the
            // test.
            final Thread[] reportedOn = new Thread[1];
            final Object[] result = new Object[1];
            search.execute(new CallbackSubscriber<List<MemberEntity>>() {
                @Override
                public void onResult(List<MemberEntity> programs) {
                    reportedOn[0] = Thread.currentThread();
                    result[0] = programs;
                }
            }, ListQueryUseCase.ListQueryParams.create("english"));

            // The executor does the work meanwhile, but nothing arrives until the main looper runs.
            Thread.sleep(1000);
            // The result is still unset after a second, because the callback waits on the main
            // looper and the test has not run it yet.
            assertNull(result[0]);
            // Runs the main looper in 10 ms steps for up to 10 s. If nothing comes, reportedOn
            // stays null and the thread check below fails.
            long end = System.currentTimeMillis() + 10000;
            while (result[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(Looper.getMainLooper().getThread(), reportedOn[0]);
            assertFalse(((List<?>) result[0]).isEmpty());
        } finally {
            server.stop();
            // If metadata.url was unset before the test, it is cleared rather than left pointing
            // at the stopped server.
            if (metadataUrl == null) {
                System.clearProperty("metadata.url");
            } else {
                System.setProperty("metadata.url", metadataUrl);
            }
        }
    }
}
