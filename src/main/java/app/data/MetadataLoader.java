package app.data;

import android.content.Context;

import app.data.local.SettingsRepository;
import app.mapper.MetadataSource;

import boxmapper.ConfigMapper;
import boxmapper.MetadataMapper;

import com.obmelio.data.entity.boxs.EsConfigBOX;
import com.obmelio.data.entity.boxs.MetaDataBOX;
import com.obmelio.data.entity.firebase.EsConfig;
import com.obmelio.data.entity.firebase.RemoteConfig;

import errors.AuthException;
import errors.NoCacheException;

import model.MetadataEntity;

import if_.c_2;
import if_.d_2;

import ad.m_2;

import remote.SettingsService;

import util.AppFolderUtils;
import util.AppState;
import util.CrashReporter;
import util.FirebaseHelper;
import util.Logger;

/**
 * Loads the metadata and config pair. Cached copies are served first, then the server is asked,
 * with realtime database listeners as a fallback. A fresh value reaches the callback only once
 * both halves are set.
 */
public class MetadataLoader extends BaseApiClient implements SettingsService {
    private MetadataSource metadataSource;
    private MetadataMapper metadataMapper;
    private ConfigMapper configMapper;
    private SettingsRepository localStore;
    private MetadataEntity metadata;
    private EsConfig config;
    private d_2 callback;
    private com.google.firebase.database.b_2 metadataRef;
    /**
     * One counter serves both the config and the metadata retry loops. Together they get at most
     * 10 extra listens between two server fetches.
     */
    private int retryCount;
    private com.google.firebase.database.b_2 configRef;
    private wa.j_2 configListener = new wa.j_2() {
        @Override
        public void a(com.google.firebase.database.a_2 dataSnapshot) {
            EsConfig data = dataSnapshot.i(EsConfig.class);
            handleConfig(data);
            configRef.p(this);
        }

        @Override
        public void b(wa.b_2 databaseError) {
            Logger.log(databaseError);
            if (databaseError != null) {
                CrashReporter.report(databaseError.g() + ":" + databaseError.h());
            }
            // callback stays null until loadFromCache runs. Read errors reach the caller as
            // AuthException followed by a(), unless callback's e() returns true.
            if (callback != null && !callback.e()) {
                callback.onError(new AuthException());
                callback.a();
            }

            if (configRef != null) {
                configRef.p(this);
            }
        }
    };
    private wa.j_2 metadataListener = new wa.j_2() {
        @Override
        public void a(com.google.firebase.database.a_2 dataSnapshot) {
            RemoteConfig remoteConfig = dataSnapshot.i(RemoteConfig.class);
            handleMetadata(remoteConfig);
            metadataRef.p(this);
        }

        @Override
        public void b(wa.b_2 databaseError) {
            Logger.log(databaseError);
            if (databaseError != null) {
                CrashReporter.report(databaseError.g() + ":" + databaseError.h());
            }
            if (callback != null && !callback.e()) {
                callback.onError(new AuthException());
                callback.a();
            }

            if (metadataRef != null) {
                metadataRef.p(this);
            }
        }
    };
    private boolean forceRefresh;

    public MetadataLoader(Context context, MetadataSource mapper, SettingsRepository local, MetadataMapper mapper1, ConfigMapper mapper2) {
        super(context);
        this.metadataSource = mapper;
        this.localStore = local;
        this.metadataMapper = mapper1;
        this.configMapper = mapper2;
    }

    /**
     * Runs after each half arrives and delivers only when both are present. AppState.current is
     * set before delivery, so subscribers already see the new config.
     */
    private void checkDataCompleted() {
        Logger.log("checkDataCompleted");
        if (metadata != null && config != null) {
            AppState.current = config;
            Logger.log("checkDataCompleted", 2);
            if (callback != null && !callback.e()) {
                callback.b(metadata);
                callback.a();
            }
        }
    }

