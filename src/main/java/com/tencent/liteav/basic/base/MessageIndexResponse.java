package com.tencent.liteav.basic.base;

/**
 * Notice index reply; only the envelope is declared.
 */
public class MessageIndexResponse extends BaseResponseModel {
}
