/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what the app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/** Pages switch without scroll fractions here, so the colour changes at selection. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
