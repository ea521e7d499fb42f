/*
 * Response whose ResultData holds a single car_id string.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;

public class AddCarResult extends BaseDataResult {


    public ResultData resultData;

    public class ResultData {
        public String car_id;
    }
}
