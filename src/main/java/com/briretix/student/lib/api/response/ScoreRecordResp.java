package com.briretix.student.lib.api.response;

import com.briretix.student.lib.model.ScoreRecordEntity;

import java.util.List;

/**
 * One page of score records; an empty or missing list means there are no more.
 */
public class ScoreRecordResp extends BasicResp<Object> {
    public List<ScoreRecordEntity> list;
}
