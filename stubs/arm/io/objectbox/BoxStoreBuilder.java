/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    public static final String DEFAULT_NAME = "objectbox";

    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    private File directory;
    private String name = DEFAULT_NAME;
    private Object context;

    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }

    /** Where the real store would keep its files: the data of one directory lives as long as the JVM. */
    String directoryKey() {
        File dir = directory;
        if (dir == null && context != null) {
            try {
                File files = (File) context.getClass().getMethod("getFilesDir").invoke(context);
                dir = new File(new File(files, DEFAULT_NAME), name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (dir == null) {
            dir = new File(DEFAULT_NAME, name);
        }
        return dir.getAbsolutePath();
    }
}
