/*
 * Lists the rooms returned by one index request and lets the user switch to one of them.
 * onCreateView binds the list with an adapter over the shared rooms list, then starts loadRooms.
 * The request runs on an IO thread and its result arrives on the main thread. There it refills
 * rooms, and showRooms refreshes the list and toggles the empty view. A tap on a row passes its
 * room to enterRoom, which opens a new audience screen for it and finishes the current one.
 */
package com.tencent.liteav.showlive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.NewIndexVideoResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * "更多直播": the other rooms live now (public rooms, first 20), without the one being watched.
 * Tapping a room leaves the current one and enters it.
 */
public class MoreLiveFragment extends Fragment {

    /**
     * Written only by the request callbacks on the main thread and read by the adapter, so the
     * list and its adapter stay in step.
     */
    private final List<NewIndexVideoResponse.RowsBean> rooms = new ArrayList<>();
    private RecyclerView listView;
    private TextView emptyView;

    public static MoreLiveFragment newInstance() {
        return new MoreLiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_live_fragment, container, false);
        listView = view.findViewById(R.id.more_live_fragment_list);
        emptyView = view.findViewById(R.id.more_live_fragment_empty);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is set before loading, so the list can be refreshed as soon as the result
        // arrives.
        listView.setAdapter(new RoomAdapter());
        loadRooms();
        return view;
    }

    private void loadRooms() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("scope", 1);
        params.put("state", 2);
        // First page, at most 20 rows.
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        StarHttpMethod.INSTANCE.getApiInterface().OLIVELISTINDEXC(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<NewIndexVideoResponse>() {
                    @Override
                    protected void successResult(NewIndexVideoResponse result) {
                        // Cleared before refilling, so a repeated load does not append duplicates.
                        rooms.clear();
                        if (result.getRows() != null) {
                            for (NewIndexVideoResponse.RowsBean room : result.getRows()) {
                                // Rows without a pull URL cannot be played, and the row whose id
                                // equals Constants.HouseId is the room already open. From 20 rows
                                // with one current room and two without a URL, 17 remain.
                                if (!TextUtils.isEmpty(room.getPullUrl()) && !Constants.HouseId.equals(room.getId())) {
                                    rooms.add(room);
                                }
                            }
                        }
                        showRooms();
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                        // Rooms are not cleared on failure, so an earlier list stays; when there
                        // is none, the empty view appears.
                        showRooms();
                    }
                });
    }

    private void showRooms() {
        // Guards against a result arriving when the views were never bound.
        if (listView == null) {
            return;
        }
        listView.getAdapter().notifyDataSetChanged();
        listView.setVisibility(rooms.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void enterRoom(NewIndexVideoResponse.RowsBean room) {
        // Null once the fragment is detached; the tap is then ignored.
        if (getActivity() == null) {
            return;
        }
        int groupId = 0;
        try {
            // A group id that is null or not a number leaves 0: "12345" gives 12345, while "abc"
            // gives 0.
            groupId = Integer.parseInt(room.getImGroupId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), ShowLiveAudienceActivity.class);
        intent.putExtra("room_title", room.getTitle());
        intent.putExtra("group_id", groupId);
        // The same extras as the floating window's reopen intent, so the audience screen reads a
        // single format.
        intent.putExtra("use_cdn_play", true);
        intent.putExtra("pusher_id", room.getImGroupId());
        intent.putExtra("pullUrl", room.getPullUrl());
        intent.putExtra("pusher_name", room.getHostName());
        intent.putExtra("cover_pic", room.getCoverImg());
        intent.putExtra("pusher_avatar", room.getAvatar());
        intent.putExtra("id", room.getId());
        startActivity(intent);
        // Finishing the host closes the room being watched, so Back does not return to it.
        getActivity().finish();
    }

    private class RoomAdapter extends RecyclerView.Adapter<RoomHolder> {
        @Override
        public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RoomHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.more_live_fragment_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RoomHolder holder, int position) {
            // The row captured here is the one passed on click, fixed when the holder is bound.
            final NewIndexVideoResponse.RowsBean room = rooms.get(position);
            ImageLoader.loadImage(holder.itemView.getContext(), holder.cover, room.getCoverImg(), R.drawable.showlive_bg_cover);
            holder.title.setText(room.getTitle());
            holder.name.setText(room.getHostName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterRoom(room);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }

    private static class RoomHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on each bind.
         */
        final ImageView cover;
        final TextView title;
        final TextView name;

        RoomHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.more_live_fragment_item_cover);
            title = itemView.findViewById(R.id.more_live_fragment_item_title);
            name = itemView.findViewById(R.id.more_live_fragment_item_name);
        }
    }
}
