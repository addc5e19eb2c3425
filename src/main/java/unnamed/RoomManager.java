package unnamed;

/**
 * The voice room manager's contract, as VoiceRoomManager implements it: the same calls as
 * MainApi, which most callers ask for.
 */
public interface RoomManager extends MainApi {
}
