package live.renren.top.kit.events;

/**
 * Round picker of the event match page: type 0 opens the picker, 1 the previous round, any other
 * value the next round.
 */
public class MatchsRoundEvent {

    public int type;

    public MatchsRoundEvent(int type) {
        this.type = type;
    }
}
