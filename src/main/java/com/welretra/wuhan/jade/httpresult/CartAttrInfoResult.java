/*
 * Response whose data is a list of AttributeData; the nested ResultData class has a single int
 * goods_number.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.AttributeData;

import java.util.List;

public class CartAttrInfoResult extends BaseDataResult {

    public List<AttributeData> data;

    public class ResultData {
        public int goods_number;
    }
}
