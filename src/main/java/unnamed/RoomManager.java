package unnamed;

/**
 * The voice room manager's contract, as VoiceRoomManager implements it: the same calls as
 * MainApi, which most callers ask for, and the first generation's VoiceRoomService names over them.
 */
public interface RoomManager extends VoiceRoomService {
}
