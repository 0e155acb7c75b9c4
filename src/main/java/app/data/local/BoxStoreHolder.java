/*
 * Keeps one process-wide object store, built on the first getInstance call from the application
 * context; later calls return the same holder and ignore the context they pass.
 */
package app.data.local;

import android.content.Context;

import com.obmelio.data.entity.boxs.ObjectBoxModel;

import io.objectbox.BoxStore;

public class BoxStoreHolder {

  private static BoxStoreHolder instance;
  private BoxStore boxStore;

  public BoxStoreHolder(Context context) {
    boxStore = ObjectBoxModel.builder()
        .androidContext(context.getApplicationContext())
        .build();
  }

  public static BoxStoreHolder getInstance(Context context) {
    if (instance == null) {
      instance = new BoxStoreHolder(context);
    }
    return instance;
  }

  public BoxStore getBoxStore() {
    return boxStore;
  }
}
