/*
 * Response whose data payload reuses the AddNewProductJsonData type from the postJson package.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.postJson.AddNewProductJsonData;

public class AddNewProductResult extends BaseDataResult {
    public AddNewProductJsonData data;
}
