package live.renren.top.kit.bean;

/**
 * Holder of the odds-history rows of /v198/esport/odds/detail.
 */
public class ESportsExponentDetailData {
    /**
     * One odds change of a company: home and away odds and the time of the change.
     */
    public static class ExponentData {
        public String home;
        public String away;
        public String time;
    }
}
