/*
 * Binds a vertical list of short-video rows, each with a cover image, a video view, the author's
 * name, a collapsible caption and buttons for avatar, follow, like, comment, collect and share.
 * onBindViewHolder fills a row from its list item, then picks one of two paths based on whether
 * the stored login token is empty. A guest row shows the list item's counters and passes every tap
 * to the host's RechargeClickListener. A logged-in row calls initDetail, which fetches the video's
 * detail, draws the follow, like and collect state, and sends follow, like and collect requests
 * itself, fetching the detail again after each one succeeds. Single taps on the row toggle
 * playback and double taps are told apart using a tap counter that all rows share.
 */
package com.welretra.wuhan.jade.adapter.home;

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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.yqw.hotheart.HeartFrameLayout;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter over IndexVideoResponse.RowsBean items, inflating item_tiktok_layout for every position,
 * so all rows have the same view type.
 */
public class CollonAdapter extends RecyclerView.Adapter<CollonAdapter.ViewHolder> {

    /**
     * Used to inflate rows and as the Glide context.
     */
    private Context mContext;
    /**
     * The caller's list reference is stored as given, so changes the caller makes to it show up in
     * getItemCount and in later binds once the adapter is notified.
     */
    List<IndexVideoResponse.RowsBean> messageLists;
    /**
     * Receives the taps the adapter does not handle itself, along with the row item, its position
     * and a type string.
     */
    public RechargeClickListener listener;
     /**
      * Taps seen on any row's root view since the last delayed check ran; it is one field for the
      * whole adapter, so taps on different rows add to the same count.
      */
     int  clickNum = 0;
     /**
      * Set to 1 once a logged-in row sees a double tap and only read by a log line; nothing resets
      * it.
      */
     int  clickType = 0;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates the
     * adapter, which is where the tap timers run.
     */
    Handler handler = new Handler();

    /**
     * Callback for row actions; the type is one of "avatar", "add", "xin", "comment", "collection"
     * or "replace".
     */
    public interface RechargeClickListener {
        void itemClick(IndexVideoResponse.RowsBean item, int position, String type);
    }

    /**
     * Keeps the context, list and listener for later inflation, binding and callbacks.
     */
    public CollonAdapter(Context context, List<IndexVideoResponse.RowsBean> messageLists, RechargeClickListener listenergg) {
        this.mContext = context;
        this.messageLists = messageLists;
        this.listener = listenergg;
    }

