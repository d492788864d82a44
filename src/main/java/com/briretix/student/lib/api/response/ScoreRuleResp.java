package com.briretix.student.lib.api.response;

import java.util.Map;

/**
 * The scoring rules by key ("101" to "105", and "7" for buying a course).
 */
public class ScoreRuleResp extends BasicResp<Object> {
    public Map<String, Rule> rules;

    /** The rule under key, or null when there is none. */
    public Rule getRule(String key) {
        return rules == null ? null : rules.get(key);
    }

    public static class Rule {
        /** Points given each time. */
        public int value;
        /** The most points a day. */
        public int oneDayMax;
        /** The unit a rule counts in: seconds watched, or cents spent for "7". */
        public int pointUnit;
    }
}
