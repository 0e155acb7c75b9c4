/*
 * Gives each repository the shared object store from BoxStoreHolder and a page size of ten.
 */
package app.data.local;

import android.content.Context;

import io.objectbox.BoxStore;

public class BaseRepository {

  protected BoxStore boxStore;
  protected int queryLimit = 10;

  public BaseRepository(Context context) {
    boxStore = BoxStoreHolder.getInstance(context)
        .getBoxStore();
  }
}
