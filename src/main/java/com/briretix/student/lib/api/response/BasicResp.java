package com.briretix.student.lib.api.response;

/**
 * What every server answer holds: its status code and message.
 */
public class BasicResp<T> {
    public int code;
    public String msg;
}
