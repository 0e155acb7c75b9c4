/*
 * Tests the metadata job's error paths, with the loader built through its factory over the
 * store-backed settings repository. In the first test the metadata URL points at a port that does
 * not answer, so the settings must come from the copy in the Realtime Database. In the second the
 * network is off and both cache boxes are emptied, so the job must fail with NoCacheException.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.data.local.BoxStoreHolder;
import app.data.local.SettingsRepositoryFactory;
import app.mapper.MetadataSource;
import app.model.MetadataEntity;

import com.obmelio.data.entity.boxs.EsConfigBOX;
import com.obmelio.data.entity.boxs.MetaDataBOX;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.AppConfig;

import errors.NoCacheException;

import io.reactivex.observers.TestObserver;

import mapper.EsConfigMapper;
import mapper.SettingsMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import remote.SettingsService;

import util.AppFolderUtils;

/**
 * The error paths of the metadata job, which keeps its cache in the store: a metadata server that
 * does not answer (the Realtime Database copy is used), and no network with nothing cached.
 */
@Category(NeedsObjectBox.class)
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
public class StoreErrorPathsTest {

    private SettingsService loader;

    @Before
    public void setUp() {
        AppFolderUtils.init(StandIns.context());
        // Starts the content server if it is not running and sets metadata.url to it before the
        // loader is built.
        StandIns.server();
        loader = MetadataLoaderFactory.create(StandIns::context, MetadataSource::new,
                SettingsRepositoryFactory.create(StandIns::context, SettingsMapper::new, EsConfigMapper::new),
                SettingsMapper::new, EsConfigMapper::new).get();
    }

    @After
    public void tearDown() {
        // Calling server() again sets metadata.url back to the content server, undoing the dead
        // URL the first test sets.
        StandIns.server();
    }

    @Test
    public void metadataServerDownFallsBackToTheRealtimeDatabase() {
        StandIns.copyMetadataToRealtimeDatabase();
        // Port 1 on the loopback address has no listener, so the request to the metadata server
        // fails.
        System.setProperty("metadata.url", "http://127.0.0.1:1/metadata");
        // Clearing the config means the check on getS4() below can only pass if the fallback path
        // sets it again.
        AppConfig.current = null;

        TestObserver<MetadataEntity> settings = loader.getSettings(true).test();
        StandIns.until(settings::isTerminated);
        settings.assertComplete();
        // The last value emitted is the one checked, so an earlier value from the cache does not
        // decide the test.
        MetadataEntity fresh = settings.values().get(settings.valueCount() - 1);
        assertEquals(StandIns.server().getBaseUrl() + "/web/", fresh.getConfig().getUrl());
        assertEquals(StandIns.server().getBaseUrl() + "/s4", AppConfig.current.getS4());
    }

    @Test
    public void offlineWithNothingCachedFailsWithNoCache() {
        StandIns.copyMetadataToRealtimeDatabase();
        // Both cache boxes are emptied, so no earlier test's metadata or config can stand in for
        // the network.
        BoxStoreHolder.getInstance(StandIns.context()).getBoxStore().boxFor(MetaDataBOX.class).removeAll();
        BoxStoreHolder.getInstance(StandIns.context()).getBoxStore().boxFor(EsConfigBOX.class).removeAll();
        StandIns.offline();

        // The error is checked right after subscribing, with no wait, so it must reach the
        // observer during subscription.
        loader.getSettings(false).test().assertError(NoCacheException.class);
    }
}
