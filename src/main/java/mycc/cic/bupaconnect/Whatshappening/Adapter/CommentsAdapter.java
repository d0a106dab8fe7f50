package mycc.cic.bupaconnect.Whatshappening.Adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import mycc.cic.bupaconnect.Discussion.Adapter.Discussioncommentsadapter;
import mycc.cic.bupaconnect.R;

/**
 * Comment rows of a What's Happening post. These comments carry no image, so the rows are the
 * discussion comment rows with the image left out ("noimage"). The action button of the user's own
 * comment goes straight to the host, which offers Edit and Delete itself.
 */
public class CommentsAdapter extends Discussioncommentsadapter {

    private ArrayList<String> createdBy;
    private Clickcommentbutton clickcommentbutton;

    public CommentsAdapter(FragmentActivity activity, ArrayList<String> messagetext, ArrayList<String> postedImageURL, ArrayList<String> createdOn, ArrayList<String> postedUserName, ArrayList<String> createdBy, Clickcommentbutton clickcommentbutton) {
        super(activity, messagetext, postedImageURL, createdOn, postedUserName, createdBy, null, noimage(messagetext.size()));
        this.createdBy = createdBy;
        this.clickcommentbutton = clickcommentbutton;
    }

    private static ArrayList<String> noimage(int size) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add("noimage");
        }
        return list;
    }

    @Override
    public void onBindViewHolder(final progam holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.btnactioncomment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickcommentbutton.oncommentclick(createdBy.get(position), position);
            }
        });
    }

    /**
     * Called with the comment's creator and its position.
     */
    public interface Clickcommentbutton {
        void oncommentclick(String id, int pos);
    }
}
