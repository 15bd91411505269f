package live.wildfire.chat.kit.common;

/**
 * The outcome of an IM operation handed back through LiveData: an error code (SUCCESS_CODE when
 * it worked) and a result, which on failure is usually the error message.
 */
public class OperateResult<T> {
    public static final int SUCCESS_CODE = 0;

    private T result;
    private int errorCode;

    public OperateResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public OperateResult(T result, int errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS_CODE;
    }

    public T getResult() {
        return result;
    }
}
