/*
 * Shows a list of chat messages, using one row layout for messages of type SELF and another for
 * OTHER. Each message's RequestType ordinal is also its Android view type, so a recycled row is
 * only handed back for the same kind of message and its tagged holder can be cast to the matching
 * class. Each row shows the message text and its time, formatted by the shared DATE_FORMAT.
 */
package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvalia.chat.ChatMessage;
import com.norvalia.chat.RequestType;
import com.brasavel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChatAdapter extends BaseAdapter {

    /**
     * The pattern gives a two-digit day and month, a four-digit year, then 24-hour time with
     * seconds; one static instance is shared by every adapter.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());

    private ArrayList<ChatMessage> messages;

    private Context context;

    public ChatAdapter(ArrayList<ChatMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when messages are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Android requires view types in the range 0 to getViewTypeCount() - 1, so the RequestType
        // ordinals used here must stay below 2.
        return messages.get(position).getType().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChatMessage message = messages.get(position);

        View view = null;

        if (message.getType() == RequestType.SELF) {

            SentViewHolder holder;

            // On a row's first use, the sent layout is inflated and its two text views are cached
            // in a tag, so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chat_user1_item, null, false);
                holder = new SentViewHolder();
                holder.messageText = (TextView) convertView.findViewById(R.id.message_text);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_text);


                convertView.setTag(holder);
            } else {
                holder = (SentViewHolder) convertView.getTag();
            }
            view = convertView;
            holder.messageText.setText(message.getMessage());
            holder.timeText.setText(DATE_FORMAT.format(message.getTime()));

        } else if (message.getType() == RequestType.OTHER) {

            ReceivedViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chat_user2_item, null, false);
                holder = new ReceivedViewHolder();
                holder.messageText = (TextView) convertView.findViewById(R.id.message_text);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_text);

                convertView.setTag(holder);
            } else {
                holder = (ReceivedViewHolder) convertView.getTag();
            }
            view = convertView;
            holder.messageText.setText(message.getMessage());
            holder.timeText.setText(DATE_FORMAT.format(message.getTime()));
        }


        return view;
    }

    private class SentViewHolder {

        public TextView messageText;

        public TextView timeText;

    }

    private class ReceivedViewHolder {
        public TextView messageText;

        public TextView timeText;
    }
}
