/*
 * Keeps one ES config row and one metadata row, each mapped from a remote config object and stored
 * with the fixed id 1. Saving overwrites that row; reading returns it, or null before the first
 * save.
 */
package app.data.local;

import android.content.Context;

import com.obmelio.data.entity.boxs.EsConfigBOX;
import com.obmelio.data.entity.boxs.MetaDataBOX;
import com.obmelio.data.entity.firebase.EsConfig;
import com.obmelio.data.entity.firebase.RemoteConfig;

import mapper.EsConfigMapper;
import mapper.SettingsMapper;

public class SettingsRepository extends BaseRepository {

  private SettingsMapper settingsMapper;
  private EsConfigMapper esConfigMapper;
  private io.objectbox.Box<MetaDataBOX> metaDataBox;
  private io.objectbox.Box<EsConfigBOX> esConfigBox;

  public SettingsRepository(Context context, SettingsMapper settingsMapper,
      EsConfigMapper esConfigMapper) {
    super(context);
    this.settingsMapper = settingsMapper;
    this.esConfigMapper = esConfigMapper;
    metaDataBox = boxStore.boxFor(MetaDataBOX.class);
    esConfigBox = boxStore.boxFor(EsConfigBOX.class);
  }

  public boolean saveEsConfig(EsConfig esConfigFb) {
    EsConfigBOX esConfigBOX = esConfigMapper.toBox(esConfigFb);
    // The fixed id of 1 makes put replace the single row rather than add another; the method
    // returns true in every case.
    esConfigBOX.id = 1L;
    esConfigBox.put(esConfigBOX);
    return true;
  }

  public boolean saveMetaData(RemoteConfig remoteConfig) {
    MetaDataBOX metaDataBOX = settingsMapper.toBox(remoteConfig);
    // Same fixed id as the ES config, so each save replaces the previous metadata.
    metaDataBOX.id = 1L;
    metaDataBox.put(metaDataBOX);
    return true;
  }

  public EsConfigBOX getEsConfig() {
    return esConfigBox.get(1L);
  }

  public MetaDataBOX getMetaData() {
    return metaDataBox.get(1L);
  }
}
