package live.renren.top.kit.events;

/**
 * Football trace pop-up: type 0 closes it (data is false), type 1 shows it for the clicked index
 * (data is that index).
 */
public class FootballTracePopEvent<T> {

    public int type;
    public T data;

    public FootballTracePopEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
