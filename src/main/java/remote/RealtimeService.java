package remote;

/**
 * Implemented by RealtimeRepository, the Realtime Database child stream; no members are called.
 */
public interface RealtimeService {
}
