/* Stand-in for Tencent TUIKit TUIConversation (classicui.page): the conversation list page. It lists
   the conversations of the user logged in to the stand-in chat service (V2TIMManager), one row
   each with the name shown for it, refreshed whenever the page resumes. */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

public class TUIConversationFragment extends Fragment {

    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();
        for (V2TIMConversation conversation : V2TIMManager.getInstance().getConversationList()) {
            adapter.add(conversation.getShowName());
        }
    }
}
