package mycc.cic.bupaconnect.Calendar.NewChanges;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the horizontal list above the calendar events. Nothing adds to it yet, so the
 * list stays empty.
 */
public class DummyContent {

    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();

    /**
     * One entry: its number and the text shown.
     */
    public static class DummyItem {
        public final String id;
        public final String content;

        public DummyItem(String id, String content) {
            this.id = id;
            this.content = content;
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
