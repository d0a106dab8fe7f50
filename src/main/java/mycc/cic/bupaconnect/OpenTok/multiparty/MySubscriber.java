/*
 * Extends the OpenTok Subscriber so each subscribed stream also carries a user id and a display
 * name, both set and read through plain accessors.
 */
package mycc.cic.bupaconnect.OpenTok.multiparty;

import android.content.Context;

import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

public class MySubscriber extends Subscriber {

    /*
        This class is used to subclass the SDK's Subscriber class.
    */
    private String userId;
    private String name;

    public MySubscriber(Context context, Stream stream) {
        super(context, stream);
        // Math.random() returns a value in [0, 1), so the suffix runs from 0 to 999. For example,
        // 0.4567 gives "User456". Two subscribers can get the same name.
        setName("User"+(int)(Math.random()*1000));
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
