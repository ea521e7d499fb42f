/* Stand-in for Tencent TUIKit TUIBarrage (view.adapter): the barrage list, one text row per entity,
   "name: [@other ]content" with the name in the entity's color. A tap on a row reports its position. */
package com.tencent.qcloud.tuikit.tuibarrage.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TUIBarrageMsgListAdapter extends RecyclerView.Adapter<TUIBarrageMsgListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onAgreeClick(int position);
    }

    private final Context                   mContext;
    private final List<TUIBarrageMsgEntity> mMsgList;
    private final OnItemClickListener       mOnItemClickListener;

    public TUIBarrageMsgListAdapter(Context context, List<TUIBarrageMsgEntity> msgList, OnItemClickListener listener) {
        mContext = context;
        mMsgList = msgList;
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = Math.round(4 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        TUIBarrageMsgEntity entity = mMsgList.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        String name = entity.userName == null ? "" : entity.userName;
        text.append(name).append(": ");
        text.setSpan(new ForegroundColorSpan(entity.color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(entity.otherPeople)) {
            text.append("@").append(entity.otherPeople).append(" ");
        }
        if (entity.content != null) {
            text.append(entity.content);
        }
        holder.textView.setText(text);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onAgreeClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
