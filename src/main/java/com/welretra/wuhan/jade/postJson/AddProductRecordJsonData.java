/*
 * Carries a list of integer product IDs, which stays null until a caller assigns it.
 */
package com.welretra.wuhan.jade.postJson;

import java.util.List;

public class AddProductRecordJsonData {
    public List<Integer> productIds;
}
