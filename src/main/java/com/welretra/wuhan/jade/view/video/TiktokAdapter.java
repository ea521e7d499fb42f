/*
 * Binds a vertically scrolling list of short videos, each page showing a cover image, the video,
 * the author, an expandable description and a column of follow, like, comment, collect and share
 * actions. Each bind loads images with Glide and sets the video URI, then branches on whether a
 * token is stored. Without a token, counts come from the list row and every action is forwarded to
 * the RechargeClickListener. With a token, initDetail fetches the item's detail, draws the follow,
 * like and collect states and handles those three actions itself, calling itself again after each
 * one succeeds. A single Handler and tap counter on the adapter are shared by every holder to tell
 * single taps from double taps.
 */
package com.welretra.wuhan.jade.view.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.httpresult.DealResult;
import com.welretra.wuhan.jade.network.BaseSmartSubscriber;
import com.welretra.wuhan.jade.network.StarHttpMethod;
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse;
import com.welretra.wuhan.jade.network.bean.VideoDetailResponse;
import com.welretra.wuhan.jade.view.CustomVideoView;
import com.yqw.hotheart.HeartFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class TiktokAdapter extends RecyclerView.Adapter<TiktokAdapter.ViewHolder> {

    /**
     * Used both to inflate item layouts and as the Glide request context.
     */
    private Context mContext;
    /**
     * Holds the list reference the caller passes in; positions given to onBindViewHolder index
     * straight into it.
     */
    List<IndexVideoResponse.RowsBean> messageLists;
    /**
     * Receives the actions the adapter does not handle itself, tagged with a type string such as
     * "avatar", "comment" or "replace".
     */
    public RechargeClickListener listener;
    /**
     * Counts taps on a root view inside the current delay window and is reset to 0 when the
     * delayed check runs. One counter serves all holders.
     */
    int clickNum = 0 ;
    /**
     * Set to 1 after a double tap in the logged-in branch; in this class it is only read for
     * logging.
     */
    int clickType = 0;

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the adapter. The delayed tap checks run there.
     */
    Handler handler = new Handler();

    public TiktokAdapter(Context context, List<IndexVideoResponse.RowsBean> messageList, RechargeClickListener listenergg) {

        mContext = context;

        messageLists = messageList;

        listener = listenergg;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so the layout's params are resolved.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tiktok_layout, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {

        // RESOURCE caches only the decoded, transformed image on disk, not the source data. The
        // same options are reused for the avatar.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // If the cover URL fails to load, the fixed mipmap is shown instead.
        Glide.with(mContext).load(messageLists.get(pos).getCoverPic()).error(R.mipmap.glide_180_180).apply(options).into(holder.mThumb);

        holder.mVideoView.setVideoURI(Uri.parse(messageLists.get(pos).getVideoUrl()));

        holder.mTitle.setText(messageLists.get(pos).getNickName());

        // Three minimum lines keep room for the description even when it is short. The unlimited
        // maxLines lets the pre-draw check below measure the full line count before it collapses
        // the text.
        holder.mMarquee.setMinLines(3);
        holder.mMarquee.setMaxLines(Integer.MAX_VALUE);
        holder.mMarquee.setText(messageLists.get(pos).getContent());

        holder.mMarquee.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself on the first pre-draw and returns false, which cancels that one
                // drawing pass.
                holder.mMarquee.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        holder.mMarquee.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.mMarquee.getViewTreeObserver().removeOnPreDrawListener(this);
                // More than two lines collapses the text to two and shows the expand tab.
                // Otherwise the tab is hidden. maxLines is reset before setText above, so a
                // recycled holder does not keep the limit from its earlier bind.
                if (holder.mMarquee.getLineCount() > 2){
                    holder.mMarquee.setMaxLines(2);
                    holder.tv_more_tab.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_more_tab.setVisibility(View.GONE);
                }

                return true;
            }
        });


        // 展开全文
        holder.tv_more_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding allows up to 10 lines, so a longer description still stays cut off
                // after the tab is pressed.
                holder.mMarquee.setMaxLines(10);
                holder.tv_more_tab.setVisibility(View.GONE);

            }
        });

        // A cast to RelativeLayout.LayoutParams, which holds only while the video view's parent in
        // the item layout is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mVideoView.getLayoutParams();
        //清除之前的规则
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        //重置动态更改的布局
        holder.mVideoView.setLayoutParams(layoutParams);

        // Loads the author's avatar with the same cache options and the same fallback image as the
        // cover.
        Glide.with(mContext).load(messageLists.get(pos).getAvatar()).error(R.mipmap.glide_180_180).apply(options).into(holder.mPersonalAvatarImg);

        // TextUtils.isEmpty is true for both a null and an empty token, and both cases take this
        // logged-out branch. Any other token goes through initDetail.
        if (TextUtils.isEmpty(BaseApplication.basePreferences.getToken())) {
            // String concatenation turns each count into text, so setText shows the number itself
            // and never treats an int as a string resource id.
            holder.mPersonalXinTv.setText(""+messageLists.get(pos).getLikes());
            holder.mPersonalCommentTv.setText(""+messageLists.get(pos).getComments());
        holder.mPersonalCollectionTv.setText(""+messageLists.get(pos).getCollects());
        holder.mPersonalReplaceTv.setText(""+messageLists.get(pos).getRedirects());


            // In the logged-out branch every action icon only forwards to the listener with its
            // type string. The plus icon and the follow image send the same "add" type.
            holder.mPersonalAvatarImg.setOnClickListener(v ->
                    listener.itemClick(messageLists.get(pos),pos,"avatar"));
            holder.mPersonalAddImg.setOnClickListener(v ->
                    listener.itemClick(messageLists.get(pos),pos,"add"));
            holder.mPersonalAdd.setOnClickListener(v ->
                    listener.itemClick(messageLists.get(pos),pos,"add"));
            holder.mPersonalXinImg.setOnClickListener(v ->
                    listener.itemClick(messageLists.get(pos),pos,"xin"));
            holder.mPersonalCommentImg.setOnClickListener(v ->
                    listener.itemClick(messageLists.get(pos),pos,"comment"));
            holder.mPersonalCollectionImg.setOnClickListener(v ->
                    listener.itemClick(messageLists.get(pos),pos,"collection"));
            holder.mPersonalReplaceImg.setOnClickListener(v ->
                    listener.itemClick(messageLists.get(pos),pos,"replace"));
            // Tapping the play icon toggles playback based on the video's actual state. The icon
            // fades fully in when playback pauses and fades out when it resumes.
            holder.mPlay.setOnClickListener(new View.OnClickListener() {
                boolean isPlaying = true;
                @Override
                public void onClick(View v) {
                    if (holder.mVideoView.isPlaying()) {
                        holder.mPlay.animate().alpha(1f).start();
                        holder.mVideoView.pause();
                        isPlaying = false;
                    } else {
                        holder.mPlay.animate().alpha(0f).start();
                        holder.mVideoView.start();
                        isPlaying = true;
                    }

                }
            });


            // 延时后按点击次数区分单击和双击
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickNum ++ ;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickNum == 1){
                                //单击事件
                                Log.e("btn listener:","btn is clicked!");
                                if (holder.mVideoView.isPlaying()) {
                                    holder.mPlay.animate().alpha(1f).start();
                                    holder.mVideoView.pause();
                                } else {
                                    holder.mPlay.animate().alpha(0f).start();
                                    holder.mVideoView.start();
                                }
                            }else if (clickNum ==2){
                                //双击事件
                                Log.e("btn listener:","btn is doubleClicked!");
                            }
                            // Clears every pending callback and message on the adapter-wide
                            // handler, which also drops a check posted by a second tap, before the
                            // counter is reset.
                            handler.removeCallbacksAndMessages(null);
                            clickNum = 0 ;
                        }
                    }, 300);

                }
            });
        }else {
            // A token is present, so counts, icons and action listeners are set only once the
            // detail response for this item arrives.
            initDetail(holder,pos);

        }

    }

    /**
     * Called on every logged-in bind and again after each successful follow, like or collect.
     * Every call rewrites the icons and counts and replaces all click listeners on the holder. The
     * response is applied only while the captured holder is still bound at pos.
     */
    final void initDetail(ViewHolder holder,int pos){
        // The detail request is keyed only by the item's id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", messageLists.get(pos).getId());
        // The request runs on an io thread and the callbacks are delivered on the main thread,
        // which is needed because they change views.
        StarHttpMethod.INSTANCE.getApiInterface().shortVideoinfoOfApp(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSmartSubscriber<VideoDetailResponse>() {
                    @Override
                    protected void successResult(VideoDetailResponse result) {

                        // The response code is compared as the string "200". A response for a
                        // holder that has since been rebound to another position is dropped
                        // without any change.
                        if (result.getCode().equals("200") && holder.getAdapterPosition() == pos){
                            // A follow flag of 0 shows the plus badge and the add drawable. Any
                            // other value hides the badge and clears the image to transparent.
                            if (result.getData().getFollow() == 0){
                                holder.mPersonalAdd.setVisibility(View.VISIBLE);
                                holder.mPersonalAddImg.setBackgroundResource(R.drawable.iv_add_index);
                            }else {
                                holder.mPersonalAdd.setVisibility(View.GONE);
                                holder.mPersonalAddImg.setBackgroundResource(R.color.transparent);
                            }
                            // Like and collect icons use the same rule: 0 draws the plain drawable
                            // and any other value draws the filled one.
                            if (result.getData().getIsLike() == 0){
                                holder.mPersonalXinImg.setBackgroundResource(R.drawable.iv_main_xin);
                            }else {
                                holder.mPersonalXinImg.setBackgroundResource(R.mipmap.icon_heart_red2);
                            }
                            if (result.getData().getIsCollect() == 0){
                                holder.mPersonalCollectionImg.setBackgroundResource(R.drawable.iv_main_collection);
                            }else {
                                holder.mPersonalCollectionImg.setBackgroundResource(R.mipmap.shoucang_1);
                            }
                            Log.e("=====1","listener"+result.getData().getIsLike());
                            // The counts shown come from the detail response, replacing the values
                            // from the list row.
                            holder.mPersonalXinTv.setText(""+result.getData().getLikes());
                            holder.mPersonalCommentTv.setText(""+result.getData().getComments());
                            holder.mPersonalCollectionTv.setText(""+result.getData().getCollects());
                            holder.mPersonalReplaceTv.setText(""+result.getData().getRedirects());



                            holder.mPersonalAvatarImg.setOnClickListener(v ->
                                    listener.itemClick(messageLists.get(pos),pos,"avatar"));
                            // The plus image and the plus badge send the same follow request for
                            // the author's user id. Whatever the request changes, a code of 200
                            // re-runs initDetail so the icons and counts come back from the
                            // server.
                            holder.mPersonalAddImg.setOnClickListener(v -> {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("followedUserId", messageLists.get(pos).getUserId());
                                StarHttpMethod.INSTANCE.getApiInterface().getFollow(map)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new BaseSmartSubscriber<DealResult>() {
                                            @Override
                                            protected void successResult(DealResult result) {
                                                // Any other code in a successful response leaves the
                                                // view as it is and shows nothing. Only failResult
                                                // shows a toast.
                                                if (result.code==200) {
                                                    initDetail(holder, pos);
                                                }
                                            }

                                            @Override
                                            protected void failResult(String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });

                            });
                            holder.mPersonalAdd.setOnClickListener(v -> {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("followedUserId", messageLists.get(pos).getUserId());
                                StarHttpMethod.INSTANCE.getApiInterface().getFollow(map)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new BaseSmartSubscriber<DealResult>() {
                                            @Override
                                            protected void successResult(DealResult result) {
                                                if (result.code==200) {
                                                    initDetail(holder, pos);
                                                }
                                            }

                                            @Override
                                            protected void failResult(String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });

                            });
                            // The like request sends the item id with likeType 1 and
                            // contentCategory 2. On code 200 the whole detail is fetched again to
                            // redraw the heart and count.
                            holder.mPersonalXinImg.setOnClickListener(v -> {

                                HashMap<String, Object> map = new HashMap<>();
                                map.put("contentId", messageLists.get(pos).getId());
                                map.put("likeType", 1);
                                map.put("contentCategory", 2);
                                StarHttpMethod.INSTANCE.getApiInterface().getLikes(map)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new BaseSmartSubscriber<DealResult>() {
                                            @Override
                                            protected void successResult(DealResult result) {
                                                if (result.code==200) {
                                                    initDetail(holder, pos);
                                                }
                                            }

                                            @Override
                                            protected void failResult(String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });

                            });
                            // Comment and share stay with the listener even when logged in. Avatar
                            // is forwarded too, so only follow, like and collect are handled
                            // inside this class.
                            holder.mPersonalCommentImg.setOnClickListener(v ->
                                    listener.itemClick(messageLists.get(pos),pos,"comment"));
                            // The collect request sends the item id with collectType 2 and
                            // refreshes through initDetail on code 200, the same way as the like.
                            holder.mPersonalCollectionImg.setOnClickListener(v -> {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("contentId", messageLists.get(pos).getId());
                                map.put("collectType", 2);
                                StarHttpMethod.INSTANCE.getApiInterface().getCollection(map)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new BaseSmartSubscriber<DealResult>() {
                                            @Override
                                            protected void successResult(DealResult result) {
                                                if (result.code==200) {
                                                    initDetail(holder, pos);
                                                }
                                            }

                                            @Override
                                            protected void failResult(String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });

                            });
                            holder.mPersonalReplaceImg.setOnClickListener(v ->
                                    listener.itemClick(messageLists.get(pos),pos,"replace"));
                            // Same play toggle as the logged-out branch. It is set again here
                            // because initDetail replaces every listener on the holder.
                            holder.mPlay.setOnClickListener(new View.OnClickListener() {
                                boolean isPlaying = true;
                                @Override
                                public void onClick(View v) {
                                    if (holder.mVideoView.isPlaying()) {
                                        holder.mPlay.animate().alpha(1f).start();
                                        holder.mVideoView.pause();
                                        isPlaying = false;
                                    } else {
                                        holder.mPlay.animate().alpha(0f).start();
                                        holder.mVideoView.start();
                                        isPlaying = true;
                                    }

                                }
                            });
                            // In the logged-in branch the window is 350 ms and a single tap only
                            // logs, so playback is not toggled by tapping the root view. A double
                            // tap may send a like.
                            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        clickNum ++ ;
                                        Log.e("btn listener:clickNum",clickNum+"【---】");
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (clickNum == 1){
                                                    //单击事件
                                                    Log.e("btn listener:","btn is clicked!");
                                                    Log.e("btn listener:clickType","btn is clicked!"+clickType);
                                                }else if (clickNum ==2){
                                                    //双击事件
                                                    clickType = 1 ;
                                                    Log.e("btn listener:","btn is doubleclicked!");
                                                    Log.e("btn listener:",result.getData().getIsLike()+",,,"+clickNum);
                                                    //下面调喜欢的接口
                                                    if (result.getData().getIsLike() == 0) {
                                                        HashMap<String, Object> map = new HashMap<>();
                                                        // The id is taken from the detail response rather
                                                        // than from the list row, unlike the like icon's
                                                        // request.
                                                        map.put("contentId", result.getData().getId());
                                                        map.put("likeType", 1);
                                                        map.put("contentCategory", 2);
                                                        StarHttpMethod.INSTANCE.getApiInterface().getLikes(map)
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribeOn(Schedulers.io())
                                                                .subscribe(new BaseSmartSubscriber<DealResult>() {
                                                                    @Override
                                                                    protected void successResult(DealResult result) {
                                                                        if (result.code==200) {
                                                                            // Sets the shared counter to 3 before refreshing, so
                                                                            // a pending check that reads it then matches neither
                                                                            // the single nor the double case.
                                                                            clickNum = 3;
                                                                            initDetail(holder, pos);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    protected void failResult(String failMsg) {
                                                                        ToastUtils.showShort(failMsg);
                                                                    }
                                                                });
                                                    }

                                                }
                                                // As in the logged-out branch, this clears all
                                                // pending callbacks on the shared handler and then
                                                // sets the counter back to 0.
                                                handler.removeCallbacksAndMessages(null);
                                                clickNum = 0 ;
                                            }
                                        }, 350);

                                }
                            });

                        }

                    }

                    @Override
                    protected void failResult(String failMsg) {
                        // A failed detail request only shows a toast. The holder keeps whatever
                        // icons, counts and listeners it had before.
                        ToastUtils.showShort(failMsg);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The count is read from the held list on each call, so the list must not be null.
        return messageLists.size();
    }

    /**
     * Looks up each child view once when the holder is created. onBindViewHolder and initDetail
     * then reuse these references on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRootView;

        ImageView mThumb; ImageView mPlay;
        CustomVideoView mVideoView;
        TextView mTitle;
        TextView mMarquee;

        TextView tv_more_tab;

        /**
         * The avatar is a RoundedImageView, which the cast relies on, so the layout must declare
         * that type for this id.
         */
        RoundedImageView mPersonalAvatarImg;
        ImageView mPersonalAddImg;
        ImageView mPersonalXinImg;
        TextView mPersonalXinTv;
        ImageView mPersonalCommentImg;
        TextView mPersonalCommentTv;
        ImageView mPersonalCollectionImg;
        TextView mPersonalCollectionTv;
        ImageView mPersonalReplaceImg;
        TextView mPersonalReplaceTv;

        private HeartFrameLayout heartFrameLayout;

        /**
         * The plus badge shown next to the avatar. Its visibility follows the follow flag, and it
         * sends the same follow request as mPersonalAddImg.
         */
        ImageView mPersonalAdd;



        public ViewHolder(View view) {
            super(view);

            heartFrameLayout=view.findViewById(R.id.heartFrameLayout);

            mRootView = (RelativeLayout) view.findViewById(R.id.mRootView);

            mThumb = (ImageView) view.findViewById(R.id.mThumb);
            mPlay = (ImageView) view.findViewById(R.id.mPlay);
            // The cast needs R.id.mVideoView to be a CustomVideoView in item_tiktok_layout, or the
            // holder constructor throws.
            mVideoView = (CustomVideoView) view.findViewById(R.id.mVideoView);

            mTitle = (TextView) view.findViewById(R.id.mTitle);

            mMarquee = (TextView) view.findViewById(R.id.mMarquee);
            tv_more_tab = (TextView) view.findViewById(R.id.tv_more_tab);

            mPersonalAvatarImg = (RoundedImageView) view.findViewById(R.id.personal_avatar_img);
            mPersonalAddImg = (ImageView) view.findViewById(R.id.personal_add_img);
            mPersonalXinImg = (ImageView) view.findViewById(R.id.personal_xin_img);
            mPersonalXinTv = (TextView) view.findViewById(R.id.personal_xin_tv);
            mPersonalCommentImg = (ImageView) view.findViewById(R.id.personal_comment_img);
            mPersonalCommentTv = (TextView) view.findViewById(R.id.personal_comment_tv);
            mPersonalCollectionImg = (ImageView) view.findViewById(R.id.personal_collection_img);
            mPersonalCollectionTv = (TextView) view.findViewById(R.id.personal_collection_tv);
            mPersonalReplaceImg = (ImageView) view.findViewById(R.id.personal_replace_img);
            mPersonalReplaceTv = (TextView) view.findViewById(R.id.personal_replace_tv);

            mPersonalAdd = (ImageView) view.findViewById(R.id.personal_add);


        }
    }


    /**
     * Callback for actions the adapter passes to its host. It receives the list row, the position
     * it was bound at and a type string such as "avatar", "add", "xin", "comment", "collection" or
     * "replace".
     */
    public interface RechargeClickListener {
        void itemClick(IndexVideoResponse.RowsBean bean, int position,String type);
    }

}