    /**
     * When both boxes are cached, the mapped pair goes out at once and fetchFromServer still runs,
     * so a subscriber may get a cached value and then a fresh one. With no cache and no network,
     * NoCacheException is emitted, yet the server fetch still runs. Exceptions are only logged,
     * and nothing reaches the callback from here.
     */
    private void loadFromCache(boolean refresh, d_2 callback) {
        this.callback = callback;
        Logger.log("checkrungetmetadata", refresh);
        try {
            MetaDataBOX box = localStore.getMetaData();
            EsConfigBOX esConfigBOX = localStore.getEsConfig();
            if (box != null && esConfigBOX != null) {
                Logger.log("metadatacached");
                MetadataEntity dto = metadataMapper.map(box);
                EsConfig config = configMapper.map(esConfigBOX);
                AppState.current = config;
                callback.b(dto);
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
        }
    }

    private void handleConfig(EsConfig data) {
        // In an encrypted app folder, S2 to S5 arrive encoded and are decoded in place before the
        // check and the save.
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

        // Stored once S4 is present or the shared retry limit of 10 is used up.
        config = data;
        localStore.saveEsConfig(data);
        checkDataCompleted();
    }

    private void handleMetadata(RemoteConfig remoteConfig) {
        MetadataEntity dto = metadataSource.map(remoteConfig);
        Logger.log("checkmetadata", remoteConfig.isGa_disable(), dto.getVersion(), dto.getConfig().getTag());
        // Metadata without a config URL is read again under the same shared limit.
        if (dto.getConfig().getUrl() == null && retryCount < 10) {
            retryCount++;
            metadataRef.k(true);
            listenMetadata();
            return;
        }
        metadata = dto;
        localStore.saveMetaData(remoteConfig);
        checkDataCompleted();
    }

    @Override
    protected String getBaseUrl() {
        return AppFolderUtils.decode("https://service.example/api/metadata");
    }

    private void listenConfig() {
        Logger.log("rungete");
        if (configRef == null) {
            configRef = FirebaseHelper.getInstance().f("metadata").u("e");
            configRef.k(true);
        }
        configRef.p(configListener);
        configRef.c(configListener);
    }

    private void fetchFromServer() {
        // Every server fetch starts with a fresh retry budget of 10.
        retryCount = 0;
        JsonBuilder builder = new JsonBuilder();
        builder.addInt("platform", 1);
        m_2 object = makeApiRequest("/", builder.toString(), HttpMethod.POST, null);
        // Falls back to the realtime database when the server response lacks either part
        if (!object.v("m") || !object.v("e")) {
            if (isNetworkAvailable()) {
                CrashReporter.log("NetworkConnected, Can not get metadata from server " + getBaseUrl());
            }
            listenConfig();
            listenMetadata();
            return;
        }
        // Metadata is handled before config, and either call may complete the pair in
        // checkDataCompleted.
        m_2 node = object.t("m");
        RemoteConfig remoteConfig = jsonParser.g(node, RemoteConfig.class);
        handleMetadata(remoteConfig);
        m_2 node2 = object.t("e");
        EsConfig esConfig = jsonParser.g(node2, EsConfig.class);
        handleConfig(esConfig);
    }

    private void listenMetadata() {
        Logger.log("runGetMetadata");
        if (metadataRef == null) {
            metadataRef = FirebaseHelper.getInstance().f("metadata").u("m");
        }
        // forceRefresh comes from the latest getSettings call. configRef gets k(true) only when it
        // is first created.
        if (forceRefresh) {
            metadataRef.k(true);
        }
        metadataRef.p(metadataListener);
        metadataRef.c(metadataListener);
    }

    @Override
    public c_2<MetadataEntity> getSettings(boolean refresh) {
        // Kept on the instance, so overlapping getSettings calls share the most recent value.
        forceRefresh = refresh;
        return c_2.c(emitter -> loadFromCache(refresh, emitter));
    }
}
