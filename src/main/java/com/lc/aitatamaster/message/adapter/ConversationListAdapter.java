package com.lc.aitatamaster.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.huanxintrue.ChatActivity;
import com.lc.aitatamaster.huanxintrue.CustomUserProvider;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

/**
 * Binds chat conversations to item_conversation: the client's cached name (else the chat id), the last
 * message and the unread count. Tapping a row opens its chat, as the order detail does.
 */
public class ConversationListAdapter extends BaseRecyclerAdapter<EMConversation> {

    public ConversationListAdapter(Context context, List<EMConversation> list) {
        super(context, list, R.layout.item_conversation);
    }

    @Override
    public void convert(BaseViewHolder holder, EMConversation item) {
        String id = item.conversationId();
        EaseUser user = CustomUserProvider.getInstance().getUser(id);
        holder.setText(R.id.tv_name, user == null ? id : user.getNickname());
        holder.setText(R.id.tv_info, ((EMTextMessageBody) item.getLastMessage().getBody()).getMessage());
        int count = item.getUnreadMsgCount();
        holder.setText(R.id.tv_num, "" + count);
        holder.getView(R.id.tv_num).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", id);
                intent.putExtra("uid", id);
                mContext.startActivity(intent);
            }
        });
    }
}
