package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Models.Message;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.ItemMessageBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Lists messages. Read and unread ones differ in font weight, icon, background and elevation.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {


    private Context context;
    private List<Message> messageList;
    private IItemClick iItemClick;

    LocalStorage localStorage;

    public MessageAdapter(Context cnt, IItemClick iItemClick)
    {
        context = cnt;
        localStorage = LocalStorage.getInstance(cnt);
        messageList = new ArrayList<>();
        this.iItemClick = iItemClick;
    }

    /**
     * Copies the given messages into the adapter's own list, replacing what was there. Later
     * changes to the caller's list do not show until this is called again.
     */
    public void addAll(List<Message> messages) {
        messageList.clear();
        messageList.addAll(messages);

        notifyDataSetChanged();
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        Message message = messageList.get(position);

        myViewHolder.commentsBinding.txtcmtname.setText(message.getMsgTitle());
        // txtcmtdate shows the body and txtcmtcomments shows the date, whatever the view ids
        // suggest.
        myViewHolder.commentsBinding.txtcmtdate.setText(message.getMsgBody());

        String date = Common.getDate(message.getCreatedDate(), Common.msgDateFormat_1, Common.msgDateFormat_2);
        myViewHolder.commentsBinding.txtcmtcomments.setText(date);

        myViewHolder.commentsBinding.crdmain.setOnClickListener(v -> {

            if(iItemClick != null)
                iItemClick.onTileClick(message);

        });

        // Both branches set every styled property, because holders are recycled. Leaving one out
        // would carry a previous row's style over.
        if(message.getStatus())
        {
            myViewHolder.commentsBinding.txtcmtname.setTypeface(null, Typeface.NORMAL);
            myViewHolder.commentsBinding.txtcmtdate.setTypeface(null, Typeface.NORMAL);
            myViewHolder.commentsBinding.txtcmtcomments.setTypeface(null, Typeface.NORMAL);

            Glide.with(context).load(R.drawable.message_read).into(myViewHolder.commentsBinding.imgcmtpic);

            myViewHolder.commentsBinding.laybackground.setBackgroundColor(context.getResources().getColor(R.color.grey_10));
            myViewHolder.commentsBinding.crdmain.setElevation(0f);
        }
        else
        {
            myViewHolder.commentsBinding.txtcmtname.setTypeface(null, Typeface.BOLD);
            myViewHolder.commentsBinding.txtcmtdate.setTypeface(null, Typeface.BOLD);
            myViewHolder.commentsBinding.txtcmtcomments.setTypeface(null, Typeface.BOLD);

            Glide.with(context).load(R.drawable.message_unread).into(myViewHolder.commentsBinding.imgcmtpic);

            myViewHolder.commentsBinding.laybackground.setBackgroundColor(context.getResources().getColor(R.color.white));
            myViewHolder.commentsBinding.crdmain.setElevation(20f);
        }


    }




    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemMessageBinding commentsBinding;

        public MyViewHolder(View view) {
            super(view);
            commentsBinding = DataBindingUtil.bind(itemView);
            // "theme" must hold a colour Color.parseColor accepts, such as "#RRGGBB", or it
            // throws; an empty one is skipped. It is applied once per holder, not per bind.
            if (localStorage.getString("theme","") != null && localStorage.getString("theme","").length() > 0) {
                commentsBinding.txtcmtname.setTextColor(Color.parseColor(localStorage.getString("theme","")));
            }
        }
    }
    public interface IItemClick
    {
        void onTileClick(Message message);
    }
}
