package modules;

import android.app.Application;

import module.ServiceModule;

/** The root component's module as the application builds it, on the application itself. */
public class AppModule extends ServiceModule {
    public AppModule(Application application) {
        super(application);
    }
}
