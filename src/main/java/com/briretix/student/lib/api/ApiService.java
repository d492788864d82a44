/*
 * Retrofit turns each method into a POST whose Gson-serialised body is the request object.
 */
package com.briretix.student.lib.api;

import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.GetScoreReq;
import com.briretix.student.lib.api.response.ScoreRecordResp;
import com.briretix.student.lib.api.response.ScoreRuleResp;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's calls; requests and answers are JSON bodies.
 */
public interface ApiService {
    /**
     * The answer's list holds one page.
     */
    @POST("score/records")
    Observable<ScoreRecordResp> getScoreByIds(@Body GetScoreReq req);

    /**
     * Carries no parameters.
     */
    @POST("score/rules")
    Observable<ScoreRuleResp> getScoreRule(@Body BasicReq req);
}
