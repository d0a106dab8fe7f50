/*
 * Caches the views of an incoming message row. They are found once in the constructor, and callers
 * fill them through the getters without searching the layout again.
 */
package mycc.cic.bupaconnect.Chatmodule.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;

/**
 * Row of a message from another member: sender name, the text or the image, and the time.
 */
public class HolderYou extends RecyclerView.ViewHolder {

    private TextView time, chatText, nametext;
    private ImageView imagemessage;

    public HolderYou(View v) {
        super(v);
        time = (TextView) v.findViewById(R.id.timetext);
        chatText = (TextView) v.findViewById(R.id.tv_chat_text);
        nametext = (TextView) v.findViewById(R.id.you_nametxt);
        // These ids are the same as in the user's own row (timetext, tv_chat_text, userimagechat).
        // Only you_nametxt is extra.
        imagemessage = (ImageView) v.findViewById(R.id.userimagechat);
    }

    public TextView getTime() {
        return time;
    }

    public TextView getChatText() {
        return chatText;
    }

    public TextView getnametext() {
        return nametext;
    }

    public ImageView getImagemessage() {
        return imagemessage;
    }
}
