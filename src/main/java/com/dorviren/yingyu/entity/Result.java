package com.dorviren.yingyu.entity;

/**
 * The server's reply: code 1 with data, or code 0 with a message when nothing matches.
 */
public class Result<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
