package app.mapper;

/**
 * Handed to RealtimeRepository, which keeps it but calls nothing on it.
 */
public class PrefsMapper {
}
