/*
 * Adds no members of its own, so it carries only what BaseResponseModel holds.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class OliveShopListResponse extends BaseResponseModel {
}
