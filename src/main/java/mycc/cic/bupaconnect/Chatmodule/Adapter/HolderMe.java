package mycc.cic.bupaconnect.Chatmodule.Adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Row of the user's own message: the text or the image, and the time. The bubble is tinted with
 * the stored theme colour.
 */
public class HolderMe extends RecyclerView.ViewHolder {

    private TextView time, chatText;
    private ImageView imagemessage;
    private View bgchatme;

    public HolderMe(View v, LocalStorage localStorage) {
        super(v);
        time = (TextView) v.findViewById(R.id.timetext);
        chatText = (TextView) v.findViewById(R.id.tv_chat_text);
        imagemessage = (ImageView) v.findViewById(R.id.userimagechat);
        bgchatme = v.findViewById(R.id.bgchatme);
        // An empty or unparsable theme leaves the bubble as the layout draws it.
        try {
            bgchatme.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TextView getTime() {
        return time;
    }

    public TextView getChatText() {
        return chatText;
    }

    public ImageView getImagemessage() {
        return imagemessage;
    }
}
