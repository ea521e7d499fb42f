package com.fenrilio.helper.activity;

/**
 * Base of the picture screens; the same as AppActivity.
 */
public abstract class AppPictureActivity extends AppActivity {
}
