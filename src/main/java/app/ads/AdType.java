/*
 * The ad kinds AdContainerCache and AdManager exchange, also stored as view tags.
 */
package app.ads;

public enum AdType {
    adMobBanner,
    adMobNative,
    facebookAudience
}
