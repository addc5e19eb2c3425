package unnamed;

/**
 * The buttons of a RewardResultView: close (the result goes away) and obtain (take the rewards
 * shown).
 */
public interface RewardResultListener {
    void onClose();

    void onObtain();
}
