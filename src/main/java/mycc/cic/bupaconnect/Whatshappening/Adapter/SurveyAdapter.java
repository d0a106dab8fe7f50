/*
 * Binds survey questions to rows whose controls depend on the survey type: a rating bar, a comment
 * box, a row of five emoji, or a mix of these. Emoji taps and rating bar changes write the rating
 * straight into the Survey item, and binding reads it back to colour the chosen emoji and set the
 * bar. The submit button first saves the trimmed comment into the item and records a
 * FeedbackSubmit action, then checks the answer against the type's rules. On success it removes
 * the item from the list and passes it to the Clicksubmitbutton callback. The IParserListener
 * methods only act as the listener for the recorded action and do nothing with its result.
 */
package mycc.cic.bupaconnect.Whatshappening.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Model.Survey;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

@SuppressWarnings("ALL")
public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.progam> implements IParserListener {
    Context context;
    ArrayList<Survey> surveyitem;
    LocalStorage localStorage;
    /**
     * Shared by every row. It holds the last emoji value tapped in any row and is copied into that
     * row's survey at once, so it does not keep a rating per row.
     */
    int emojirating = 0;
    Clicksubmitbutton clicksubmitbutton;

    /**
     * The activity is the context for the message dialogs and for LocalStorage.
     */
    public SurveyAdapter(FragmentActivity activity, ArrayList<Survey> surveyitem, Clicksubmitbutton clicksubmitbutton) {
        this.context = activity;
        this.surveyitem = surveyitem;
        this.clicksubmitbutton = clicksubmitbutton;
        // LocalStorage is fetched once here; each holder reads its theme key to tint the submit
        // button.
        localStorage = LocalStorage.getInstance(activity);
    }

    @NonNull
    @Override
    public progam onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.whats_item_survey, parent, false);
        progam vh = new progam(convertView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final progam holder, final int position) {
        try {
            holder.surveyquestiontext.setText(surveyitem.get(position).getTitle().toString());
            // String.valueOf turns a null note into the text "null", which the check below maps to
            // an empty box. Otherwise a note saved by an earlier submit appears again on rebind.
            String test = String.valueOf(surveyitem.get(position).getResponseNotes());

            if (!test.contains("null")){
                holder.commenteditetxt.setText(test);
            } else {
                holder.commenteditetxt.setText("");
            }

            // All five emoji are reset on every bind, so a holder never keeps a coloured emoji
            // from another survey. A rating of 3 colours only okay, and 0 or any value outside 1
            // to 5 colours none.
            int boundrating = surveyitem.get(position).getRating();
            holder.terribleimage.setImageResource(boundrating == 1 ? R.drawable.emojiterriblecolor : R.drawable.emojiterrible);
            holder.badimage.setImageResource(boundrating == 2 ? R.drawable.emojibadcolor : R.drawable.emojibad);
            holder.okayimage.setImageResource(boundrating == 3 ? R.drawable.emojiokaycolor : R.drawable.emojiokay);
            holder.goodimage.setImageResource(boundrating == 4 ? R.drawable.emojigoodcolor : R.drawable.emojigood);
            holder.greatimage.setImageResource(boundrating == 5 ? R.drawable.emojigreatcolor : R.drawable.emojigreat);

            final int surveytype = surveyitem.get(position).getSurveyType();
            // Types and what they show: 0 is the rating bar, 1 the comment box, 2 the emoji, 3
            // emoji and comment, 4 rating bar and comment. Any other type changes no visibility
            // here.
            if (surveytype == 0) {
                holder.emojitext.setVisibility(View.GONE);
                holder.emojilayout.setVisibility(View.GONE);
                holder.commenteditetxt.setVisibility(View.GONE);
                holder.connmenttext.setVisibility(View.GONE);
                holder.ratingbarid1.setVisibility(View.VISIBLE);
                holder.ratingtext.setVisibility(View.VISIBLE);

            } else if (surveytype == 1) {
                holder.emojitext.setVisibility(View.GONE);
                holder.emojilayout.setVisibility(View.GONE);
                holder.commenteditetxt.setVisibility(View.VISIBLE);
                holder.connmenttext.setVisibility(View.VISIBLE);
                holder.ratingbarid1.setVisibility(View.GONE);
                holder.ratingtext.setVisibility(View.GONE);

            } else if (surveytype == 2) {
                holder.emojitext.setVisibility(View.VISIBLE);
                holder.emojilayout.setVisibility(View.VISIBLE);
                holder.commenteditetxt.setVisibility(View.GONE);
                holder.connmenttext.setVisibility(View.GONE);
                holder.ratingbarid1.setVisibility(View.GONE);
                holder.ratingtext.setVisibility(View.GONE);

            } else if (surveytype == 3) {
                holder.emojitext.setVisibility(View.VISIBLE);
                holder.emojilayout.setVisibility(View.VISIBLE);
                holder.commenteditetxt.setVisibility(View.VISIBLE);
                holder.connmenttext.setVisibility(View.VISIBLE);
                holder.ratingbarid1.setVisibility(View.GONE);
                holder.ratingtext.setVisibility(View.GONE);

            } else if (surveytype == 4) {
                holder.emojitext.setVisibility(View.GONE);
                holder.emojilayout.setVisibility(View.GONE);
                holder.commenteditetxt.setVisibility(View.VISIBLE);
                holder.connmenttext.setVisibility(View.VISIBLE);
                holder.ratingbarid1.setVisibility(View.VISIBLE);
                holder.ratingtext.setVisibility(View.VISIBLE);
            }

            // set terrible emoji to verify
            holder.terriblelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each emoji handler stores its value from 1 to 5 in the item and colours only
                    // its own emoji, which matches what binding draws for that rating.
                    emojirating = 1;
                    // position is fixed at bind time, so a tap writes to whichever item holds that
                    // index when it happens.
                    surveyitem.get(position).setRating(emojirating);

                    holder.terribleimage.setImageResource(R.drawable.emojiterriblecolor);
                    holder.badimage.setImageResource(R.drawable.emojibad);
                    holder.okayimage.setImageResource(R.drawable.emojiokay);
                    holder.goodimage.setImageResource(R.drawable.emojigood);
                    holder.greatimage.setImageResource(R.drawable.emojigreat);
                }
            });

            // set bad emoji to verify
            holder.badlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emojirating = 2;
                    surveyitem.get(position).setRating(emojirating);

                    holder.terribleimage.setImageResource(R.drawable.emojiterrible);
                    holder.badimage.setImageResource(R.drawable.emojibadcolor);
                    holder.okayimage.setImageResource(R.drawable.emojiokay);
                    holder.goodimage.setImageResource(R.drawable.emojigood);
                    holder.greatimage.setImageResource(R.drawable.emojigreat);
                }
            });

            // set okay emoji to verify
            holder.okaylayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emojirating = 3;
                    surveyitem.get(position).setRating(emojirating);

                    holder.terribleimage.setImageResource(R.drawable.emojiterrible);
                    holder.badimage.setImageResource(R.drawable.emojibad);
                    holder.okayimage.setImageResource(R.drawable.emojiokaycolor);
                    holder.goodimage.setImageResource(R.drawable.emojigood);
                    holder.greatimage.setImageResource(R.drawable.emojigreat);
                }
            });

            // set good emoji to verify
            holder.goodlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emojirating = 4;
                    surveyitem.get(position).setRating(emojirating);

                    holder.terribleimage.setImageResource(R.drawable.emojiterrible);
                    holder.badimage.setImageResource(R.drawable.emojibad);
                    holder.okayimage.setImageResource(R.drawable.emojiokay);
                    holder.goodimage.setImageResource(R.drawable.emojigoodcolor);
                    holder.greatimage.setImageResource(R.drawable.emojigreat);
                }
            });

            // set great emoji to verify
            holder.greatlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emojirating = 5;
                    surveyitem.get(position).setRating(emojirating);

                    holder.terribleimage.setImageResource(R.drawable.emojiterrible);
                    holder.badimage.setImageResource(R.drawable.emojibad);
                    holder.okayimage.setImageResource(R.drawable.emojiokay);
                    holder.goodimage.setImageResource(R.drawable.emojigood);
                    holder.greatimage.setImageResource(R.drawable.emojigreatcolor);
                }
            });

            // set the rating bar listener event
            holder.ratingbarid1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The bar's float is rounded to a whole rating: 3.5 becomes 4 and 2.4 becomes
                    // 2. The listener can also fire for changes made in code, such as the
                    // setRating that follows.
                    int val = Math.round(rating);
                    surveyitem.get(position).setRating(val);
                }
            });
            // Set after the listener, so the survey bound here gets back its own rating.
            holder.ratingbarid1.setRating(boundrating);

            //Button Click for submit survey feedback
            holder.buttonsubmitsurvey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Getting the survey type .........
                    Integer typeofsurvey = surveyitem.get(position).getSurveyType();
                    //......................................

                    //Getting the rating and comment ...........
                    Survey survey = surveyitem.get(position);
                    // The rating is read from the item, so an emoji tap or bar change made since
                    // the last bind counts.
                    int rating = survey.getRating();
                    // The comment is read from the box rather than the item, so unsaved typing
                    // counts. Trimming makes text of only spaces count as empty.
                    final String connmenttext = holder.commenteditetxt.getText().toString().trim();

                    // Saved before validation, so the typed text stays in the item even when the
                    // checks below fail.
                    surveyitem.get(position).setResponseNotes(connmenttext);
                    // Recorded on every tap, before validation and whatever its outcome.
                    RecordAction("FeedbackSubmit");
                    //Validation
                    if (surveytype == 0 || surveytype == 2) {
                        // Validation uses the type captured at bind. Types 0 and 2 need a rating
                        // other than 0, type 1 needs a non-empty comment, and types 3 and 4 need
                        // both. Any other type is always refused with the message.
                        if (rating == 0) {
                            showsinglemessage("Please provide your feedback to the survey");
                        } else {
                            // The item leaves the list before the callback runs. The callback gets
                            // the index the item held and the removed item, and this adapter sends
                            // no change notification itself.
                            surveyitem.remove(position);
                            clicksubmitbutton.onsubmitbuttonclick(position, survey);
                        }
                    } else if (surveytype == 1) {
                        if (connmenttext.length() == 0) {
                            showsinglemessage("Please provide your feedback to the survey");
                        } else {
                            surveyitem.remove(position);
                            clicksubmitbutton.onsubmitbuttonclick(position, survey);
                        }
                    } else if (surveytype == 3 || surveytype == 4) {
                        if (rating == 0 || connmenttext.length() == 0) {
                            showsinglemessage("Please provide your feedback to the survey");
                        } else {
                            surveyitem.remove(position);
                            clicksubmitbutton.onsubmitbuttonclick(position, survey);
                        }
                    } else {
                        showsinglemessage("Please provide your feedback to the survey");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so a holder made for one position is never reused
        // at another.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return surveyitem.size();
    }

    // Callback for the submit button click
    public interface Clicksubmitbutton {
        /**
         * Called only when validation passes, after the survey has already been removed from this
         * adapter's list.
         */
        public void onsubmitbuttonclick(int position, Survey survey);
    }

    /*primary view container class*/
    public class progam extends RecyclerView.ViewHolder {

        //Initially Define the view declerations...............
        //........................................................
        CustomTextView surveyquestiontext;
        CustomTextView emojitext;
        CustomTextView connmenttext;
        CustomTextView buttonsubmitsurvey;
        CustomTextView ratingtext;
        CustomEditText commenteditetxt;
        LinearLayout greatlayout;
        LinearLayout goodlayout;
        LinearLayout okaylayout;
        LinearLayout badlayout;
        LinearLayout terriblelayout;
        RatingBar ratingbarid1;
        //........................................................
        ImageView terribleimage;
        ImageView badimage;
        ImageView okayimage;
        ImageView goodimage;
        ImageView greatimage;
        LinearLayout emojilayout;


        public progam(final View itemView) {
            super(itemView);
            surveyquestiontext = (CustomTextView) itemView.findViewById(R.id.surveyquestiontext);
            emojitext = (CustomTextView) itemView.findViewById(R.id.emojitext);
            connmenttext = (CustomTextView) itemView.findViewById(R.id.connmenttext);
            buttonsubmitsurvey = (CustomTextView) itemView.findViewById(R.id.buttonsubmitsurvey);
            ratingtext = (CustomTextView) itemView.findViewById(R.id.ratingtext);
            commenteditetxt = (CustomEditText) itemView.findViewById(R.id.commenteditetxt);
            ratingbarid1 = (RatingBar) itemView.findViewById(R.id.ratingbarid1);
            greatlayout = (LinearLayout) itemView.findViewById(R.id.greatlayout);
            goodlayout = (LinearLayout) itemView.findViewById(R.id.goodlayout);
            okaylayout = (LinearLayout) itemView.findViewById(R.id.okaylayout);
            badlayout = (LinearLayout) itemView.findViewById(R.id.badlayout);
            terriblelayout = (LinearLayout) itemView.findViewById(R.id.terriblelayout);
            emojilayout = (LinearLayout) itemView.findViewById(R.id.emojilayout);
            terribleimage=(ImageView)itemView.findViewById(R.id.terribleimage);
            badimage=(ImageView)itemView.findViewById(R.id.badimage);
            okayimage=(ImageView)itemView.findViewById(R.id.okayimage);
            goodimage=(ImageView)itemView.findViewById(R.id.goodimage);
            greatimage=(ImageView)itemView.findViewById(R.id.greatimage);

            // A non-empty theme value is parsed by Color.parseColor, for example "#1E88E5", and
            // drawn over the submit button's background with SRC_ATOP. With no theme the
            // background is left as it is.
            if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
                buttonsubmitsurvey.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Empty: the results of the recorded action are not used.
     */
    @Override
    public void successResponse(int action, Object result) {

    }

    @Override
    public void unSuccessResponse(int action, Object result) {

    }

    @Override
    public void errorResponse(int action, String errorMsg) {

    }

    @Override
    public void noInternetConnection(int action) {

    }

    private void RecordAction(String actionName) {
        // Records only when MainActivity.parent is set; otherwise the action is skipped without
        // notice.
        if (MainActivity.parent != null) {
            Common.CallUserActions(actionName, "new whats happening", MainActivity.parent, this);
        }
    }

    private void showsinglemessage(String message) {
        // Only the Okay button gets a listener, and that listener adds no action of its own. The
        // empty second label and the null listener are passed to MessageDialog as given.
        MessageDialog.showAlertMessage2(context, "Message", message, "Okay", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, null, false);
    }
}
