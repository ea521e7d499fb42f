/*
 * Paged service list. DataBean holds total, size, current, pages and searchCount with one page of
 * MyServiceItem records.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.MyServiceItem;

import java.util.List;

public class MyServiceListResult  extends BaseDataResult{

    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public boolean searchCount;
        public int pages;
        public List<MyServiceItem> records;
    }
}
