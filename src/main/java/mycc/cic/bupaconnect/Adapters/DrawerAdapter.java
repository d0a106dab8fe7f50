/*
 * Feeds the navigation drawer a mix of section headers and menu rows from one DrawerItem list.
 * getItemViewType maps isRow false to 0, which is the header layout, and true to 1, which is the
 * row layout. onBindViewHolder casts the holder by the same isRow flag, so the two must agree.
 * Rows get an icon from a drawable name or a URL, an HTML title, a notification badge driven by
 * Common.slidemenucount and a tint from btnfilter or ThemeColor. A row tap is sent to IDrawerItem
 * with the item and its position.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.Models.DrawerItem;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IDrawerItem iDrawerItem;
    private Context context;
    /**
     * Fetched once in the constructor and reused on every bind.
     */
    LocalStorage localStorage;
    private List<DrawerItem> mData;

    public DrawerAdapter(Context context, List<DrawerItem> mData, IDrawerItem iDrawerItem) {
        this.mData = mData;
        this.context = context;
        this.iDrawerItem = iDrawerItem;
        localStorage = LocalStorage.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_menu_header, parent, false);
            return new SectionViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_menu_content, parent, false);
            return new RowViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DrawerItem menuItem = mData.get(position);

        if (menuItem.isRow()) {
            RowViewHolder rowViewHolder = (RowViewHolder) holder;

            if (menuItem.getIcon() != null && menuItem.getIcon().length() > 0) {
                // Icon strings containing "@drawable" are looked up by name through getIdentifier,
                // which returns 0 for a name it cannot find.
                if (menuItem.getIcon().contains("@drawable")) {
                    int image = context.getResources().getIdentifier(menuItem.getIcon(), null, context.getPackageName());
                    Glide.with(context).load(image).error(R.drawable.app_family_icon)
                            .into(rowViewHolder.ivIcon);

                } else {
                    // Any other non-empty icon is treated as a URL and forced to https.
                    Glide.with(context).load(menuItem.getIcon().replaceAll("http://", "https://"))
                            .error(R.drawable.app_family_icon)
                            .into(rowViewHolder.ivIcon);
                }
            } else {
                // An empty or null icon is still handed to Glide, leaving the error drawable to be
                // shown.
                Glide.with(context).load(menuItem.getIcon())
                        .error(R.drawable.app_family_icon)
                        .into(rowViewHolder.ivIcon);
            }

            if (menuItem.getTitle() != null && menuItem.getTitle().length() > 0) {
                // "\r\n" is replaced before "\n" so no stray "\r" remains; HTML ignores raw
                // newlines, so "My\r\nCare" shows on two lines only after this.
                String msg = menuItem.getTitle().replace("\r\n", "<br />");
                msg = msg.replace("\n", "<br />");

                // The two-argument fromHtml exists from API 24 (N); older devices use the
                // one-argument form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    rowViewHolder.tvMenuTitle.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    rowViewHolder.tvMenuTitle.setText(Html.fromHtml(msg));
                }
            } else {
                rowViewHolder.tvMenuTitle.setText("");
            }

            // String.valueOf turns a null refcode into "null", so the contains and contentEquals
            // checks below do not throw.
            String refcodeStr = String.valueOf(menuItem.getRefcode());
            // The badge is hidden first because a recycled holder may still show it; only a
            // Notifications row with a positive count displays the number.
            rowViewHolder.num_txt_slideminu.setVisibility(View.GONE);
            if (rowViewHolder.tvMenuTitle.getText().toString().contentEquals("Notifications") || refcodeStr.contains("btnnotifications")) {
                rowViewHolder.num_txt_slideminu.setVisibility(View.VISIBLE);
                if (Common.slidemenucount > 0) {
                    rowViewHolder.num_txt_slideminu.setText(String.valueOf(Common.slidemenucount));
                } else {
                    rowViewHolder.num_txt_slideminu.setVisibility(View.GONE);
                }
            }
            // The tint is cleared when btnfilter is unset, so a recycled row cannot keep the
            // previous row's colour.
            if (localStorage != null) {
                if (!localStorage.getString("btnfilter", "").equals("") &&
                        !localStorage.getString("btnfilter", "").equals("null")) {
                    rowViewHolder.ivIcon.setColorFilter(Color.parseColor(localStorage.getString("btnfilter", "")), PorterDuff.Mode.SRC_ATOP);
                } else
                    rowViewHolder.ivIcon.setColorFilter(null);
            }

            // ThemeColor must be non-null here, since length() is called on it directly; when
            // non-empty, this block overrides the tint chosen above.
            if (MyApplication.getInstance().user.ThemeColor.length() != 0) {

                // && binds tighter than ||, so only Help also needs refcode "Help"; the other
                // listed titles match on title alone and get the theme colour.
                if (rowViewHolder.tvMenuTitle.getText().toString().contentEquals("Help") && refcodeStr.contentEquals("Help") ||
                        rowViewHolder.tvMenuTitle.getText().toString().contentEquals("Preferences") ||
                        rowViewHolder.tvMenuTitle.getText().toString().contentEquals("Notifications") ||
                        rowViewHolder.tvMenuTitle.getText().toString().contentEquals("Modify Details") ||
                        rowViewHolder.tvMenuTitle.getText().toString().contentEquals("Change Password") ||
                        rowViewHolder.tvMenuTitle.getText().toString().contentEquals("My Gallery") ||
                        rowViewHolder.tvMenuTitle.getText().toString().contentEquals("Home")) {

                    rowViewHolder.ivIcon.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor));

                } else if (localStorage.getString("btnfilter", "") != null &&
                        localStorage.getString("btnfilter", "").length() > 0 &&
                        !localStorage.getString("btnfilter", "").equals("null"))
                    rowViewHolder.ivIcon.setColorFilter(Color.parseColor(localStorage.getString("btnfilter", "")));
                else
                    rowViewHolder.ivIcon.setColorFilter(null);
            }
        } else {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

            sectionViewHolder.textView.setText(menuItem.getSection());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        // Headers return 0 and rows return 1, matching the layouts chosen in onCreateViewHolder.
        if (!mData.get(position).isRow())
            return 0;
        else
            return 1;
    }

    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvMenuTitle, num_txt_slideminu;
        LinearLayout llBg;
        ImageView ivIcon;

        public RowViewHolder(View itemView) {
            super(itemView);
            tvMenuTitle = (TextView) itemView.findViewById(R.id.tvMenuTitle);
            num_txt_slideminu = (TextView) itemView.findViewById(R.id.num_txt_slideminu);
            tvMenuTitle.setTypeface(MyApplication.getInstance().normalTypeface);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivMenuIcon);
            llBg = (LinearLayout) itemView.findViewById(R.id.llBg);
            // The badge starts hidden and is shown only by onBindViewHolder.
            num_txt_slideminu.setVisibility(View.GONE);

            // Background and title share one handler, which checks the view id before forwarding.
            llBg.setOnClickListener(this);
            tvMenuTitle.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time; NO_POSITION, during a pending layout, is ignored.
            int pos = getAdapterPosition();
            if (v.getId() == R.id.tvMenuTitle || v.getId() == R.id.llBg) {
                if (iDrawerItem != null && pos != RecyclerView.NO_POSITION) {
                    iDrawerItem.DrawerItemClick(mData.get(pos), pos);
                }
            }
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            // The header layout reuses the tvMenuTitle id for its label.
            textView = (TextView) itemView.findViewById(R.id.tvMenuTitle);
        }
    }

    public interface IDrawerItem {
        void DrawerItemClick(DrawerItem drawerItem, int position);
    }
}
