package com.briretix.student.lib.model;

/**
 * One change of the user's score: the points (negative when taken away), when it happened
 * (epoch milliseconds) and the key of the rule that gave it, which names its source.
 */
public class ScoreRecordEntity {
    private int score;
    private long time;
    private String ruleKey;

    public int getScore() {
        return score;
    }

    public long getTime() {
        return time;
    }

    public String getRuleKey() {
        return ruleKey;
    }
}
