package com.briretix.student.lib.api.request;

/**
 * Asks for one page of a user's score records; page 0 is the first.
 */
public class GetScoreReq extends BasicReq {
    public long userId;
    public int page;

    public GetScoreReq(long userId, int page) {
        this.userId = userId;
        this.page = page;
    }
}
