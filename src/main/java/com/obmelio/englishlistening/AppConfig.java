package com.obmelio.englishlistening;

import com.obmelio.data.entity.firebase.EsConfig;

/**
 * Holds the server configuration in force: {@link #current} is the EsConfig (search and media
 * hosts) delivered by the metadata loader.
 */
public class AppConfig {

    /**
     * Set by the metadata loader once the configuration has arrived (cached or fresh).
     */
    public static EsConfig current;

    /**
     * Shows the content editing controls; off in the shipped app.
     */
    public static final boolean ADMIN_MODE = false;
}
