/*
 * Loads the app metadata and the EsConfig as a pair and delivers them through an RxJava emitter.
 * It reads the local cache first, then the server, and falls back to the realtime database nodes
 * metadata/m and metadata/e. getSettings stores the refresh flag and subscribes loadFromCache,
 * which emits any cached pair and then calls fetchFromServer. Each half passes through
 * handleMetadata or handleConfig, which may listen again for an incomplete value, then saves it
 * and calls checkDataCompleted, which emits once both halves are set. The emitter, both halves and
 * the retry count are instance fields that every subscription shares and resets.
 */
package app.data;

import android.content.Context;

import app.data.local.SettingsRepository;
import app.mapper.MetadataSource;

import mapper.EsConfigMapper;
import mapper.SettingsMapper;

import com.obmelio.data.entity.boxs.EsConfigBOX;
import com.obmelio.data.entity.boxs.MetaDataBOX;
import com.obmelio.data.entity.firebase.EsConfig;
import com.obmelio.data.entity.firebase.RemoteConfig;

import errors.AuthException;
import errors.NoCacheException;

import app.model.MetadataEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.google.gson.JsonObject;

import remote.SettingsService;

import util.AppFolderUtils;
import com.obmelio.englishlistening.AppConfig;
import app.common.CrashReporter;
import util.FirebaseHelper;
import util.Logger;

public class MetadataLoader extends BaseApiClient implements SettingsService {
    private MetadataSource metadataSource;
    private SettingsMapper metadataMapper;
    private EsConfigMapper configMapper;
    private SettingsRepository localStore;
    /**
     * Halves of the pending result. fetchFromServer clears both, and each is set only after its
     * handler's completeness check.
     */
    private MetadataEntity metadata;
    private EsConfig config;
    /**
     * Emitter of the latest subscription, kept so the asynchronous database listeners can reach
     * it. A new subscription replaces it.
     */
    private ObservableEmitter callback;
    private com.google.firebase.database.DatabaseReference metadataRef;
    /**
     * One counter shared by the config and metadata retries and reset in fetchFromServer, so both
     * together get at most 10 extra listens. For example, 4 config retries leave 6 for metadata.
     */
    private int retryCount;
    private com.google.firebase.database.DatabaseReference configRef;
    private com.google.firebase.database.ValueEventListener configListener = new com.google.firebase.database.ValueEventListener() {
        @Override
        public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
            // The listener is detached before handleConfig runs, because handleConfig may register
            // this same listener again for a retry.
            EsConfig data = dataSnapshot.getValue(EsConfig.class);
            configRef.removeEventListener(this);
            handleConfig(data);
        }

        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
            Logger.log(databaseError);
            if (databaseError != null) {
                // Database errors are reported as code:message, and the subscriber then gets
                // AuthException whatever the cause.
                CrashReporter.report(databaseError.getCode() + ":" + databaseError.getMessage());
            }
            if (callback != null && !callback.isDisposed()) {
                callback.onError(new AuthException());
                callback.onComplete();
            }

