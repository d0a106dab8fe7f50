/*
 * Shows one meal's details and lets the user add it to a shared order list, change its quantity,
 * pick add-on options and, for guests, pick dietary info. The arguments choose the mode: a
 * "mealdetailproduct" parcel edits a placed meal through UpdateClickListeners against the static
 * Main.listdetail. Otherwise a "singleproduct" parcel is shown through clicklisteners against
 * Main.templist or Main.Guesttemplist, chosen by the "Type" argument. The option and dietary
 * dialogs report picks through the adapter callbacks into modifiedone, savedlist and sortedlist,
 * which the save and update buttons copy onto the meal before popping the back stack. The quantity
 * text view holds the working quantity and is parsed again by each step.
 */
package mycc.cic.bupaconnect.Instantmeals;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.DietaryAdapter;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.OptionsAdapter;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.OptionsTitleAdapter;
import mycc.cic.bupaconnect.Instantmeals.Models.AddOn;
import mycc.cic.bupaconnect.Instantmeals.Models.CustomOptions;
import mycc.cic.bupaconnect.Instantmeals.Models.Datum;
import mycc.cic.bupaconnect.Instantmeals.Models.Main;
import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.MealDetail;
import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.ResidentDietaryInfo;
import mycc.cic.bupaconnect.Instantmeals.Models.Option2;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentNewmealDetailsBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class DetailsFragment extends BaseFragment implements OptionsAdapter.optionclick, OptionsTitleAdapter.optionclick2, DietaryAdapter.oncheckclick, IParserListener {
    /**
     * Set in onCreateView before any init step runs; every view read and write goes through it.
     */
    FragmentNewmealDetailsBinding binding;
    LocalStorage localStorage;
    /**
     * Meal from the "singleproduct" argument, set only in the add branch of initcomponents and
     * null while editing a placed meal.
     */
    Datum localdatum;
    /**
     * Set only when the arguments carry "mealdetailproduct"; UpdateClickListeners and the
     * edit-mode quantity buttons work on this object.
     */
    MealDetail mealDetail;
    /**
     * Flat list of header and item rows for the options dialog, null until that dialog first
     * opens. It then lives across openings, so earlier picks show again and the save steps read
     * them.
     */
    List<CustomOptions> modifiedone;
    /**
     * Dietary rows as last reported by DietaryAdapter through CheckClick; stays null until a
     * dietary dialog reports.
     */
    List<ResidentDietaryInfo> sortedlist;
    /**
     * Points at one of the static lists in clicklisteners, so adds and removes here change that
     * shared list itself, not a copy.
     */
    private List<Datum> datumList = new ArrayList<>();
    /**
     * Filled by CheckSelect from OptionsAdapter and handed to OptionsSave when a dialog's Select
     * is tapped.
     */
    List<Option2> savedlist = new ArrayList<>();
    /**
     * Comma-joined names of the confirmed options, rebuilt by OptionsSave. While it is empty the
     * save and update steps leave the meal's option flags as they were.
     */
    String optiontexts = "";


    @Override
    public void onStart() {
        super.onStart();
        // Needs non-null arguments; the title is stored under the key given by the str_page_title
        // string resource and shown in MainActivity's shared title view.
        MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned root itself.
        this.binding = (FragmentNewmealDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_newmeal_details, container, false);
        // Cleared on each view creation so option picks from an earlier view do not carry over.
        savedlist = new ArrayList<>();
        // Both init steps run before the root is returned, so the views are filled when first
        // drawn.
        initdesign();
        initcomponents();
        return this.binding.getRoot();
    }

    /**
     * METHOD FOR TO INITIALIZE DESIGN RELATED THNGS
     */
    private void initdesign() {
        localStorage = LocalStorage.getInstance(activity);
        // The theme is a stored colour string and is applied only when non-empty; Color.parseColor
        // throws IllegalArgumentException if the string cannot be parsed.
        if (localStorage.getString("theme", "").length() > 0) {
            // SRC_ATOP tints only the drawable's painted pixels, so the button keeps its shape and
            // takes the theme colour.
            this.binding.llsaves.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * METHOD FOR TO INITIALIZE COMPONENTS
     */
    private void initcomponents() {
        // Presence of this key picks edit mode for a meal already in an order; without it the
        // screen adds a new item.
        if (getArguments().containsKey("mealdetailproduct")) {
            mealDetail = getArguments().getParcelable("mealdetailproduct");
            binding.txtmealname.setText(mealDetail.getItemName());
            // A cost of zero or less hides the label with INVISIBLE, which keeps its layout space
            // so nearby views do not shift.
            if (mealDetail.getCost() > 0) {
                binding.dtTxtmealcost.setText("$ " + mealDetail.getCost());
                binding.dtTxtmealcost.setVisibility(View.VISIBLE);
            } else {
                binding.dtTxtmealcost.setVisibility(View.INVISIBLE);
            }
            // The quantity text is seeded from the stored meal; the buttons later parse this text
            // back to an int.
            binding.txtquantity.setText(String.valueOf(mealDetail.getQuantity()));
            if (mealDetail.getDescription() != null && mealDetail.getDescription().length() > 0) {
                binding.dtTxtmealdesp.setText(mealDetail.getDescription());
            }
            // A non-empty URL loads through Glide with the placeholder as error image; a null or
            // empty URL loads the placeholder directly.
            if (mealDetail.getImageURL() != null && mealDetail.getImageURL().length() > 0) {
                Glide.with(activity).load(mealDetail.getImageURL()).error(R.drawable.ic_food_noitem).into(binding.dtImgmeals);
            } else
                Glide.with(activity).load(R.drawable.ic_food_noitem).error(R.drawable.ic_food_noitem).into(binding.dtImgmeals);
            if (mealDetail.getDiatreyName() != null && mealDetail.getDiatreyName().length() > 0) {
                binding.dtTxtmealcontains.setText(mealDetail.getDiatreyName());
            }
            // Joins the names of selected dietary rows, e.g. selected "Vegan" and "Halal" give
            // "Vegan, Halal"; when none is selected the label falls back to "--".
            if (mealDetail.getMealDietaryInfo() != null && mealDetail.getMealDietaryInfo().size() > 0) {
                binding.dtTxtdietary.setText("");
                for (int i = 0; i < mealDetail.getMealDietaryInfo().size(); i++) {
                    ResidentDietaryInfo residentDietaryInfo = mealDetail.getMealDietaryInfo().get(i);
                    if (residentDietaryInfo.getSelected()) {
                        String name = residentDietaryInfo.getDietaryInfoName();
                        if (binding.dtTxtdietary.getText().toString().length() == 0) {
                            binding.dtTxtdietary.setText(name);
                        } else {
                            binding.dtTxtdietary.setText(binding.dtTxtdietary.getText().toString() + ", " + name);
                        }
                    }
                }
                if (binding.dtTxtdietary.getText().toString().length() == 0) {
                    binding.dtTxtdietary.setText("--");
                }
                // Only the "Guest" type gets a dietary picker; "User" keeps the read-only label
                // built above and other types get neither.
                if (getArguments() != null) {
                    if (!getArguments().getString("Type").contentEquals("User")) {
                        if (getArguments().getString("Type").contentEquals("Guest")) {
                            if (mealDetail.getMealDietaryInfo() != null && mealDetail.getMealDietaryInfo().size() > 0) {
                                // Each tap builds a fresh dialog over the meal's own dietary list.
                                // DietaryAdapter reports through CheckClick, and Select dismisses
                                // the dialog and redraws the label from sortedlist.
                                binding.dtTxtdietary.setOnClickListener(v -> {
                                    Dialog bottomSheetDialog = new Dialog(getActivity(), R.style.DialogCustomTheme);
                                    bottomSheetDialog.setContentView(R.layout.meal_selectdialog);
                                    CustomTextView header = bottomSheetDialog.findViewById(R.id.txtcategorytitle);
                                    header.setText("Select dietary info");
                                    RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.item_recyclerview);
                                    Window window = bottomSheetDialog.getWindow();
                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    bottomSheetDialog.setCancelable(true);
                                    bottomSheetDialog.show();
                                    DietaryAdapter dietaryAdapter = new DietaryAdapter(mealDetail.getMealDietaryInfo(), this);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                    recyclerView.setAdapter(dietaryAdapter);
                                    CustomTextView btn_select_click = bottomSheetDialog.findViewById(R.id.txtselectclick);
                                    btn_select_click.setOnClickListener(view -> {
                                        bottomSheetDialog.dismiss();
                                        showsaveddietary();
                                    });
                                    ImageView close_dialog = bottomSheetDialog.findViewById(R.id.close_dialog);
                                    close_dialog.setOnClickListener(view -> bottomSheetDialog.dismiss());
                                });
                            }
                        }
                    }
                }
            }
            // Swaps the buttons to update and remove and wires them against Main.listdetail.
            UpdateClickListeners(mealDetail);
        } else {
            // The same button is used for both modes, so the add branch sets its label here.
            binding.btnSave.setText("Add to Order");
            localdatum = getArguments().getParcelable("singleproduct");
            binding.txtmealname.setText(localdatum.getName());
            if (localdatum.getCost() > 0) {
                binding.dtTxtmealcost.setText("$ " + localdatum.getCost());
                binding.dtTxtmealcost.setVisibility(View.VISIBLE);
            } else {
                binding.dtTxtmealcost.setVisibility(View.INVISIBLE);
            }
            if (localdatum.getDescription() != null && localdatum.getDescription().length() > 0) {
                binding.dtTxtmealdesp.setText(localdatum.getDescription());
            }
            if (localdatum.getImageURL() != null && localdatum.getImageURL().length() > 0) {
                Glide.with(activity).load(localdatum.getImageURL()).error(R.drawable.ic_food_noitem).into(binding.dtImgmeals);
            } else
                Glide.with(activity).load(R.drawable.ic_food_noitem).error(R.drawable.ic_food_noitem).into(binding.dtImgmeals);
            if (localdatum.getDiatreyName() != null && localdatum.getDiatreyName().length() > 0) {
                binding.dtTxtmealcontains.setText(localdatum.getDiatreyName());
            }
            // optiontexts is empty on a first creation, so the prompt and drop icon show; a
            // recreated view keeps the last confirmed label instead.
            if (localdatum.getAddons() != null && localdatum.getAddons().size() > 0) {
                if (optiontexts.length() > 0) {
                    binding.dtTxtmealoptions.setText(optiontexts);
                } else {
                    binding.dtTxtmealoptions.setText("Select Options");
                    binding.dtDropiconimage.setVisibility(View.VISIBLE);
                }
                // Label and drop icon open the same options dialog; the null and size check is
                // repeated inside the click in case the add-on list changes later.
                binding.dtTxtmealoptions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (localdatum.getAddons() != null && localdatum.getAddons().size() > 0) {
                            newdialogfun2(localdatum.getAddons());
                        }
                    }
                });
                binding.dtDropiconimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (localdatum.getAddons() != null && localdatum.getAddons().size() > 0) {
                            newdialogfun2(localdatum.getAddons());
                        }
                    }
                });

            }
            // "User" shows the resident's dietary info read-only with the same join rule as above;
            // "Guest" offers a picker over the guest list, starting from a prompt.
            if (getArguments() != null) {
                if (getArguments().getString("Type").contentEquals("User")) {
                    if (localdatum.getResidentDietaryInfo() != null && localdatum.getResidentDietaryInfo().size() > 0) {
                        binding.dtTxtdietary.setText("");
                        for (int i = 0; i < localdatum.getResidentDietaryInfo().size(); i++) {
                            ResidentDietaryInfo residentDietaryInfo = localdatum.getResidentDietaryInfo().get(i);
                            if (residentDietaryInfo.getSelected()) {
                                String name = residentDietaryInfo.getDietaryInfoName();
                                if (binding.dtTxtdietary.getText().toString().length() == 0) {
                                    binding.dtTxtdietary.setText(name);
                                } else {
                                    binding.dtTxtdietary.setText(binding.dtTxtdietary.getText().toString() + ", " + name);
                                }
                            }
                        }
                        if (binding.dtTxtdietary.getText().toString().length() == 0) {
                            binding.dtTxtdietary.setText("--");
                        }
                    } else {
                        binding.dtTxtdietary.setText("--");
                    }
                } else {
                    if (getArguments().getString("Type").contentEquals("Guest")) {
                        if (localdatum.getGuestDietaryInfo() != null && localdatum.getGuestDietaryInfo().size() > 0) {
                            binding.dtTxtdietary.setText("Select dietary info");
                            // Same dialog pattern as in edit mode, but over the guest dietary
                            // list; picks reach sortedlist and are stored on the meal only when
                            // Add to Order runs.
                            binding.dtTxtdietary.setOnClickListener(v -> {
                                Dialog bottomSheetDialog = new Dialog(getActivity(), R.style.DialogCustomTheme);
                                bottomSheetDialog.setContentView(R.layout.meal_selectdialog);
                                CustomTextView header = bottomSheetDialog.findViewById(R.id.txtcategorytitle);
                                header.setText("Select dietary info");
                                RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.item_recyclerview);
                                Window window = bottomSheetDialog.getWindow();
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                bottomSheetDialog.setCancelable(true);
                                bottomSheetDialog.show();
                                DietaryAdapter dietaryAdapter = new DietaryAdapter(localdatum.getGuestDietaryInfo(), this);
                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                recyclerView.setAdapter(dietaryAdapter);
                                CustomTextView btn_select_click = bottomSheetDialog.findViewById(R.id.txtselectclick);
                                btn_select_click.setOnClickListener(view -> {
                                    bottomSheetDialog.dismiss();
                                    showsaveddietary();
                                });
                                ImageView close_dialog = bottomSheetDialog.findViewById(R.id.close_dialog);
                                close_dialog.setOnClickListener(view -> bottomSheetDialog.dismiss());
                            });
                        } else {
                            binding.dtTxtdietary.setText("--");
                        }
                    }
                }
            }
            // Wires the add, update, remove and quantity buttons for the shown meal.
            clicklisteners(localdatum);
        }
    }

    /**
     * Opens the two-level options picker. On the first call each add-on is flattened into
     * modifiedone as one "Header" row followed by "Items" rows for its options, each row carrying
     * the add-on's single-selection flag. E.g. add-on "Sauce" with options Tomato and BBQ gives
     * Header Sauce, Items Tomato, Items BBQ. Later calls reuse modifiedone and ignore optionList,
     * so picks reported by OptionsTitleAdapter through CheckSelect2 appear again.
     */
    private void newdialogfun2(List<AddOn> optionList) {
        Dialog bottomSheetDialog = new Dialog(getActivity(), R.style.DialogCustomTheme);
        bottomSheetDialog.setContentView(R.layout.meal_selectdialog);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.item_recyclerview);
        Window window = bottomSheetDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
        // Built once per fragment; rebuilding would reset every row to the meal's stored selection
        // flags.
        if (modifiedone == null) {
            modifiedone = new ArrayList<>();
            for (int i = 0; i < optionList.size(); i++) {
                AddOn addOn = optionList.get(i);
                // A header row takes the add-on's id, starts unselected and is matched by id like
                // an item row in the save steps.
                CustomOptions customOptions = new CustomOptions(addOn.getOptionItemId(), "Header", addOn.getOptionName(), false, addOn.getIsSingleSelection());
                modifiedone.add(customOptions);
                for (int j = 0; j < addOn.getOptionList().size(); j++) {
                    boolean issingle = addOn.getIsSingleSelection();
                    Option2 option2 = addOn.getOptionList().get(j);
                    CustomOptions customOptions2 = new CustomOptions(option2.getOptionItemId(), "Items", option2.getOptionItemName(), option2.getIsSelected(), issingle);
                    modifiedone.add(customOptions2);
                }
            }
        }

        if (modifiedone != null && modifiedone.size() > 0) {
            OptionsTitleAdapter categoryadapter = new OptionsTitleAdapter(activity, modifiedone, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(categoryadapter);
        }
        CustomTextView btn_select_click = bottomSheetDialog.findViewById(R.id.txtselectclick);
        // Select dismisses first, then OptionsSave rebuilds the label from modifiedone.
        btn_select_click.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            OptionsSave(savedlist);
        });

        ImageView close_dialog = bottomSheetDialog.findViewById(R.id.close_dialog);
        // Closing skips OptionsSave, so the label is not rebuilt on this path.
        close_dialog.setOnClickListener(view -> bottomSheetDialog.dismiss());
    }

    /**
     * Single-level picker over one option list through OptionsAdapter, which reports picks through
     * CheckSelect; Select dismisses and runs OptionsSave. No close handler is wired here, so only
     * Select or cancelling the dialog closes it.
     */
    private void newdialogfun(List<Option2> optionList) {
        Dialog bottomSheetDialog = new Dialog(getActivity(), R.style.DialogCustomTheme);
        bottomSheetDialog.setContentView(R.layout.meal_selectdialog);
        Window window = bottomSheetDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.item_recyclerview);
        OptionsAdapter adapter = new OptionsAdapter(activity, optionList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        CustomTextView btn_select_click = bottomSheetDialog.findViewById(R.id.txtselectclick);
        btn_select_click.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            OptionsSave(savedlist);
        });
    }

    /**
     * METHOD FOR TO PERFORM CLICK LISTENERS HERE
     */
    private void clicklisteners(Datum datum) {
        // Chooses the shared static list by "Type"; for any other type datumList keeps the empty
        // list it was created with.
        if (getArguments() != null) {
            if (getArguments().getString("Type").contentEquals("User")) {
                datumList = Main.templist;
            } else {
                if (getArguments().getString("Type").contentEquals("Guest")) {
                    datumList = Main.Guesttemplist;

                }
            }
        }
        // Add flow: report the action, check the cart date, copy option and dietary picks onto the
        // meal, mark it added, append it to the shared list and leave the screen.
        binding.btnSave.setOnClickListener(view -> {
            RecordAction("Add To Order");
            // A null shared list is replaced by a new list held only in this field.
            if (datumList == null) {
                datumList = new ArrayList<>();
            }
            if (datumList.size() > 0) {
                for (int i = 0; i < datumList.size(); i++) {
                    Datum datum1 = datumList.get(i);
                    // Every cart item must share this item's date, tested with substring contains.
                    // On the first item that does not, the user is asked to reset and the save
                    // stops either way. "Yes" clears the shared list, puts only this meal in it
                    // and leaves the screen; "No" does nothing.
                    if (!datum1.selecteddate.contains(localdatum.selecteddate)) {
                        MessageDialog.showAlertMessage(activity, "You have existing order on " + datum1.selecteddate + " Do you want to reset it ?", "Yes", "No", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                datumList.clear();
                                datumList.add(datum);
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }, true);
                        return;
                    }
                }
            }
            // Runs only when options were confirmed. For every option of every add-on the selected
            // flag is copied from the modifiedone row with the same id; if several rows share an
            // id, the last one decides.
            if (datum.getAddons() != null && datum.getAddons().size() > 0) {
                if (optiontexts.length() > 0) {
                    if (modifiedone.size() > 0) {
                        for (int i = 0; i < datum.getAddons().size(); i++) {
                            AddOn addOn = datum.getAddons().get(i);
                            for (int j = 0; j < addOn.getOptionList().size(); j++) {
                                Option2 option2 = addOn.getOptionList().get(j);
                                for (int k = 0; k < modifiedone.size(); k++) {
                                    CustomOptions customOptions = modifiedone.get(k);
                                    if (option2.getOptionItemId().equals(customOptions.getOptionId())) {
                                        if (customOptions.getSelected()) {
                                            option2.setIsSelected(true);
                                        } else {
                                            option2.setIsSelected(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Dietary picks replace the resident dietary list only when the dialog reported a
            // non-empty list.
            if (sortedlist != null && sortedlist.size() > 0) {
                datum.setResidentDietaryInfo(sortedlist);
            }
            // Marks the meal so other screens holding this object see it as added before it is
            // appended.
            datum.isadded = true;
            datumList.add(datum);
            activity.getSupportFragmentManager().popBackStack();
        });
        // Copies the quantity onto the first cart entry with the same id and leaves; when no entry
        // matches, the screen stays open.
        binding.btnUpdate.setOnClickListener(view -> {
            RecordAction("UpdateMeal");
            for (int i = 0; i < datumList.size(); i++) {
                Datum datum1 = datumList.get(i);
                if (datum1.getId().equals(datum.getId())) {
                    datum1.selectedquantity = datum.selectedquantity;
                    activity.getSupportFragmentManager().popBackStack();
                    return;
                }
            }
        });
        // Removes the first cart entry with the same id, clearing its added flag first so any
        // other holder of that object sees the change; no match keeps the screen open.
        binding.btnremove.setOnClickListener(view -> {
            RecordAction("RemoveMeal");
            for (int i = 0; i < datumList.size(); i++) {
                Datum datum1 = datumList.get(i);
                if (datum1.getId().equals(datum.getId())) {
                    datum1.isadded = false;
                    datumList.remove(i);
                    if (datumList == null) {
                        datumList = new ArrayList<>();
                    }
                    activity.getSupportFragmentManager().popBackStack();
                    return;
                }
            }
        });
        // The increment has no upper bound; each tap adds one and recomputes the total.
        binding.ivincrement.setOnClickListener(view -> quantitychange(datum, 1));
        binding.ivdecrement.setOnClickListener(view -> {
            // The check compares the text with "1", so these buttons never take the quantity below
            // one.
            if (binding.txtquantity.getText().toString().contentEquals("1")) {
                Common.showToast(activity, "minimum quantity is 01");
            } else {
                quantitychange(datum, -1);
            }
        });
        // The cart flag picks the mode: an item already in the cart shows update and remove with
        // its cart quantity, while a new item shows only save and resets its quantity to one.
        if (datum.iscartavailable) {
            binding.btnUpdate.setVisibility(View.VISIBLE);
            binding.btnremove.setVisibility(View.VISIBLE);
            binding.btnSave.setVisibility(View.GONE);
            binding.txtquantity.setText(String.valueOf(datum.selectedquantity));
        } else {
            binding.btnUpdate.setVisibility(View.GONE);
            binding.btnremove.setVisibility(View.GONE);
            binding.btnSave.setVisibility(View.VISIBLE);
            localdatum.selectedquantity = 1;
        }
    }


    /**
     * Reports the action through Common.CallUserActions with a section name chosen by "Type".
     * Nothing is sent when MainActivity.parent is null or the type is neither "User" nor "Guest";
     * results come back through the listener methods at the end of this class.
     */
    private void RecordAction(String type) {
        if (getArguments() != null) {
            if (getArguments().getString("Type").contentEquals("User")) {
                if (MainActivity.parent != null) {
                    Common.CallUserActions(type, "My Meals", MainActivity.parent, this);
                }
            } else {
                if (getArguments().getString("Type").contentEquals("Guest")) {
                    if (MainActivity.parent != null) {
                        Common.CallUserActions(type, "Guest Meals", MainActivity.parent, this);
                    }
                }
            }
        }
    }

    /**
     * Edit mode for a placed meal: shows update and remove, hides save, builds the option label
     * from the stored add-ons and wires every button against Main.listdetail.
     */
    private void UpdateClickListeners(MealDetail mealDetail) {
        binding.btnSave.setVisibility(View.GONE);
        binding.btnUpdate.setVisibility(View.VISIBLE);
        binding.btnremove.setVisibility(View.VISIBLE);

        // The field and the parameter hold the same object, passed in from initcomponents, so
        // either name reaches the same meal.
        if (this.mealDetail.getAddOns() != null && this.mealDetail.getAddOns().size() > 0) {
            binding.dtTxtmealoptions.setText("Select Options");
            // Joins the names of selected options across all add-ons, e.g. selected Tomato and
            // Cheese give "Tomato, Cheese"; with none selected the prompt stays.
            String listtodisplay = "";
            for (int i = 0; i < this.mealDetail.getAddOns().size(); i++) {
                AddOn addOn = this.mealDetail.getAddOns().get(i);
                for (int j = 0; j < addOn.getOptionList().size(); j++) {
                    Option2 option2 = addOn.getOptionList().get(j);
                    if (option2.getIsSelected()) {
                        if (listtodisplay.length() == 0) {
                            listtodisplay = option2.getOptionItemName();
                        } else {
                            listtodisplay = listtodisplay + ", " + option2.getOptionItemName();
                        }
                    }
                }
            }
            if (listtodisplay.length() > 0) {
                binding.dtTxtmealoptions.setText(listtodisplay);
            } else {
                binding.dtTxtmealoptions.setText("Select Options");
            }
            binding.dtTxtmealoptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DetailsFragment.this.mealDetail.getAddOns() != null && DetailsFragment.this.mealDetail.getAddOns().size() > 0) {
                        newdialogfun2(DetailsFragment.this.mealDetail.getAddOns());
                    }
                }
            });
        }
        // Edit-mode quantity taps change mealDetail at once, including its total cost, before
        // Update is pressed.
        binding.ivincrement.setOnClickListener(view -> quantitychange(this.mealDetail, 1));
        binding.ivdecrement.setOnClickListener(view -> {
            if (binding.txtquantity.getText().toString().contentEquals("1")) {
                Common.showToast(activity, "minimum quantity is 01");
            } else {
                quantitychange(this.mealDetail, -1);
            }
        });
        // Update parses the shown quantity, copies option and dietary picks onto mealDetail, then
        // copies quantity and total cost onto the first Main.listdetail entry with the same item
        // id and leaves. Only those two values are copied to that entry; with no match the screen
        // stays open.
        binding.btnUpdate.setOnClickListener(view -> {
            int quantity = Integer.parseInt(binding.txtquantity.getText().toString().trim());
            this.mealDetail.setQuantity(quantity);
            if (mealDetail.getAddOns() != null && mealDetail.getAddOns().size() > 0) {
                if (optiontexts.length() > 0) {
                    if (modifiedone.size() > 0) {
                        for (int i = 0; i < mealDetail.getAddOns().size(); i++) {
                            AddOn addOn = mealDetail.getAddOns().get(i);
                            for (int j = 0; j < addOn.getOptionList().size(); j++) {
                                Option2 option2 = addOn.getOptionList().get(j);
                                for (int k = 0; k < modifiedone.size(); k++) {
                                    CustomOptions customOptions = modifiedone.get(k);
                                    if (option2.getOptionItemId().equals(customOptions.getOptionId())) {
                                        if (customOptions.getSelected()) {
                                            option2.setIsSelected(true);
                                        } else {
                                            option2.setIsSelected(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (sortedlist != null && sortedlist.size() > 0) {
                mealDetail.setMealDietaryInfo(sortedlist);
            }
            for (int i = 0; i < Main.listdetail.size(); i++) {
                MealDetail mealDetail1 = Main.listdetail.get(i);
                if (mealDetail1.getItemId().equals(this.mealDetail.getItemId())) {
                    mealDetail1.setQuantity(this.mealDetail.getQuantity());
                    mealDetail1.setTotalCost(this.mealDetail.getTotalCost());
                    activity.getSupportFragmentManager().popBackStack();
                    return;
                }
            }
        });
        // Removes the first entry in Main.listdetail whose item id matches and leaves; with no
        // match nothing changes and the screen stays.
        binding.btnremove.setOnClickListener(view -> {

            for (int i = 0; i < Main.listdetail.size(); i++) {
                MealDetail mealDetail1 = Main.listdetail.get(i);
                if (mealDetail1.getItemId().equals(mealDetail.getItemId())) {
                    Main.listdetail.remove(i);
                    if (Main.listdetail == null) {
                        Main.listdetail = new ArrayList<>();
                    }
                    activity.getSupportFragmentManager().popBackStack();
                    return;
                }
            }
        });
    }

    /**
     * Reads the shown quantity, adds the step and stores quantity and total, e.g. text "2", step 1
     * and cost 5 give quantity 3 and total 15. The text must hold a plain integer or parseInt
     * throws NumberFormatException.
     */
    private void quantitychange(Datum datum, int i) {
        int quantity = Integer.parseInt(binding.txtquantity.getText().toString().trim());
        quantity = quantity + i;
        datum.selectedquantity = quantity;
        datum.totalprodcost = (datum.getCost() * datum.selectedquantity);
        binding.txtquantity.setText(String.valueOf(quantity));
    }

    /**
     * Same as the Datum version, but the cost is cut to an int before multiplying, e.g. cost 4.5
     * at quantity 3 gives 4 × 3 = 12.
     */
    private void quantitychange(MealDetail datum, int i) {
        int quantity = Integer.parseInt(binding.txtquantity.getText().toString().trim());
        quantity = quantity + i;
        datum.setQuantity(quantity);
        datum.setTotalCost(datum.getCost().intValue() * datum.getQuantity());
        binding.txtquantity.setText(String.valueOf(quantity));
    }

    /**
     * Called by OptionsAdapter with its current list; the list is kept for OptionsSave.
     */
    @Override
    public void CheckSelect(List<Option2> locallist) {
        savedlist = locallist;

    }


    /**
     * Rebuilds the option label from modifiedone in row order, so a previous label never carries
     * over. An unselected row strips its name only from text already built in this pass. The id
     * test there matches whole ids in the joined list, so id 1 does not match "12".
     */
    private void OptionsSave(List<Option2> savedlist) {
        optiontexts = "";
        if (modifiedone != null && modifiedone.size() > 0) {
            // Holds the ids of the rows added so far in the same order as the names, e.g. after
            // Tomato (id 3) and BBQ (id 7) it reads "3, 7".
            String optionsid = "";
            for (int i = 0; i < modifiedone.size(); i++) {
                CustomOptions customOptions = modifiedone.get(i);
                if (customOptions.getSelected()) {
                    if (optiontexts.length() == 0) {
                        optiontexts = customOptions.getOptionItemName();
                        optionsid = String.valueOf(customOptions.getOptionId());
                    } else {
                        optiontexts = optiontexts + ", " + customOptions.getOptionItemName();
                        optionsid = optionsid + ", " + String.valueOf(customOptions.getOptionId());
                    }
                } else {
                    // An unselected row is taken out of the label only when its name is in the
                    // text and its id is among the selected ids built so far; the form with a
                    // trailing comma is tried first so the separator goes with it.
                    if (optiontexts.length() > 0) {
                        if (optiontexts.contains(customOptions.getOptionItemName() + ",")) {
                            if (Arrays.asList(optionsid.split(", ")).contains(String.valueOf(customOptions.getOptionId()))) {
                                optiontexts = optiontexts.replace(customOptions.getOptionItemName() + ",", "");
                            }
                        } else {
                            if (optiontexts.contains(String.valueOf(customOptions.getOptionItemName()))) {
                                if (Arrays.asList(optionsid.split(", ")).contains(String.valueOf(customOptions.getOptionId()))) {
                                    optiontexts = optiontexts.replace(customOptions.getOptionItemName(), "");
                                }
                            }
                        }
                    }
                }
            }
        }
        if (optiontexts.length() > 0) {
            // trim drops spaces left at the ends by the removals above.
            binding.dtTxtmealoptions.setText(optiontexts.trim());
        } else {
            binding.dtTxtmealoptions.setText("Select Options");
        }

    }

    /**
     * Replaces modifiedone with the adapter's list; newdialogfun2 reuses it and OptionsSave and
     * both save steps read it.
     */
    @Override
    public void CheckSelect2(List<CustomOptions> locallist3) {
        modifiedone = locallist3;
    }

    /**
     * Stores the dietary list from DietaryAdapter; it is shown by showsaveddietary and stored on
     * the meal on save or update.
     */
    @Override
    public void CheckClick(List<ResidentDietaryInfo> locallist) {
        sortedlist = locallist;
    }

    /**
     * Rebuilds the dietary label from sortedlist with the same join rule as initcomponents; if
     * nothing was reported or nothing is selected, the label is left empty rather than "--".
     */
    public void showsaveddietary() {
        binding.dtTxtdietary.setText("");
        if (sortedlist != null && sortedlist.size() > 0) {
            for (int i = 0; i < sortedlist.size(); i++) {
                ResidentDietaryInfo residentDietaryInfo = sortedlist.get(i);
                if (residentDietaryInfo.getSelected()) {
                    String name = residentDietaryInfo.getDietaryInfoName();
                    if (binding.dtTxtdietary.getText().toString().length() == 0) {
                        binding.dtTxtdietary.setText(name);
                    } else {
                        binding.dtTxtdietary.setText(binding.dtTxtdietary.getText().toString() + ", " + name);

                    }
                }
            }
        }
    }

    /**
     * The parser callbacks receive the results of the action reports sent by RecordAction; all
     * four bodies are empty, so those results change nothing on this screen.
     */
    @Override
    public void errorResponse(int request, String error) {

    }

    @Override
    public void noInternetConnection(int request) {

    }

    @Override
    public void successResponse(int request, Object object) {

    }

    @Override
    public void unSuccessResponse(int request, Object object) {

    }
}
