/* Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): SDK options, only what the app sets. */
package com.qiyukf.unicorn.api;

public class YSFOptions {

    public UICustomization uiCustomization;
}
