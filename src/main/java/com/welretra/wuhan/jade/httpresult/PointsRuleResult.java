/*
 * Points rule response holding three ints: signInRules, integralRatio and integralRule.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;

public class PointsRuleResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public int signInRules;
        public int integralRatio;
        public int integralRule;
    }
}
