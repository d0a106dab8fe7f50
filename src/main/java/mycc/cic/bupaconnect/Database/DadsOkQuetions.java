/*
 * Room entity and DAO for TblDadsOkQuetions. The table holds two kinds of row told apart by the
 * type column: "dad" question rows, and "reminder_part" rows that reuse the question columns for a
 * medicine name, a date, a time and a taken time. The constructor used decides which kind is
 * built. The DAO reads and deletes rows either by type or by the autoincrement id.
 */
package mycc.cic.bupaconnect.Database;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Insert;
import androidx.room.PrimaryKey;
import androidx.room.Query;
import androidx.room.RoomWarnings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity(tableName = "TblDadsOkQuetions")
@Keep
public class DadsOkQuetions {


    /**
     * Stays null until insert; Room then assigns the next autoincrement id.
     */
    @PrimaryKey(autoGenerate = true) //PrimaryKey
    @ColumnInfo(name = "id")
    public Integer colId;

    /**
     * This field maps to the questionId column, not to id; the id column belongs to colId.
     */
    @Expose
    @SerializedName("questionId")
    @ColumnInfo(name = "questionId")
    public String id;

    @Expose
    @SerializedName("question")
    @ColumnInfo(name = "question")
    public String question;

    @Expose
    @SerializedName("answers")
    @ColumnInfo(name = "answers")
    public String answers;

    @Expose
    @SerializedName("selectionType")
    @ColumnInfo(name = "selectionType")
    public String selectionType;

    @Expose
    @SerializedName("startTime")
    @ColumnInfo(name = "startTime")
    public String startTime;

    @Expose
    @SerializedName("endTime")
    @ColumnInfo(name = "endTime")
    public String endTime;

    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "is_taken")
    public Integer is_taken;

    public DadsOkQuetions() {

    }

    /**
     * Question row: type is fixed to "dad" and is_taken starts at 0.
     */
    @Ignore
    public DadsOkQuetions(String id, String question, String answers, String selectionType, String startTime, String endTime) {
        this.id = id;
        this.question = question;
        this.answers = answers;
        this.selectionType = selectionType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = "dad";
        this.is_taken = 0;
    }


    /**
     * Reminder-part row: medicineName goes into question, taken_time into answers, date into
     * startTime and time into endTime, with selectionType left empty.
     */
    @Ignore
    public DadsOkQuetions(String id, String medicineName,
                          String date,
                          String time, String taken_time, Integer is_taken) {

        this.id = id;
        this.question = medicineName;
        this.answers = taken_time;
        this.selectionType = "";
        this.startTime = date;
        this.endTime = time;
        this.type = "reminder_part";
        this.is_taken = is_taken;
    }


    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    @Dao
    public interface DadsOkQuetionsDao {

        @Insert
        void insertAllList(List<DadsOkQuetions> list);

        @Query("SELECT * FROM TblDadsOkQuetions s WHERE s.type = :type")
        List<DadsOkQuetions> getQuetions(String type);

        @Insert
        long insert(DadsOkQuetions dadsOkQuetions);

        @Query("DELETE FROM TblDadsOkQuetions WHERE type = :type")
        void deleteAll(String type);

        /**
         * Returns the oldest row by id across both types, or null when the table is empty.
         */
        @Query("Select * from TblDadsOkQuetions ORDER BY id ASC Limit 1")
        DadsOkQuetions getNextRecord();

        @Delete
        void delete(DadsOkQuetions dadsOkQuetions);

        /**
         * Returns colId values, that is, the autoincrement id column, not questionId.
         */
        @Query("Select id from TblDadsOkQuetions where type = :type")
        List<Integer> getAlaramIds(String type);

        /**
         * Unlike deleteAll(type), this removes every row of both types.
         */
        @Query("DELETE FROM TblDadsOkQuetions")
        void deleteAll();

        @Query("DELETE FROM TblDadsOkQuetions where id = :colId")
        void deleteSingleRecord(int colId);

    }
}
