package unnamed;

/**
 * Someone opened a treasure box of the boss fight: value is what he got, nickname who he is.
 */
public class GrabResultInfo extends IndexedValue<RewardItem> {
    public String nickname;

    public GrabResultInfo(int index, RewardItem reward) {
        super(index, reward);
    }
}
