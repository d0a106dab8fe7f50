/*
 * Shows a chat conversation as date separators, messages from others and the viewer's own
 * messages. Each item's type string "0", "1" or "2" picks which of these it is. Text and weblink
 * messages are rendered as HTML with tappable links. Image messages load through Glide, either
 * from a "URI: "-prefixed local address or from the message text used as a URL. Tapping an image
 * opens FullImageshow with the same text. The item list belongs to the caller, and addItem appends
 * to it and rebinds every row.
 */
package mycc.cic.bupaconnect.Chatmodule.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.Chatmodule.FullImageshow;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.ChatData;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class ConversationRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType maps the item type strings "0", "1" and "2" onto these.
     */
    private final int DATE = 0;
    private final int YOU = 1;
    private final int ME = 2;
    private List<ChatData> items;
    private Context mContext;
    int imagename;
    /**
     * Fetched once in the constructor and handed to every HolderMe.
     */
    LocalStorage localStorage;

    public ConversationRecyclerView(Context context, List<ChatData> items,int imagename) {
        this.mContext = context;
        this.items = items;
        this.imagename = imagename;
        localStorage  = LocalStorage.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getType().equals("0")) {
            return DATE;
        } else if (items.get(position).getType().equals("1")) {
            return YOU;
        } else if (items.get(position).getType().equals("2")) {
            return ME;
        }
        // Any other type string yields -1, which onCreateViewHolder and onBindViewHolder treat
        // through their default branches as the viewer's own message.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case DATE:
                View v1 = inflater.inflate(R.layout.chat_layout_holder_date, viewGroup, false);
                viewHolder = new HolderDate(v1);
                break;
            case YOU:
                View v2 = inflater.inflate(R.layout.chat_layout_holder_you, viewGroup, false);
                viewHolder = new HolderYou(v2);
                break;
            default:
                View v3 = inflater.inflate(R.layout.chat_layout_holder_me, viewGroup, false);
                viewHolder = new HolderMe(v3,localStorage);
                break;
        }
        return viewHolder;
    }

    /**
     * Appends to the same list given to the constructor, then redraws every row because the
     * inserted range is not reported.
     */
    public void addItem(List<ChatData> item) {
        items.addAll(item);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Dispatches on the holder's own view type; the default case covers both ME and the -1
        // returned for unknown types.
        switch (viewHolder.getItemViewType()) {
            case DATE:
                configureViewHolder1((HolderDate) viewHolder, position);
                break;
            case YOU:
                final HolderYou holderYou = (HolderYou) viewHolder;
                configureViewHolder2(holderYou, position);
                // Set on every bind so the click reads the item at this bind's position; text rows
                // hide the image view, so it cannot be tapped there.
                holderYou.getImagemessage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String stringimage = items.get(position).getText();
                        // Null or empty text opens nothing.
                        if(stringimage != null && stringimage.length()!= 0){
                            Intent intent = new Intent(mContext, FullImageshow.class);
                            // FullImageshow receives the raw message text under the key "imgpost",
                            // including any "URI: " prefix.
                            intent.putExtra("imgpost",stringimage);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            default:
                final HolderMe holderMe = (HolderMe) viewHolder;
                configureViewHolder3(holderMe, position);
                holderMe.getImagemessage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String stringimage = items.get(position).getText();
                        if (stringimage != null && stringimage.length() != 0) {
                            Intent intent = new Intent(mContext, FullImageshow.class);
                            intent.putExtra("imgpost",stringimage);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    private void configureViewHolder1(HolderDate holderDate, int position) {
        // The date row shows the item's text as it is, so any date formatting has to happen before
        // the item reaches the adapter.
        holderDate.getDate().setText(items.get(position).getText());
    }

    private void configureViewHolder3(HolderMe holderMe, int position) {
        holderMe.getTime().setText(items.get(position).getTime());

        String strinputtype = items.get(position).getinputtype();
        
        // Text and weblink bodies are rendered alike; CRLF breaks become <br> before HTML parsing
        // because the parser folds raw line breaks into spaces, so "Hi\r\nthere" shows on two
        // lines.
        if (strinputtype.equalsIgnoreCase("text") || strinputtype.equalsIgnoreCase("weblink")) {
            holderMe.getChatText().setVisibility(View.VISIBLE);
            holderMe.getImagemessage().setVisibility(View.GONE);
            String chatText = items.get(position).getText();
            // From API 24 the flagged fromHtml is used, and compact mode separates block elements
            // by a single line break; older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String htmlTagremove = chatText.replace("\r\n", "<br>");
                holderMe.getChatText().setText(Html.fromHtml(htmlTagremove, Html.FROM_HTML_MODE_COMPACT));
            } else {
                String htmlTagremove = chatText.replace("\r\n", "<br>");
                holderMe.getChatText().setText(Html.fromHtml(htmlTagremove));
            }
            // After HTML parsing, Linkify.ALL also marks plain web addresses, email addresses,
            // phone numbers and map addresses, and LinkMovementMethod below lets those spans
            // respond to taps.
            Linkify.addLinks(holderMe.getChatText(), Linkify.ALL);
            holderMe.getChatText().setMovementMethod(LinkMovementMethod.getInstance());
            // Links in the viewer's own messages are white; the other-party row keeps the
            // TextView's default link color.
            holderMe.getChatText().setLinkTextColor(Color.WHITE);
        } else if (strinputtype.equalsIgnoreCase("image")) {
            holderMe.getChatText().setVisibility(View.GONE);
            holderMe.getImagemessage().setVisibility(View.VISIBLE);
            String imagepath = items.get(position).getText();
            if (imagepath != null && imagepath.length() != 0) {
                if(imagepath.contains("URI: ")){
                    String string = imagepath;
                    String[] parts = string.split(" ");
                    String part2 = parts[1];
                    String message = part2.trim();
                    // The app icon is shown while the image loads and also if loading fails.
                    Glide.with(mContext).load(Uri.parse(message))
                            .placeholder(R.drawable.app_family_icon)
                            .error(R.drawable.app_family_icon)
                            .into(holderMe.getImagemessage());
                }
                else {
                    // Without the prefix, the text itself is passed to Glide as the image source.
                    Glide.with(mContext)
                            .load(items.get(position).getText())
                            .placeholder(R.drawable.app_family_icon)
                            .error(R.drawable.app_family_icon)
                            .into(holderMe.getImagemessage());
                }
            }
            }
    }

    /**
     * Uses the same body handling as configureViewHolder3, adds the sender's name, and does not
     * set the white link color.
     */
    private void configureViewHolder2(HolderYou holderMsg, int position) {

        String strinputtype = items.get(position).getinputtype();

        if (strinputtype.equalsIgnoreCase("text") || strinputtype.equalsIgnoreCase("weblink")) {
            holderMsg.getChatText().setVisibility(View.VISIBLE);
            holderMsg.getImagemessage().setVisibility(View.GONE);
            String chatText = items.get(position).getText();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String htmlTagremove = chatText.replace("\r\n", "<br>");
                holderMsg.getChatText().setText(Html.fromHtml(htmlTagremove, Html.FROM_HTML_MODE_COMPACT));
            } else {
                String htmlTagremove = chatText.replace("\r\n", "<br>");
                holderMsg.getChatText().setText(Html.fromHtml(htmlTagremove));
            }
            Linkify.addLinks(holderMsg.getChatText(), Linkify.ALL);
            holderMsg.getChatText().setMovementMethod(LinkMovementMethod.getInstance());
        } else if (strinputtype.equalsIgnoreCase("image")) {
            holderMsg.getChatText().setVisibility(View.GONE);
            holderMsg.getImagemessage().setVisibility(View.VISIBLE);
            String imagepath = items.get(position).getText();
            if (imagepath != null && imagepath.length() != 0) {
                if(imagepath.contains("URI: ")){
                    String string = imagepath;
                    String[] parts = string.split(" ");
                    String part2 = parts[1];
                    String message = part2.trim();
                    Glide.with(mContext).load(Uri.parse(message))
                            .placeholder(R.drawable.app_family_icon)
                            .error(R.drawable.app_family_icon)
                            .into(holderMsg.getImagemessage());
                }
                else {
                    Glide.with(mContext)
                            .load(items.get(position).getText())
                            .placeholder(R.drawable.app_family_icon)
                            .error(R.drawable.app_family_icon)
                            .into(holderMsg.getImagemessage());
                }
            }
        }
        // Name and time are set after the body, whatever the input type.
        holderMsg.getnametext().setText(items.get(position).getusername());
        holderMsg.getTime().setText(items.get(position).getTime());

    }

}
