package unnamed;

/**
 * Told when an emoji of the emoji panel is tapped.
 */
public interface EmojiSelectedListener {

    void onEmojiSelected(CharacterInfo emoji);
}
