package com.tencent.liteav.basic.base;

/**
 * Reply to preview and live-record edits; only the envelope is read.
 */
public class PostRoomDesResponse extends BaseResponseModel {
}
