/*
 * Wraps AppComponentFactory's builder: appModule hands the module on as its service module, and
 * build returns that builder's AppComponent. The private constructor leaves builder() as the only
 * way to get one.
 */
package app.di;

import modules.AppModule;

/** Builds the root component (AppComponentFactory) from the application's module. */
public final class ServiceComponentFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final AppComponentFactory.Builder builder = AppComponentFactory.builder();

        public Builder appModule(AppModule appModule) {
            builder.serviceModule(appModule);
            return this;
        }

        public AppComponent build() {
            return builder.build();
        }

        private Builder() {
        }
    }
}
