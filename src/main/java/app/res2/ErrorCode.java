package app.res2;

/**
 * Why the current lesson cannot be played, as the playback service reports it to the UI.
 */
public enum ErrorCode {
    cannot_get_lesson_data,
    no_internet_connection,
    connection_refuse
}
