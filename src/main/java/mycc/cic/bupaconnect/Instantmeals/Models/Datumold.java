/*
 * Holds one record that Gson reads from JSON, with one field per JSON key, and lets Android pass
 * that record between components as a Parcel. Gson fills the fields through their @SerializedName
 * keys. The @Expose marks only matter if the Gson instance is set to skip unannotated fields.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel has no field names and is read back strictly in sequence. Strings are written directly,
 * nullable Integers as a presence byte followed by an int, and Booleans as one byte with three
 * states. The getters and setters only read and assign fields and check nothing.
 */
package mycc.cic.bupaconnect.Instantmeals.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datumold implements Parcelable {

    /**
     * Kept as a raw String with no parsing here. Whatever structure the text carries is left for
     * callers to interpret.
     */
    @SerializedName("mealCategories")
    @Expose
    private String mealCategories;
    @SerializedName("mealLocation")
    @Expose
    private String mealLocation;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The initializer of 0 does not survive a Parcel round trip: the Parcel constructor overwrites
     * it with what was written, and a null cost written by writeToParcel comes back as null.
     */
    @SerializedName("cost")
    @Expose
    private Integer cost=0;
    @SerializedName("imageURL")
    @Expose
    private String imageURL;
    @SerializedName("subCategoryId")
    @Expose
    private Integer subCategoryId;
    @SerializedName("mealOrderId")
    @Expose
    private Integer mealOrderId;
    @SerializedName("optionId")
    @Expose
    private Integer optionId;
    @SerializedName("optionItemIds")
    @Expose
    private String optionItemIds;
    /**
     * The key spelling must stay exactly as written so it matches the JSON name. Changing it here
     * alone would leave the field unfilled. The same applies to diatreyName.
     */
    @SerializedName("diatreyInfo")
    @Expose
    private String diatreyInfo;
    @SerializedName("residentCat")
    @Expose
    private String residentCat;
    @SerializedName("diatreyName")
    @Expose
    private String diatreyName;
    @SerializedName("optionName")
    @Expose
    private String optionName;
    @SerializedName("optionItemName")
    @Expose
    private String optionItemName;
    /**
     * A boxed Boolean, so it has three states: true, false and absent (null). The Parcel format
     * keeps all three, using 1 for true, 2 for false and 0 for null.
     */
    @SerializedName("isSingleSelection")
    @Expose
    private Boolean isSingleSelection;
    @SerializedName("weeklyScheduleId")
    @Expose
    private Integer weeklyScheduleId;
    /**
     * Each weekday flag from monday to sunday is an independent nullable Boolean. Nothing in this
     * type makes the seven agree with each other or with weeklyScheduleId.
     */
    @SerializedName("monday")
    @Expose
    private Boolean monday;
    @SerializedName("tuesday")
    @Expose
    private Boolean tuesday;
    @SerializedName("wednesday")
    @Expose
    private Boolean wednesday;
    @SerializedName("thursday")
    @Expose
    private Boolean thursday;
    @SerializedName("friday")
    @Expose
    private Boolean friday;
    @SerializedName("saturday")
    @Expose
    private Boolean saturday;
    @SerializedName("sunday")
    @Expose
    private Boolean sunday;
    /**
     * Dates and times in this type (weekStartDate, weekEndDate, requestedForDate, startTime,
     * endTime) are kept as text. No format is checked or parsed here.
     */
    @SerializedName("weekStartDate")
    @Expose
    private String weekStartDate;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("weekEndDate")
    @Expose
    private String weekEndDate;
    @SerializedName("siteId")
    @Expose
    private Integer siteId;
    @SerializedName("orderId")
    @Expose
    private Integer orderId;
    @SerializedName("room")
    @Expose
    private String room;
    @SerializedName("residentId")
    @Expose
    private String residentId;
    @SerializedName("requestedForDate")
    @Expose
    private String requestedForDate;
    @SerializedName("mealScheduleId")
    @Expose
    private Integer mealScheduleId;
    @SerializedName("mealId")
    @Expose
    private Integer mealId;
    @SerializedName("mealLocationId")
    @Expose
    private Integer mealLocationId;
    @SerializedName("mealRemarks")
    @Expose
    private String mealRemarks;
    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("aluPay")
    @Expose
    private Boolean aluPay;
    @SerializedName("mluPay")
    @Expose
    private Boolean mluPay;
    @SerializedName("iluPay")
    @Expose
    private Boolean iluPay;
    @SerializedName("guestPay")
    @Expose
    private Boolean guestPay;
    @SerializedName("instructions")
    @Expose
    private String instructions;
    @SerializedName("isPrePay")
    @Expose
    private Boolean isPrePay;
    @SerializedName("isPostPay")
    @Expose
    private Boolean isPostPay;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    /**
     * The empty-string default holds only until the field is assigned. A Parcel read or
     * setCategoryName(null) can make it null.
     */
    @SerializedName("categoryName")
    @Expose
    private String categoryName="";
    @SerializedName("categoryDescription")
    @Expose
    private String categoryDescription;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("mealOptions")
    @Expose
    private String mealOptions;
    /**
     * A String, unlike the Integer subCategoryId. They are separate JSON keys, and this type never
     * derives one from the other.
     */
    @SerializedName("subCatId")
    @Expose
    private String subCatId;
    @SerializedName("subCatName")
    @Expose
    private String subCatName;
    @SerializedName("subCat")
    @Expose
    private String subCat;
    @SerializedName("locationId")
    @Expose
    private Integer locationId;
    @SerializedName("locationName")
    @Expose
    private String locationName;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. If one
     * read is added, removed or moved in just one of the two methods, every later value is read
     * from the wrong bytes, for example an int taken as a flag byte. The result is wrong data or a
     * failed read, not a clean error.
     */
    protected Datumold(Parcel in) {
        mealCategories = in.readString();
        mealLocation = in.readString();
        // A presence byte comes before each nullable Integer. 0 means null and no int follows. Any
        // other value means an int follows. For id = 42 the Parcel holds byte 1 and then int 42,
        // and both are used up here.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        description = in.readString();
        // The same presence-byte rule as id. A null cost stays null here instead of returning to
        // the 0 initializer.
        if (in.readByte() == 0) {
            cost = null;
        } else {
            cost = in.readInt();
        }
        imageURL = in.readString();
        if (in.readByte() == 0) {
            subCategoryId = null;
        } else {
            subCategoryId = in.readInt();
        }
        if (in.readByte() == 0) {
            mealOrderId = null;
        } else {
            mealOrderId = in.readInt();
        }
        if (in.readByte() == 0) {
            optionId = null;
        } else {
            optionId = in.readInt();
        }
        optionItemIds = in.readString();
        diatreyInfo = in.readString();
        residentCat = in.readString();
        diatreyName = in.readString();
        optionName = in.readString();
        optionItemName = in.readString();
        // Booleans use one byte with three states, not a presence byte plus a value.
        byte tmpIsSingleSelection = in.readByte();
        // Decoding: byte 0 gives null, byte 1 gives true, and any other byte gives false.
        // writeToParcel writes 2 for false, so for example false is written as 2, read as 2, and 2
        // == 1 yields false.
        isSingleSelection = tmpIsSingleSelection == 0 ? null : tmpIsSingleSelection == 1;
        if (in.readByte() == 0) {
            weeklyScheduleId = null;
        } else {
            weeklyScheduleId = in.readInt();
        }
        byte tmpMonday = in.readByte();
        monday = tmpMonday == 0 ? null : tmpMonday == 1;
        byte tmpTuesday = in.readByte();
        tuesday = tmpTuesday == 0 ? null : tmpTuesday == 1;
        byte tmpWednesday = in.readByte();
        wednesday = tmpWednesday == 0 ? null : tmpWednesday == 1;
        byte tmpThursday = in.readByte();
        thursday = tmpThursday == 0 ? null : tmpThursday == 1;
        byte tmpFriday = in.readByte();
        friday = tmpFriday == 0 ? null : tmpFriday == 1;
        byte tmpSaturday = in.readByte();
        saturday = tmpSaturday == 0 ? null : tmpSaturday == 1;
        byte tmpSunday = in.readByte();
        sunday = tmpSunday == 0 ? null : tmpSunday == 1;
        // weekStartDate comes between sunday and status, matching its position in writeToParcel.
        // Keep that position when editing either method.
        weekStartDate = in.readString();
        byte tmpStatus = in.readByte();
        status = tmpStatus == 0 ? null : tmpStatus == 1;
        weekEndDate = in.readString();
        if (in.readByte() == 0) {
            siteId = null;
        } else {
            siteId = in.readInt();
        }
        if (in.readByte() == 0) {
            orderId = null;
        } else {
            orderId = in.readInt();
        }
        room = in.readString();
        residentId = in.readString();
        requestedForDate = in.readString();
        if (in.readByte() == 0) {
            mealScheduleId = null;
        } else {
            mealScheduleId = in.readInt();
        }
        if (in.readByte() == 0) {
            mealId = null;
        } else {
            mealId = in.readInt();
        }
        if (in.readByte() == 0) {
            mealLocationId = null;
        } else {
            mealLocationId = in.readInt();
        }
        mealRemarks = in.readString();
        itemName = in.readString();
        byte tmpAluPay = in.readByte();
        aluPay = tmpAluPay == 0 ? null : tmpAluPay == 1;
        byte tmpMluPay = in.readByte();
        mluPay = tmpMluPay == 0 ? null : tmpMluPay == 1;
        byte tmpIluPay = in.readByte();
        iluPay = tmpIluPay == 0 ? null : tmpIluPay == 1;
        byte tmpGuestPay = in.readByte();
        guestPay = tmpGuestPay == 0 ? null : tmpGuestPay == 1;
        instructions = in.readString();
        byte tmpIsPrePay = in.readByte();
        isPrePay = tmpIsPrePay == 0 ? null : tmpIsPrePay == 1;
        byte tmpIsPostPay = in.readByte();
        isPostPay = tmpIsPostPay == 0 ? null : tmpIsPostPay == 1;
        // categoryId is read after isPrePay and isPostPay and before the run of nine Strings from
        // categoryName to subCat, which matches the write order.
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readInt();
        }
        categoryName = in.readString();
        categoryDescription = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        category = in.readString();
        mealOptions = in.readString();
        subCatId = in.readString();
        subCatName = in.readString();
        subCat = in.readString();
        // locationId is the last nullable Integer. It uses the same 0/1 presence byte as the
        // others.
        if (in.readByte() == 0) {
            locationId = null;
        } else {
            locationId = in.readInt();
        }
        // Last read. It must stay matched with the last write in writeToParcel, or the final value
        // read will be wrong.
        locationName = in.readString();
    }

    /**
     * Android finds a Parcelable's factory through a public static field that must be named
     * CREATOR. Renaming it means instances cannot be rebuilt from a Parcel.
     */
    public static final Creator<Datumold> CREATOR = new Creator<Datumold>() {
        @Override
        public Datumold createFromParcel(Parcel in) {
            return new Datumold(in);
        }

        @Override
        public Datumold[] newArray(int size) {
            return new Datumold[size];
        }
    };

    public String getMealCategories() {
        return mealCategories;
    }
    
    public void setMealCategories(String mealCategories) {
        this.mealCategories = mealCategories;
    }

    public String getMealLocation() {
        return mealLocation;
    }

    public void setMealLocation(String mealLocation) {
        this.mealLocation = mealLocation;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * May return null even though the field starts at 0: a null from the JSON, a Parcel or
     * setCost(null) replaces it. Unboxing a null into an int throws NullPointerException.
     */
    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public Integer getMealOrderId() {
        return mealOrderId;
    }

    public void setMealOrderId(Integer mealOrderId) {
        this.mealOrderId = mealOrderId;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getOptionItemIds() {
        return optionItemIds;
    }

    public void setOptionItemIds(String optionItemIds) {
        this.optionItemIds = optionItemIds;
    }

    public String getDiatreyInfo() {
        return diatreyInfo;
    }

    public void setDiatreyInfo(String diatreyInfo) {
        this.diatreyInfo = diatreyInfo;
    }

    public String getResidentCat() {
        return residentCat;
    }

    public void setResidentCat(String residentCat) {
        this.residentCat = residentCat;
    }

    public String getDiatreyName() {
        return diatreyName;
    }

    public void setDiatreyName(String diatreyName) {
        this.diatreyName = diatreyName;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionItemName() {
        return optionItemName;
    }

    public void setOptionItemName(String optionItemName) {
        this.optionItemName = optionItemName;
    }

    /**
     * Returns null when the value is unknown. Callers should compare with Boolean.TRUE.equals(...)
     * rather than unbox, because unboxing null throws NullPointerException.
     */
    public Boolean getIsSingleSelection() {
        return isSingleSelection;
    }

    public void setIsSingleSelection(Boolean isSingleSelection) {
        this.isSingleSelection = isSingleSelection;
    }

    public Integer getWeeklyScheduleId() {
        return weeklyScheduleId;
    }

    public void setWeeklyScheduleId(Integer weeklyScheduleId) {
        this.weeklyScheduleId = weeklyScheduleId;
    }

    /**
     * Like each weekday getter, this returns the stored nullable Boolean as is. null means unset,
     * which is different from false.
     */
    public Boolean getMonday() {
        return monday;
    }

    public void setMonday(Boolean monday) {
        this.monday = monday;
    }

    public Boolean getTuesday() {
        return tuesday;
    }

    public void setTuesday(Boolean tuesday) {
        this.tuesday = tuesday;
    }

    public Boolean getWednesday() {
        return wednesday;
    }

    public void setWednesday(Boolean wednesday) {
        this.wednesday = wednesday;
    }

    public Boolean getThursday() {
        return thursday;
    }

    public void setThursday(Boolean thursday) {
        this.thursday = thursday;
    }

    public Boolean getFriday() {
        return friday;
    }

    public void setFriday(Boolean friday) {
        this.friday = friday;
    }

    public Boolean getSaturday() {
        return saturday;
    }

    public void setSaturday(Boolean saturday) {
        this.saturday = saturday;
    }

    public Boolean getSunday() {
        return sunday;
    }

    public void setSunday(Boolean sunday) {
        this.sunday = sunday;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    /**
     * Three-valued like the other Boolean fields. Code that treats null as false must do so
     * itself.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getWeekEndDate() {
        return weekEndDate;
    }

    public void setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getResidentId() {
        return residentId;
    }

    public void setResidentId(String residentId) {
        this.residentId = residentId;
    }

    public String getRequestedForDate() {
        return requestedForDate;
    }

    public void setRequestedForDate(String requestedForDate) {
        this.requestedForDate = requestedForDate;
    }

    public Integer getMealScheduleId() {
        return mealScheduleId;
    }

    public void setMealScheduleId(Integer mealScheduleId) {
        this.mealScheduleId = mealScheduleId;
    }

    public Integer getMealId() {
        return mealId;
    }

    public void setMealId(Integer mealId) {
        this.mealId = mealId;
    }

    public Integer getMealLocationId() {
        return mealLocationId;
    }

    public void setMealLocationId(Integer mealLocationId) {
        this.mealLocationId = mealLocationId;
    }

    public String getMealRemarks() {
        return mealRemarks;
    }

    public void setMealRemarks(String mealRemarks) {
        this.mealRemarks = mealRemarks;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Boolean getAluPay() {
        return aluPay;
    }

    public void setAluPay(Boolean aluPay) {
        this.aluPay = aluPay;
    }

    public Boolean getMluPay() {
        return mluPay;
    }

    public void setMluPay(Boolean mluPay) {
        this.mluPay = mluPay;
    }

    public Boolean getIluPay() {
        return iluPay;
    }

    public void setIluPay(Boolean iluPay) {
        this.iluPay = iluPay;
    }

    public Boolean getGuestPay() {
        return guestPay;
    }

    public void setGuestPay(Boolean guestPay) {
        this.guestPay = guestPay;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public Boolean getIsPrePay() {
        return isPrePay;
    }

    public void setIsPrePay(Boolean isPrePay) {
        this.isPrePay = isPrePay;
    }

    public Boolean getIsPostPay() {
        return isPostPay;
    }

    public void setIsPostPay(Boolean isPostPay) {
        this.isPostPay = isPostPay;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Accepts null and stores it as given. The empty-string default is not restored.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMealOptions() {
        return mealOptions;
    }

    public void setMealOptions(String mealOptions) {
        this.mealOptions = mealOptions;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public String getSubCat() {
        return subCat;
    }

    public void setSubCat(String subCat) {
        this.subCat = subCat;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag the
     * Parcelable contract defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back. flags is not
     * used, so writing as a return value or otherwise gives the same bytes. A new field must be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString handles null, and readString returns it as null. String fields
        // therefore need no presence byte.
        dest.writeString(mealCategories);
        dest.writeString(mealLocation);
        // An Integer cannot be written with writeInt when it is null, since unboxing null throws.
        // A 0 byte marks null, and a 1 byte marks that an int follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(description);
        if (cost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cost);
        }
        dest.writeString(imageURL);
        if (subCategoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subCategoryId);
        }
        if (mealOrderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mealOrderId);
        }
        if (optionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(optionId);
        }
        dest.writeString(optionItemIds);
        dest.writeString(diatreyInfo);
        dest.writeString(residentCat);
        dest.writeString(diatreyName);
        dest.writeString(optionName);
        dest.writeString(optionItemName);
        // The three-state Boolean encoding: null becomes 0, true becomes 1, and false becomes 2.
        // The reader turns 0 into null and treats only 1 as true.
        dest.writeByte((byte) (isSingleSelection == null ? 0 : isSingleSelection ? 1 : 2));
        if (weeklyScheduleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(weeklyScheduleId);
        }
        // Seven single bytes for monday to sunday, in the same order the constructor reads them.
        // Swapping two lines here would silently swap those days after unparceling.
        dest.writeByte((byte) (monday == null ? 0 : monday ? 1 : 2));
        dest.writeByte((byte) (tuesday == null ? 0 : tuesday ? 1 : 2));
        dest.writeByte((byte) (wednesday == null ? 0 : wednesday ? 1 : 2));
        dest.writeByte((byte) (thursday == null ? 0 : thursday ? 1 : 2));
        dest.writeByte((byte) (friday == null ? 0 : friday ? 1 : 2));
        dest.writeByte((byte) (saturday == null ? 0 : saturday ? 1 : 2));
        dest.writeByte((byte) (sunday == null ? 0 : sunday ? 1 : 2));
        dest.writeString(weekStartDate);
        // status comes between weekStartDate and weekEndDate, not next to the other Booleans. The
        // constructor reads it at that same place.
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        dest.writeString(weekEndDate);
        if (siteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(siteId);
        }
        if (orderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderId);
        }
        dest.writeString(room);
        dest.writeString(residentId);
        dest.writeString(requestedForDate);
        if (mealScheduleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mealScheduleId);
        }
        if (mealId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mealId);
        }
        if (mealLocationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mealLocationId);
        }
        dest.writeString(mealRemarks);
        dest.writeString(itemName);
        // Four payment-flag bytes (aluPay, mluPay, iluPay, guestPay) in a fixed order, each using
        // the 0/1/2 encoding.
        dest.writeByte((byte) (aluPay == null ? 0 : aluPay ? 1 : 2));
        dest.writeByte((byte) (mluPay == null ? 0 : mluPay ? 1 : 2));
        dest.writeByte((byte) (iluPay == null ? 0 : iluPay ? 1 : 2));
        dest.writeByte((byte) (guestPay == null ? 0 : guestPay ? 1 : 2));
        dest.writeString(instructions);
        dest.writeByte((byte) (isPrePay == null ? 0 : isPrePay ? 1 : 2));
        dest.writeByte((byte) (isPostPay == null ? 0 : isPostPay ? 1 : 2));
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }
        // The nine Strings from categoryName to subCat are written one after another with no
        // markers between them. Only their order ties each one to its field on the reading side.
        dest.writeString(categoryName);
        dest.writeString(categoryDescription);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(category);
        dest.writeString(mealOptions);
        dest.writeString(subCatId);
        dest.writeString(subCatName);
        dest.writeString(subCat);
        // The last nullable Integer. A null writes only the 0 byte, so the Parcel is four bytes
        // shorter than when a value is present.
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationId);
        }
        // Last write. It must match the final readString in the Parcel constructor.
        dest.writeString(locationName);
    }
}
