/*
 * Paged goal list held in resultData. Besides current, pages and total, ResultData reports
 * last_page, and the items come in list.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.GoalSettingsItem;

import java.util.List;

public class GoalSettingsListResult extends BaseDataResult {


    public ResultData resultData;


    public class ResultData {
        public int current;
        public int last_page;
        public int pages;
        public int total;
        public List<GoalSettingsItem> list;

    }
}