            if (configRef != null) {
                configRef.removeEventListener(this);
            }
        }
    };
    private com.google.firebase.database.ValueEventListener metadataListener = new com.google.firebase.database.ValueEventListener() {
        @Override
        public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
            RemoteConfig remoteConfig = dataSnapshot.getValue(RemoteConfig.class);
            metadataRef.removeEventListener(this);
            handleMetadata(remoteConfig);
        }

        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
            Logger.log(databaseError);
            if (databaseError != null) {
                CrashReporter.report(databaseError.getCode() + ":" + databaseError.getMessage());
            }
            // The metadata node is handled the same way as the config node on cancellation.
            if (callback != null && !callback.isDisposed()) {
                callback.onError(new AuthException());
                callback.onComplete();
            }

            if (metadataRef != null) {
                metadataRef.removeEventListener(this);
            }
        }
    };
    private boolean forceRefresh;

    public MetadataLoader(Context context, MetadataSource mapper, SettingsRepository local, SettingsMapper mapper1, EsConfigMapper mapper2) {
        super(context);
        this.metadataSource = mapper;
        this.localStore = local;
        this.metadataMapper = mapper1;
        this.configMapper = mapper2;
    }

    /**
     * Runs after each half arrives and delivers only when both are present. AppConfig.current is
     * set before delivery, so subscribers already see the new config.
     */
    private void checkDataCompleted() {
        Logger.log("checkDataCompleted");
        if (metadata != null && config != null) {
            AppConfig.current = config;
            Logger.log("checkDataCompleted", 2);
            if (callback != null && !callback.isDisposed()) {
                callback.onNext(metadata);
                callback.onComplete();
            }
        }
    }

    /**
     * When both boxes are cached, the mapped pair goes out at once and fetchFromServer still runs,
     * so a subscriber may get a cached value and then a fresh one. With no cache and no network,
     * NoCacheException is emitted, yet the server fetch still runs. Exceptions are logged and
     * reach the callback as an error, unless a cached value went out or it is already disposed.
     */
    private void loadFromCache(boolean refresh, ObservableEmitter callback) {
        // Stored first so the listeners and checkDataCompleted, which may run later, deliver to
        // this subscriber. The refresh argument is only logged here, because getSettings has
        // already copied it to forceRefresh.
        this.callback = callback;
        Logger.log("checkrungetmetadata", refresh);
        boolean cached = false;
        try {
            MetaDataBOX box = localStore.getMetaData();
            EsConfigBOX esConfigBOX = localStore.getEsConfig();
            if (box != null && esConfigBOX != null) {
                Logger.log("metadatacached");
                MetadataEntity dto = metadataMapper.map(box);
                EsConfig config = configMapper.map(esConfigBOX);
                // AppConfig.current is set from the cache before emitting, and checkDataCompleted
                // replaces it when fresh data arrives.
                AppConfig.current = config;
                callback.onNext(dto);
                cached = true;
            } else {
                Logger.log("nometadatacached");
                boolean connected = isNetworkAvailable();
                if (!connected) {
                    callback.onError(new NoCacheException());
                }
            }
            fetchFromServer();
        } catch (Exception e) {
            Logger.log(e);
            if (!cached && !callback.isDisposed()) {
                callback.onError(e);
            }
        }
    }

    /**
     * When AppFolderUtils reports encryption, S2 to S5 are decoded in place before the check and
     * before saving, so the saved EsConfig holds the decoded values.
     */
    private void handleConfig(EsConfig data) {
        if (AppFolderUtils.isEncrypted()) {
            data.setS2(AppFolderUtils.decode(data.getS2()));
            data.setS3(AppFolderUtils.decode(data.getS3()));
            data.setS4(AppFolderUtils.decode(data.getS4()));
            data.setS5(AppFolderUtils.decode(data.getS5()));
        }
        Logger.log("checkedata", data.getS2(), data.getS3(), data.getS4());
        // Incomplete config: listen again, at most 10 times
        if (data.getS4() == null && retryCount < 10) {
            retryCount++;
            listenConfig();
            return;
        }

        // Once retryCount reaches 10, the config is accepted even if S4 is still null.
        config = data;
        localStore.saveEsConfig(data);
        checkDataCompleted();
    }

    private void handleMetadata(RemoteConfig remoteConfig) {
        MetadataEntity dto = metadataSource.map(remoteConfig);
        Logger.log("checkmetadata", remoteConfig.isGa_disable(), dto.getVersion(), dto.getConfig().getTag());
        // Metadata without a config URL triggers another listen while the shared count is below
        // 10. keepSynced is switched on here even when forceRefresh is false.
        if (dto.getConfig().getUrl() == null && retryCount < 10) {
            retryCount++;
            if (metadataRef == null) {
                metadataRef = FirebaseHelper.getInstance().getRef("metadata").child("m");
            }
            metadataRef.keepSynced(true);
            listenMetadata();
            return;
        }
        // The raw RemoteConfig is saved, not the mapped entity.
        metadata = dto;
        localStore.saveMetaData(remoteConfig);
        checkDataCompleted();
    }

    /**
     * The system property metadata.url, when set, names another metadata server (for example the
     * content stand-in's getMetadataUrl()); the code's URL is the default.
     */
    @Override
    protected String getBaseUrl() {
        return System.getProperty("metadata.url", AppFolderUtils.decode("https://service.example/api/metadata"));
    }

    private void listenConfig() {
        Logger.log("rungete");
        if (configRef == null) {
            configRef = FirebaseHelper.getInstance().getRef("metadata").child("e");
            configRef.keepSynced(true);
        }
        // Removing the listener first keeps a repeated call from registering it twice.
        configRef.removeEventListener(configListener);
        configRef.addListenerForSingleValueEvent(configListener);
    }

    private void fetchFromServer() {
        // Clearing the shared state keeps halves from an earlier run from completing this one.
        retryCount = 0;
        metadata = null;
        config = null;
        JsonBuilder builder = new JsonBuilder();
        builder.addInt("platform", 1);
        JsonObject object = makeApiRequest("/", builder.toString(), HttpMethod.POST, null);
        // Falls back to the realtime database when the server response lacks either part
        if (!object.has("m") || !object.has("e")) {
            if (isNetworkAvailable()) {
                // Missing parts are logged with the server URL only when the device has network.
                CrashReporter.log("NetworkConnected, Can not get metadata from server " + getBaseUrl());
            }
            listenConfig();
            listenMetadata();
            return;
        }
        JsonObject node = object.getAsJsonObject("m");
        RemoteConfig remoteConfig = parser.fromJson(node, RemoteConfig.class);
        // Metadata is handled before config, so when both are complete the emission happens inside
        // handleConfig.
        handleMetadata(remoteConfig);
        JsonObject node2 = object.getAsJsonObject("e");
        EsConfig esConfig = parser.fromJson(node2, EsConfig.class);
        handleConfig(esConfig);
    }

    private void listenMetadata() {
        Logger.log("runGetMetadata");
        if (metadataRef == null) {
            metadataRef = FirebaseHelper.getInstance().getRef("metadata").child("m");
        }
        // keepSynced is switched on only for a forced refresh and is never switched off here.
        if (forceRefresh) {
            metadataRef.keepSynced(true);
        }
        metadataRef.removeEventListener(metadataListener);
        metadataRef.addListenerForSingleValueEvent(metadataListener);
    }

    @Override
    public Observable<MetadataEntity> getSettings(boolean refresh) {
        // The flag is set when the observable is created, not on subscribe, so a later getSettings
        // call changes it for any subscription still pending.
        forceRefresh = refresh;
        return Observable.create(emitter -> loadFromCache(refresh, emitter));
    }
}
