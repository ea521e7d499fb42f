/*
 * Shows a screen with two tabs. Tapping a tab header recolors the two labels, swaps which
 * underline is visible, and shows either FindFragment or AttentionFragment in the fl_rewards
 * container. The add button and the search box open their activities only when the stored token is
 * non-empty; otherwise they post MyLoginEvent(7) on the default EventBus. onViewCreated finds the
 * views and creates navigationManager, and onClick and onResume both depend on that setup.
 * onResume switches back to the first tab when Constants holds search type 1 and a non-empty
 * search name.
 */
package com.welretra.wuhan.jade.fragment.posted;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.activity.PostTieActivity;
import com.welretra.wuhan.jade.activity.SearchClassfilyActivity;
import com.welretra.wuhan.jade.conn.Constants;
import com.welretra.wuhan.jade.eventbus.MyLoginEvent;
import com.welretra.wuhan.jade.utils.ConverUtils;
import com.welretra.wuhan.jade.utils.PropertyUtils;
import com.fenrilio.helper.activity.AppActivity;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.fragment.navigation.NavigationManager;
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * ================================================
 * PostedFragment:发帖列表
 * ================================================
 */

public class PostedFragment extends AppV4Fragment implements View.OnClickListener {


    /**
     * Tab labels: the selected tab gets color Cr_352BB0 and the other gets gray66.
     */
    private TextView tv_promotion_coupons;
    private TextView tv_processing_coupons;
    /**
     * Tab underlines: exactly one is VISIBLE and the other is GONE, marking the selected tab.
     */
    private View view_line1;
    private View view_line2;

    /**
     * Stays null until onViewCreated assigns it, and onClick and onResume both call show on it.
     */
    public NavigationManager navigationManager;

    public PostedFragment() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_posted;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the placeholder's height to the device status bar height, so the header content
        // starts below the status bar.
        ConverUtils.setStatusBarHeight(view.findViewById(R.id.status_bar_view), PropertyUtils.getStatusBarHeight(requireContext()));

        tv_promotion_coupons = (TextView) view.findViewById(R.id.tv_promotion_coupons);
        tv_processing_coupons = (TextView) view.findViewById(R.id.tv_processing_coupons);

        view_line1 = view.findViewById(R.id.view_line1);
        view_line2 = view.findViewById(R.id.view_line2);

        view.findViewById(R.id.rl_promotion_coupons).setOnClickListener(this);
        view.findViewById(R.id.rl_processing_coupons).setOnClickListener(this);
        view.findViewById(R.id.asl_search).setOnClickListener(this);
        view.findViewById(R.id.tv_add_new).setOnClickListener(this);


        // The cast requires the host activity to be an AppActivity; any other host throws
        // ClassCastException here.
        navigationManager = NavigationManagerFactory.createV4((AppActivity) getContext(), R.id.fl_rewards);

        //添加Fragment
        navigationManager.addFragment(new Class[]{FindFragment.class, AttentionFragment.class});

        //显示Fragment
        navigationManager.show(FindFragment.class);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_add_new:
                // A non-empty token counts as logged in; TextUtils.isEmpty is true for both null
                // and "", so either case posts the login event.
                if(!TextUtils.isEmpty(BaseApplication.basePreferences.getToken())) {
                    startVerifyActivity(PostTieActivity.class);
                }else{
                    EventBus.getDefault().post(new MyLoginEvent(7));
                }

                break;
            case R.id.asl_search:
                if(!TextUtils.isEmpty(BaseApplication.basePreferences.getToken())) {
                    Intent intent = new Intent();
                    // The "id" extra is passed as the string "2", not as an int.
                    intent.putExtra("id","2");
                    startVerifyActivity(SearchClassfilyActivity.class,intent);
                }else{
                    EventBus.getDefault().post(new MyLoginEvent(7));
                }

                break;
            case R.id.rl_promotion_coupons:
                // Selects the first tab; onResume repeats the same four view changes.
                tv_promotion_coupons.setTextColor(getContext().getResources().getColor(R.color.Cr_352BB0));
                tv_processing_coupons.setTextColor(getContext().getResources().getColor(R.color.gray66));

                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);

                navigationManager.show(FindFragment.class);

                break;
            case R.id.rl_processing_coupons:
                // Selects the second tab, the mirror image of the first-tab branch.
                tv_promotion_coupons.setTextColor(getContext().getResources().getColor(R.color.gray66));
                tv_processing_coupons.setTextColor(getContext().getResources().getColor(R.color.Cr_352BB0));

                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.VISIBLE);

                navigationManager.show(AttentionFragment.class);

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only type 1 with a non-empty name forces the first tab; any other state leaves the
        // current tab as it is.
        if(Constants.INSTANCE.getSearchType() == 1){
            if(!TextUtils.isEmpty(Constants.INSTANCE.getSearchName())) {
                tv_promotion_coupons.setTextColor(getContext().getResources().getColor(R.color.Cr_352BB0));
                tv_processing_coupons.setTextColor(getContext().getResources().getColor(R.color.gray66));

                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);

                navigationManager.show(FindFragment.class);

            }
        }
    }
}
