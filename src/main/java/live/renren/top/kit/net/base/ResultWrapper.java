package live.renren.top.kit.net.base;

/**
 * The server's reply envelope: code (200 on success), message ("success" or the error text) and
 * the payload in data.
 */
public class ResultWrapper<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
