package unnamed;

/**
 * Text of a dice roll score as the room sends it.
 */
public class ScoreUtil {

    /**
     * The score as the message text, for example 7 gives "7".
     */
    public static String formatScore(int score) {
        return String.valueOf(score);
    }
}
