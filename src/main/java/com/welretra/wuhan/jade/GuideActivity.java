/*
 * Shows a three-image onboarding pager and leaves it for the app either through the help button or
 * through a leftward swipe on the last page. onCreate sets the layout, binds views and fills the
 * page array before wiring the pager, because the adapter's getCount and instantiateItem read that
 * array. A page-change listener keeps currentItem up to date so the touch listener can tell when
 * the last page is showing. Both exits go through goToApp, which records that the guide was seen
 * and picks the next screen by whether a stored token exists.
 */
package com.welretra.wuhan.jade;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welretra.wuhan.jade.base.BaseActivity;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.welretra.wuhan.jade.view.viewpager.JazzyViewPager;
import com.welretra.wuhan.jade.view.viewpager.OutlineContainer;

public class GuideActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; setupJazziness looks up the same id again into
     * mJazzy, which the adapter and listeners use.
     */
    @BindView(R.id.jazzy_pager)
    JazzyViewPager jazzyPager;
    @BindView(R.id.help_btn)
    FrameLayout helpBtn;

    private ImageView imageView;
    private JazzyViewPager mJazzy;

    /**
     * Drawable ids of the guide pages in display order; the length is the adapter's page count,
     * and pages.length - 1 marks the page where the swipe exit works.
     */
    private int[] pages;

    /**
     * Touch coordinates recorded on ACTION_DOWN and ACTION_UP, so the horizontal drag distance can
     * be measured when the finger lifts.
     */
    private float endY;
    private float endX;
    private float startX;
    private float startY;
    private boolean misScrolled;
    /**
     * Index of the selected page, set by onPageSelected; it starts at 0, matching the pager's
     * first page.
     */
    private int currentItem;
    private Animation animation2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Adding an id here adds a page and moves the swipe-to-enter page to the new end.
        pages = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
        setupJazziness(JazzyViewPager.TransitionEffect.Standard);// 设置切换动画效果

    }

    /**
     * 切换动画实现
     *
     * @param effect
     */
    private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToApp();
            }
        });

        mJazzy = findViewById(R.id.jazzy_pager);
        mJazzy.setTransitionEffect(effect);
        mJazzy.setAdapter(new MainAdapter());
        mJazzy.setPageMargin(0);

        mJazzy.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        mJazzy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every branch returns false, which leaves the event to the pager, so normal
                // paging still runs while this listener only watches the gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        //获得屏幕宽度像素
                        WindowManager wm = (WindowManager) getApplicationContext()
                                .getSystemService(getApplicationContext().WINDOW_SERVICE);
                        Point outSize = new Point();
                        wm.getDefaultDisplay().getSize(outSize);
                        int width = outSize.x;
                        //最后一页向左滑动时进入应用
                        if (currentItem == pages.length - 1 && startX - endX >= width / 6) {
                            goToApp();
                        } else {
                            return false;
                        }
                        break;
                }
                return false;
            }
        });

    }


    /**
     * The guide flag is saved first, so it is set whichever screen follows; a non-empty token goes
     * straight to NewMainActivity, otherwise WelcomeActivity opens, and finish removes the guide
     * from the back stack.
     */
    private void goToApp() {
        BaseApplication.basePreferences.saveIsGuide(true);
        if (!TextUtil.isNull(BaseApplication.basePreferences.getToken())) {
            startActivity(new Intent(context, NewMainActivity.class));
        } else {
            startActivity(new Intent(context, WelcomeActivity.class));
        }
        finish();
    }

    /**
     * Builds one full-size ImageView per page and registers it with the pager by position, which
     * is how destroyItem later finds the view to remove.
     */
    private class MainAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView(mJazzy.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The pager may wrap page views in an OutlineContainer, so the object returned by
            // instantiateItem is compared with the container's first child rather than with the
            // container itself.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // imageView is overwritten on every call; each page's view lives on only in the
            // container and in the pager's position registry.
            imageView = new ImageView(GuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(pages[position]);
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            mJazzy.setObjectForPosition(imageView, position);
            return imageView;
        }
    }
}
