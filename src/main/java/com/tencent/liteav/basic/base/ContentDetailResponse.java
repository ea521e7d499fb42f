package com.tencent.liteav.basic.base;

/**
 * Reply to adding goods to the cart; only the envelope is read.
 */
public class ContentDetailResponse extends BaseResponseModel {
}