    /**
     * Holds the row's views, which are looked up once per inflated row so that rebinding a
     * recycled row needs no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private HeartFrameLayout heartFrameLayout;
        RelativeLayout mRootView;
        ImageView mThumb;
        ImageView mPlay;
        VideoView mVideoView;
        TextView mTitle,mMarquee,tv_more_tab;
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
        ImageView mPersonalAdd;

        /**
         * Every view is found by id from item_tiktok_layout, and a missing id would leave that
         * field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            heartFrameLayout = itemView.findViewById(R.id.heartFrameLayout);
            mRootView = itemView.findViewById(R.id.mRootView);
            mThumb = itemView.findViewById(R.id.mThumb);
            mPlay = itemView.findViewById(R.id.mPlay);
            mVideoView = itemView.findViewById(R.id.mVideoView);
            mTitle = itemView.findViewById(R.id.mTitle);
            mMarquee = itemView.findViewById(R.id.mMarquee);
            tv_more_tab = itemView.findViewById(R.id.tv_more_tab);
            mPersonalAvatarImg = itemView.findViewById(R.id.personal_avatar_img);
            mPersonalAddImg = itemView.findViewById(R.id.personal_add_img);
            mPersonalXinImg = itemView.findViewById(R.id.personal_xin_img);
            mPersonalXinTv = itemView.findViewById(R.id.personal_xin_tv);
            mPersonalCommentImg = itemView.findViewById(R.id.personal_comment_img);
            mPersonalCommentTv = itemView.findViewById(R.id.personal_comment_tv);
            mPersonalCollectionImg = itemView.findViewById(R.id.personal_collection_img);
            mPersonalCollectionTv = itemView.findViewById(R.id.personal_collection_tv);
            mPersonalReplaceImg = itemView.findViewById(R.id.personal_replace_img);
            mPersonalReplaceTv = itemView.findViewById(R.id.personal_replace_tv);
            mPersonalAdd = itemView.findViewById(R.id.personal_add);

        }
    }

    @NonNull
    @Override
    public CollonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false so RecyclerView can attach the row itself.
        return new CollonAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tiktok_layout, viewGroup, false));
    }

    /**
     * Runs again each time a recycled holder is moved to a new position, so every listener and
     * text set here replaces what the earlier item left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull CollonAdapter.ViewHolder holder, int i) {
        // RESOURCE caches only the decoded image, and these options are used for both the cover
        // and the avatar.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Loads the cover into mThumb, falling back to glide_180_180 if the load fails.
        Glide.with(mContext)
                .load(messageLists.get(i).getCoverPic())
                .error(R.mipmap.glide_180_180)
                .apply(options)
                .into(holder.mThumb);
        // Only sets the source; playback starts when the play button or the row is tapped.
        holder.mVideoView.setVideoURI(Uri.parse(messageLists.get(i).getVideoUrl()));
        // The nickname is shown with an "@" in front, for example "@abc".
        holder.mTitle.setText("@"+messageLists.get(i).getNickName());
        // The caption reserves at least three lines of height before its real line count is known.
        holder.mMarquee.setMinLines(3);
        holder.mMarquee.setText(messageLists.get(i).getContent());
        // This first pre-draw listener removes itself and returns false, which skips the one
        // drawing pass it runs in.
        holder.mMarquee.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.mMarquee.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // getLineCount only has a value after layout, so the fold decision waits for the first
        // pre-draw after the text is set, and the listener removes itself so the decision runs
        // once per bind.
        holder.mMarquee.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        holder.mMarquee.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 获取行数
                        int lineCount = holder.mMarquee.getLineCount();   //getLineCount()方法必须在控件绘制完成之后调用才能获取到值
                        // For example, a caption that wraps to 5 lines is cut to 2 and the more
                        // tab is shown, while one that wraps to 2 lines leaves the tab hidden.
                        if (lineCount > 2) {
                            //折叠：设置展示2行
                            holder.mMarquee.setMaxLines(2);
                            holder.tv_more_tab.setVisibility(View.VISIBLE);
                        }else {
                            holder.tv_more_tab.setVisibility(View.GONE);
                        }

                        return true;
                    }
                });
        // Expanding raises the limit to 10 lines rather than removing it, so longer captions stay
        // cut at 10.
        holder.tv_more_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mMarquee.setMaxLines(10);
                holder.tv_more_tab.setVisibility(View.GONE);
            }
        });



        // The cast assumes the video view's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mVideoView.getLayoutParams();
        // Adding a rule with the value 0 removes it, so this clears any left or center alignment
        // the layout declared for the video view.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        holder.mVideoView.setLayoutParams(layoutParams);
        // Loads the author's avatar with the same cache options and fallback image as the cover.
        Glide.with(mContext)
                .load(messageLists.get(i).getAvatar())
                .error(R.mipmap.glide_180_180).apply(options)
                .into(holder.mPersonalAvatarImg);

        // An empty token means the user is not logged in, and then the row uses only the list
        // item's data with no network call.
        if (TextUtils.isEmpty(BaseApplication.basePreferences.getToken())) {
            // The empty-string concatenation turns the numeric counts into text, so an int count
            // is not taken as a resource id.
            holder.mPersonalXinTv.setText(""+messageLists.get(i).getLikes());
            holder.mPersonalCommentTv.setText(""+messageLists.get(i).getComments());
            holder.mPersonalCollectionTv.setText(""+messageLists.get(i).getCollects());
            holder.mPersonalReplaceTv.setText(""+messageLists.get(i).getRedirects());
            // Each lambda captures the bind position i, so a tap reports the position the row had
            // when it was bound.
            holder.mPersonalAvatarImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i), i,"avatar"));
            holder.mPersonalAddImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i), i,"add"));
            holder.mPersonalAdd.setOnClickListener(v -> listener.itemClick(messageLists.get(i), i,"add"));
            holder.mPersonalXinImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i), i,"xin"));
            holder.mPersonalCommentImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i), i,"comment"));
            holder.mPersonalCollectionImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i),i, "collection"));
            holder.mPersonalReplaceImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i), i,"replace"));
            // Playback is toggled from the VideoView's live state, and the play icon fades in
            // while the video is paused and fades out while it plays.
            holder.mPlay.setOnClickListener(new View.OnClickListener() {
                boolean isPlaying = true;

                @Override
                public void onClick(View v) {
                    if (holder.mVideoView.isPlaying()) {
                        holder.mPlay.animate().alpha(1).start();
                        holder.mVideoView.pause();
                        isPlaying = false;
                    } else {
                        holder.mPlay.animate().alpha(0).start();
                        holder.mVideoView.start();
                        isPlaying = true;
                    }
                }
            });


            // Tells a single tap from a double tap by counting taps and checking the count once,
            // 300 ms after each tap.
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter is incremented before the check is scheduled, so the delayed
                    // runnable sees every tap made inside the window.
                    clickNum++;
                    // Two taps within 300 ms post two runnables, and the first one to run sees
                    // clickNum == 2, logs a double tap, then removes the second runnable and
                    // resets the count, so each burst is handled once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A count of 1 when the timer fires means one tap, which toggles
                            // playback the same way the play button does.
                            if (clickNum == 1) {
                                Log.e("btn listener:", "btn is clicked!");
                                if (holder.mVideoView.isPlaying()) {
                                    holder.mPlay.animate().alpha(1).start();
                                    holder.mVideoView.pause();
                                } else {
                                    holder.mPlay.animate().alpha(0).start();
                                    holder.mVideoView.start();
                                }

                            } else if (clickNum == 2) {
                                Log.e("btn listener:", "btn is doubleClicked!");
                            }
                            // Removes every pending callback on the shared handler, including
                            // timers posted for other rows.
                            handler.removeCallbacksAndMessages(null);
                            // Resetting here starts the next tap burst from zero.
                            clickNum = 0;
                        }
                    }, 300);
                }
            });
        }else {
            // Logged-in rows get their counters and listeners only after the detail request
            // succeeds, so until then they keep whatever the recycled holder showed last.
            initDetail(holder,i);
        }


    }

    /**
     * Fetches one video's detail by its id and redraws the follow, like and collect state, counts
     * and click handlers from that response; the follow, like and collect handlers call this
     * method again on success to refresh the row.
     */
    final void initDetail( ViewHolder holder,  int i){
        // The request body is a single "id" entry taken from the list item at position i.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", messageLists.get(i).getId());
        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // view updates below run on the UI thread.
        StarHttpMethod.INSTANCE.getApiInterface()
                .shortVideoinfoOfApp(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSmartSubscriber<VideoDetailResponse>() {
                    @Override
                    protected void successResult(@Nullable VideoDetailResponse result) {
                        // The response can come back after the holder has been recycled for
                        // another position, and this check drops it so it does not draw over the
                        // other item.
                        if (holder.getAdapterPosition() != i) {
                            return;
                        }
                        // The code is compared as the string "200", while the action responses
                        // below compare an int code with 200.
                        if (result.getCode().equals("200")){

                            // A follow value of 0 shows the separate add button and the add
                            // background, and any other value hides the button and makes the
                            // background transparent.
                            if(result.getData().getFollow()==0){
                                holder.mPersonalAdd.setVisibility(View.VISIBLE);
                                holder.mPersonalAddImg.setBackgroundResource(R.drawable.iv_add_index);
                            }else{
                                holder.mPersonalAdd.setVisibility(View.GONE);
                                holder.mPersonalAddImg.setBackgroundResource(R.color.transparent);
                            }
                            // An isLike value of 0 draws the plain heart, and any other value
                            // draws the red one.
                            if(result.getData().getIsLike() ==0){
                                holder.mPersonalXinImg.setBackgroundResource(R.drawable.iv_main_xin);
                            }else{
                                holder.mPersonalXinImg.setBackgroundResource(R.mipmap.icon_heart_red2);
                            }
                            // An isCollect value of 0 draws the plain collect icon, and any other
                            // value draws the filled one.
                            if(result.getData().getIsCollect() ==0){
                                holder.mPersonalCollectionImg.setBackgroundResource(R.drawable.iv_main_collection);
                            }else{
                                holder.mPersonalCollectionImg.setBackgroundResource(R.mipmap.shoucang_1);
                            }
                            Log.e("=====1", "listener"+result.getData().getIsLike());
                            // These counts come from the detail response, so they replace the list
                            // item's numbers shown for guests.
                            holder.mPersonalXinTv.setText(""+result.getData().getLikes());
                            holder.mPersonalCommentTv.setText(""+result.getData().getComments());
                            holder.mPersonalCollectionTv.setText(""+result.getData().getCollects());
                            holder.mPersonalReplaceTv.setText(""+result.getData().getRedirects());
                            // Avatar, comment and share taps still go to the host listener, while
                            // follow, like and collect are sent from here.
                            holder.mPersonalAvatarImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i), i,"avatar"));
                            // Sends a follow request for the row's author; on code 200 the detail
                            // is fetched again, which redraws the follow state, and on failure the
                            // message is shown as a toast.
                            holder.mPersonalAddImg.setOnClickListener(v -> {

                                //关注
                                HashMap<String, Object> map = new HashMap<>();
                                // Sends the author's user id, not the video id.
                                map.put("followedUserId", messageLists.get(i).getUserId());
                                StarHttpMethod.INSTANCE.getApiInterface()
                                        .getFollow(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                        .subscribe(new BaseSmartSubscriber<DealResult>() {
                                            @Override
                                            protected void successResult(@Nullable DealResult result) {
                                                if(result.code==200){
                                                    initDetail(holder,i);
                                                }
                                            }

                                            @Override
                                            protected void failResult(@NotNull String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });
                            });
                            // The separate add button sends the same follow request as the add
                            // image and refreshes in the same way.
                            holder.mPersonalAdd.setOnClickListener(v -> {

                                //关注
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("followedUserId", messageLists.get(i).getUserId());
                                StarHttpMethod.INSTANCE.getApiInterface()
                                        .getFollow(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                        .subscribe(new BaseSmartSubscriber<DealResult>() {
                                            @Override
                                            protected void successResult(@Nullable DealResult result) {
                                                if(result.code==200){
                                                    initDetail(holder,i);
                                                }
                                            }

                                            @Override
                                            protected void failResult(@NotNull String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });
                            });
                            // Sends a like for this video as likeType 1 in contentCategory 2 and
                            // refreshes the detail once the server answers 200.
                            holder.mPersonalXinImg.setOnClickListener(v -> {

                                HashMap<String, Object> map = new HashMap<>();
                                // The content id comes from the list item, which should match the
                                // id the detail was fetched with.
                                map.put("contentId", messageLists.get(i).getId());
                                map.put("likeType", 1);
                                map.put("contentCategory", 2);
                                StarHttpMethod.INSTANCE.getApiInterface()
                                        .getLikes(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                        .subscribe(new BaseSmartSubscriber<DealResult>() {
                                            @Override
                                            protected void successResult(@Nullable DealResult result) {
                                                if(result.code==200){
                                                    initDetail(holder,i);
                                                }
                                            }

                                            @Override
                                            protected void failResult(@NotNull String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });

                            });
                            holder.mPersonalCommentImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i), i,"comment"));
                            // Sends a collect request with collectType 2 for this video and
                            // refreshes the detail on success.
                            holder.mPersonalCollectionImg.setOnClickListener(v -> {
                                //个人收藏
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("contentId", messageLists.get(i).getId());
                                map.put("collectType", 2);
                                StarHttpMethod.INSTANCE.getApiInterface()
                                        .getCollection(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                        .subscribe(new BaseSmartSubscriber<DealResult>() {
                                            @Override
                                            protected void successResult(@Nullable DealResult result) {
                                                if (result.code == 200) {
                                                    initDetail(holder,i);
                                                }
                                            }

                                            @Override
                                            protected void failResult(@NotNull String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });
                            });
                            holder.mPersonalReplaceImg.setOnClickListener(v -> listener.itemClick(messageLists.get(i),i, "replace"));

                            // Gives the same play and pause toggle as the guest path, set again
                            // here because this path replaces the row's click handlers.
                            holder.mPlay.setOnClickListener(new View.OnClickListener() {
                                boolean isPlaying = true;

                                @Override
                                public void onClick(View v) {
                                    if (holder.mVideoView.isPlaying()) {
                                        holder.mPlay.animate().alpha(1).start();
                                        holder.mVideoView.pause();
                                        isPlaying = false;
                                    } else {
                                        holder.mPlay.animate().alpha(0).start();
                                        holder.mVideoView.start();
                                        isPlaying = true;
                                    }
                                }
                            });
                            // Same tap counting as the guest path but with a 350 ms window, and
                            // here a double tap likes the video instead of a single tap toggling
                            // playback.
                            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Shares clickNum with the guest handler and every other row.
                                    clickNum++;
                                    Log.e("btn listener:clickNum", clickNum+"【---】");
                                    // The runnable reads result from the detail response captured
                                    // when these listeners were set, so it sees the like state as
                                    // it was at that fetch.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // In this path a single tap is only logged and does
                                            // not toggle playback.
                                            if (clickNum == 1) {
                                                Log.e("btn listener:", "btn is clicked!");
                                                Log.e("btn listener:clickType", "btn is clicked!"+clickType);

                                            } else if (clickNum == 2) {
                                                // Marks that a double tap happened, which the
                                                // single-tap log then shows.
                                                clickType=1;
                                                Log.e("btn listener:", "btn is doubleclicked!");
                                                // A double tap only sends a like when the captured
                                                // detail says the video is not yet liked, so it
                                                // never removes a like.
                                                Log.e("btn listener:", result.getData().getIsLike() +",,,"+clickNum);
                                                //双击点赞
                                                if(result.getData().getIsLike() == 0){
                                                    // The body is built the same way as the heart
                                                    // button's, but the content id is taken from the
                                                    // detail response instead of the list item.
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("contentId", result.getData().getId());
                                                    map.put("likeType", 1);
                                                    map.put("contentCategory", 2);
                                                    // The like request is asynchronous, so the lines
                                                    // after this block run before its response arrives.
                                                    StarHttpMethod.INSTANCE.getApiInterface()
                                                            .getLikes(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                                            .subscribe(new BaseSmartSubscriber<DealResult>() {
                                                                @Override
                                                                protected void successResult(@Nullable DealResult result) {
                                                                    // The success handler's result parameter hides the
                                                                    // outer detail result, so this checks the like
                                                                    // response code.
                                                                    if(result.code==200){
                                                                        // The counter is set to 3 before the refresh, a
                                                                        // value neither tap branch acts on.
                                                                        clickNum=3;
                                                                        initDetail(holder,i);
                                                                    }
                                                                }

                                                                @Override
                                                                protected void failResult(@NotNull String failMsg) {
                                                                    ToastUtils.showShort(failMsg);
                                                                }
                                                            });
                                                }

                                            }
                                            // As in the guest path, this clears every pending tap
                                            // timer on the shared handler, then resets the counter
                                            // for the next burst.
                                            handler.removeCallbacksAndMessages(null);
                                            clickNum = 0;
                                        }
                                    }, 350);
                                }
                            });
                        }
                    }
                    @Override
                    protected void failResult(@NotNull String failMsg) {
                        // A failed detail request only shows a toast and leaves the row's earlier
                        // listeners and counts in place.
                        ToastUtils.showShort(failMsg);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the stored list, so an empty list shows no rows.
        return messageLists.size();
    }





}
