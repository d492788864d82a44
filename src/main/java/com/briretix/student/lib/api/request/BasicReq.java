package com.briretix.student.lib.api.request;

/**
 * A request body with no parameters of its own; the calls that take parameters extend it.
 */
public class BasicReq {
}
