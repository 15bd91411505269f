package live.renren.top.kit.bean;

/**
 * A bet cap and the message shown when the input goes over it.
 */
public class ErrorTextNum {
    private int limit;
    private String error;

    public ErrorTextNum(int limit, String error) {
        this.limit = limit;
        this.error = error;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
