package module;

import android.content.Context;

/** The root component's module: the context every repository is built with. */
public class ServiceModule {
    private final Context context;

    public ServiceModule(Context context) {
        this.context = context;
    }

    Context provideContext() {
        return context;
    }
}
