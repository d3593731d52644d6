package com.valrenex.net.net;

/**
 * The server's answer wrapper: code 0 means success. A request that fails before an answer
 * arrives keeps code -1 and no data.
 */
public class DataResponse<T> {
    /**
     * Gson leaves this initial value when the JSON has no code, so such an answer also counts as
     * failure.
     */
    private int code = -1;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
