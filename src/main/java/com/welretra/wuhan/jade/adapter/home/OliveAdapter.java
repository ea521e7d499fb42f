/*
 * Drives a paged video feed with one item per page. onBindViewHolder fills each page from its row
 * bean (cover, nickname, text, four counters, and the follow, like and collect icons) and passes
 * taps on the side buttons to RechargeClickListener with a type string. When a page is selected,
 * onPageSelected wraps its view in a new ViewHolder kept as mCurrentHolder, and playVideo starts
 * that row's video. release, start, likes, collect and attention all act on mCurrentHolder, so a
 * page must have been selected before any of them is called. One pauseState field serves every
 * page.
 */
package com.welretra.wuhan.jade.adapter.home;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lmx.library.media.VideoPlayAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse;

import java.util.List;

public class OliveAdapter extends VideoPlayAdapter<OliveAdapter.ViewHolder> {
    private Context mContext;
    private List<IndexVideoResponse.RowsBean> messageLists;
    private TextureView textureView;
    private int pauseState = 0;
    public OliveAdapter.RechargeClickListener listener;
    /**
     * The list is kept by reference, so the caller's later changes show up once the adapter is
     * notified.
     */
    public OliveAdapter(Context context, List<IndexVideoResponse.RowsBean> messageList, OliveAdapter.RechargeClickListener listenergg) {
        this.mContext = context;
        textureView = new TextureView(context);
        messageLists = messageList;
        listener = listenergg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_olive_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        // RESOURCE caches only the decoded, transformed image on disk, not the source data; the
        // same options serve both the cover and the avatar.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(messageLists.get(position).getCoverImg())
                .apply(options).into(h.ivCover);
        h.tvNickname.setText("@" + messageLists.get(position).getNickName());
        h.tvContent.setText(messageLists.get(position).getContent());
        // If the avatar fails to load, glide_180_180 is shown instead.
        Glide.with(mContext).load(messageLists.get(position).getAvatar()).error(R.mipmap.glide_180_180)
                .apply(options).into(h.personal_avatar_img);
        // Prefixing an empty string hands setText text whatever the counter's type; a bare int
        // would be read as a string resource id.
        h.personal_xin_tv.setText("" + messageLists.get(position).getLikes());
        h.personal_comment_tv.setText("" + messageLists.get(position).getComments());
        h.personal_collection_tv.setText("" + messageLists.get(position).getCollects());
        h.personal_replace_tv.setText("" + messageLists.get(position).getRedirects());
        // Follow 0 shows the add badge with the add icon, and any other value hides the badge and
        // swaps the icon; attention applies the same rule to the current page.
        if (messageLists.get(position).getFollow() == 0) {
            h.personal_add.setVisibility(View.VISIBLE);
            h.personal_add_img.setBackgroundResource(R.drawable.iv_add_index);
        } else {
            h.personal_add.setVisibility(View.GONE);
            h.personal_add_img.setBackgroundResource(R.mipmap.goal_settings_gloal);
        }
        // Like 0 and collect 0 show the plain icons, and any other value shows the filled ones.
        if (messageLists.get(position).getIsLike() == 0) {
            h.personal_xin_img.setBackgroundResource(R.drawable.iv_main_xin);
        } else {
            h.personal_xin_img.setBackgroundResource(R.mipmap.icon_heart_red2);
        }
        if (messageLists.get(position).getIsCollect() == 0) {
            h.personal_collection_img.setBackgroundResource(R.drawable.iv_main_collection);
        } else {
            h.personal_collection_img.setBackgroundResource(R.mipmap.shoucang_1);
        }
        Log.e("=====", "刷新老大");
        // Each lambda keeps the position from this bind and looks the row up in messageLists when
        // tapped; the type strings avatar, add, xin, comment, collection and replace tell the
        // listener which button was hit.
        h.personal_avatar_img.setOnClickListener(v -> {
            listener.itemClick(messageLists.get(position), position, "avatar");
        });
        h.personal_add_img.setOnClickListener(v -> {
            listener.itemClick(messageLists.get(position), position, "add");
        });
        h.personal_xin_img.setOnClickListener(v -> {
            listener.itemClick(messageLists.get(position), position, "xin");
        });
        h.personal_comment_img.setOnClickListener(v -> {
            listener.itemClick(messageLists.get(position), position, "comment");
        });
        h.personal_collection_img.setOnClickListener(v -> {
            listener.itemClick(messageLists.get(position), position, "collection");
        });
        h.personal_replace_img.setOnClickListener(v -> {
            listener.itemClick(messageLists.get(position), position, "replace");
        });
    }

