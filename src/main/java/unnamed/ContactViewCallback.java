package unnamed;

/**
 * The contact screen that hosts a FriendFragment, handed to the fragment so it can reach its host.
 */
public interface ContactViewCallback {
}
