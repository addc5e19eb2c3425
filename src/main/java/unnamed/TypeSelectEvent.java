package unnamed;

/**
 * Posted by the recruit-group filter under TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE: type 0 = a kind
 * was chosen (value: 0 all, 2 one game, 3 other), type 1 = a game was chosen (value: its id).
 */
public class TypeSelectEvent extends GroupEvent {
    public final int value;

    public TypeSelectEvent(int type, int value) {
        super(type, Integer.valueOf(value));
        this.value = value;
    }
}