    @Override
    public int getItemCount() {
        return messageLists.size();
    }

    /**
     * Index into messageLists of the page being played; only onPageSelected sets it.
     */
    private int mCurrentPosition;
    /**
     * Null until the first onPageSelected, and replaced on each page change.
     */
    private OliveAdapter.ViewHolder mCurrentHolder;

    @Override
    public void onPageSelected(int itemPosition, View itemView) {
        mCurrentPosition = itemPosition;
        // A new holder is built on the page's view, which repeats the view lookups; it points at
        // the same views as the bound holder.
        mCurrentHolder = new OliveAdapter.ViewHolder(itemView);

        playVideo();
    }

    public void playVideo() {
        // Pauses the selected page's player before any new source is set.
        mCurrentHolder.flVideo.pause();
        // The type test below is a substring match on the whole URL, so a/clip.mp4?t=1 passes and
        // a/clip.m3u8 does not; a URL that fails gets no source, and nothing starts.
        Log.e("==========pauseState", pauseState + "-----");
        //只播放mp4、mov视频
        if (messageLists.get(mCurrentPosition).getVideoUrl().contains("mp4") || messageLists.get(mCurrentPosition).getVideoUrl().contains("mov")) {
            // When checkedAndroid_Q and isContent both hold, the string is parsed into a Uri for
            // setVideoURI; otherwise it goes to setVideoPath as is.
            if (SdkVersionUtils.checkedAndroid_Q() && PictureMimeType.isContent(messageLists.get(mCurrentPosition).getVideoUrl())) {
                mCurrentHolder.flVideo.setVideoURI(Uri.parse(messageLists.get(mCurrentPosition).getVideoUrl()));
            } else {
                mCurrentHolder.flVideo.setVideoPath(messageLists.get(mCurrentPosition).getVideoUrl());
            }
            mCurrentHolder.flVideo.start();
        }
        // Restarting on completion loops the video; the listener is set even when no source was
        // set above.
        mCurrentHolder.flVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentHolder.flVideo.start();
            }
        });
        // Tapping toggles pause: pauseState 1 means paused with the icon shown, and 0 means playing.
        // pauseState is a single field on the adapter, so its value carries over to the next page.
        mCurrentHolder.seekbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pauseState == 1) {
                    pauseState = 0;
                    Log.e("==========topccc", pauseState + "-----");
                    mCurrentHolder.flVideo.start();
                    // seekbar is both the tap target and the pause icon: hidden while playing,
                    // shown while paused.
                    mCurrentHolder.seekbar.setVisibility(View.GONE);
                } else {
                    pauseState = 1;
                    Log.e("==========toppoiiiy", pauseState + "-----");
                    mCurrentHolder.flVideo.pause();
                    mCurrentHolder.seekbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only pauses; the source stays set, so start can resume the same video, and pauseState is not
     * changed.
     */
    public void release() {
        Log.e("========", "stopPlayback");
        mCurrentHolder.flVideo.pause();
    }

    /**
     * Resumes playback and hides the pause icon. pauseState is left unchanged.
     */
    public void start() {
        Log.e("========", "startPlayback");
        mCurrentHolder.flVideo.start();
        mCurrentHolder.seekbar.setVisibility(View.GONE);
    }

    /**
     * Updates only the current page's views, not the bean, so a rebind shows the bean's values
     * again. isLiked 0 means not liked.
     */
    public void likes(int likes, int isLiked) {
        Log.e("========", "pausePlayback" + likes + "====" + isLiked);
        // For example, likes(12, 1) shows 12 and the red heart.
        mCurrentHolder.personal_xin_tv.setText("" + likes);
        if (isLiked == 0) {
            mCurrentHolder.personal_xin_img.setBackgroundResource(R.drawable.iv_main_xin);
        } else {
            mCurrentHolder.personal_xin_img.setBackgroundResource(R.mipmap.icon_heart_red2);
        }
    }

    /**
     * Same as likes: only the current page's views change. isCollected 0 means not collected.
     */
    public void collect(int collects, int isCollected) {
        Log.e("========", "pausePlayback" + collects + "====" + isCollected);
        // For example, collect(5, 0) shows 5 and the plain collection icon.
        mCurrentHolder.personal_collection_tv.setText("" + collects);
        if (isCollected == 0) {
            mCurrentHolder.personal_collection_img.setBackgroundResource(R.drawable.iv_main_collection);
        } else {
            mCurrentHolder.personal_collection_img.setBackgroundResource(R.mipmap.shoucang_1);
        }
    }

    /**
     * isFollowed 0 means not followed, which shows the add button, matching the rule used in
     * onBindViewHolder.
     */
    public void attention(int isFollowed) {
        Log.e("========", "pausePlayback" + isFollowed + "====" + isFollowed);
        if (isFollowed == 0) {
            mCurrentHolder.personal_add.setVisibility(View.VISIBLE);
            mCurrentHolder.personal_add_img.setBackgroundResource(R.drawable.iv_add_index);
        } else {
            mCurrentHolder.personal_add.setVisibility(View.GONE);
            mCurrentHolder.personal_add_img.setBackgroundResource(R.mipmap.goal_settings_gloal);
        }
    }

    /**
     * Looks up the page's child views once, in its constructor; because it is nested, OliveAdapter
     * reads its private fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private VideoView flVideo;
        private ImageView ivCover;
        private ImageView seekbar;
        private TextView tvNickname;
        private TextView tvContent;
        private TextView tvComment;
        private RoundedImageView personal_avatar_img;
        private ImageView personal_add_img, personal_xin_img, personal_comment_img, personal_collection_img, personal_replace_img;
        private TextView personal_xin_tv, personal_comment_tv, personal_collection_tv, personal_replace_tv;
        private ImageView personal_add;

        /**
         * Called both by onCreateViewHolder and by onPageSelected, which wraps a view that is
         * already bound.
         */
        ViewHolder(View itemView) {
            super(itemView);
            flVideo = itemView.findViewById(R.id.flVideo);
            ivCover = itemView.findViewById(R.id.ivCover);
            seekbar = itemView.findViewById(R.id.seekbar);
            tvNickname = itemView.findViewById(R.id.tvNickname);
            tvContent = itemView.findViewById(R.id.tvContent);
            personal_avatar_img = itemView.findViewById(R.id.personal_avatar_img);
            personal_add_img = itemView.findViewById(R.id.personal_add_img);
            personal_xin_img = itemView.findViewById(R.id.personal_xin_img);
            personal_xin_tv = itemView.findViewById(R.id.personal_xin_tv);
            personal_comment_img = itemView.findViewById(R.id.personal_comment_img);
            personal_comment_tv = itemView.findViewById(R.id.personal_comment_tv);
            personal_collection_img = itemView.findViewById(R.id.personal_collection_img);
            personal_collection_tv = itemView.findViewById(R.id.personal_collection_tv);
            personal_replace_img = itemView.findViewById(R.id.personal_replace_img);
            personal_replace_tv = itemView.findViewById(R.id.personal_replace_tv);
            personal_add = itemView.findViewById(R.id.personal_add);
        }
    }

    /**
     * 点击实现接口
     */
    public interface RechargeClickListener {
        /**
         * type is one of the six strings set in onBindViewHolder, and position is the index
         * captured at bind time.
         */
        void itemClick(IndexVideoResponse.RowsBean messageList, int position, String type);
    }
}
