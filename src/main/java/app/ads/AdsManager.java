package app.ads;

/**
 * Created by the card mappers and on each metadata delivery; the code asks nothing more of it.
 */
public class AdsManager {
}
