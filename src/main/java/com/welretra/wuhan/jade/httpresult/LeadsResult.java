/*
 * Paged leads response. DataBean holds total, size, current and pages with one page of LeadsItem
 * records.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.LeadsItem;

import java.util.List;

public class LeadsResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<LeadsItem> records;
    }
}
