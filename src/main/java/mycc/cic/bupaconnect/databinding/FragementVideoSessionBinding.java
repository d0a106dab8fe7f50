/*
 * Holds direct, non-null references to 35 views of the fragement_video_session layout. Static
 * factories produce them either by inflating that layout or by binding a view already built from
 * it. Each inflate overload ends in ViewDataBinding.inflateInternal with the layout id fixed, and
 * the overloads without a component fill in DataBindingUtil's default, as does the one-argument
 * bind before its cast. The fields are final, so a subclass sets them once through the protected
 * constructor, and callers then reach the views without searching the tree.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragementVideoSessionBinding extends ViewDataBinding {
    @NonNull
    public final Button btnendcall;
    @NonNull
    public final ImageView imgcaller;
    @NonNull
    public final ImageView imgcamera;
    @NonNull
    public final ImageView imgdialer;
    @NonNull
    public final ImageView imgloudspeaker;
    @NonNull
    public final ImageView imgmic;
    @NonNull
    public final ImageView imgspeaker;
    @NonNull
    public final ImageView imgvolume;
    @NonNull
    public final LinearLayout laycallend;
    @NonNull
    public final LinearLayout laycallstart;
    @NonNull
    public final LinearLayout layout0;
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    public final LinearLayout layvoicecall;
    @NonNull
    public final LinearLayout linebottom;
    @NonNull
    public final LinearLayout llcalltimer;
    @NonNull
    public final LinearLayout llendcall;
    @NonNull
    public final LinearLayout llsound;
    @NonNull
    public final ProgressBar progressBar0;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final ProgressBar progressBar2;
    /**
     * In character order, progressBar20 follows progressBar2, which is its prefix, and precedes
     * progressBar3 because '2' sorts below '3'. Keep this in mind when matching arguments to
     * fields.
     */
    @NonNull
    public final ProgressBar progressBar20;
    @NonNull
    public final ProgressBar progressBar3;
    @NonNull
    public final FrameLayout publisherContainer;
    /**
     * relTimer comes before relbottom because upper-case 'T' sorts below lower-case 'b' in
     * character order.
     */
    @NonNull
    public final RelativeLayout relTimer;
    @NonNull
    public final RelativeLayout relbottom;
    @NonNull
    public final RelativeLayout subscriberContainer0;
    @NonNull
    public final RelativeLayout subscriberContainer1;
    @NonNull
    public final RelativeLayout subscriberContainer2;
    @NonNull
    public final RelativeLayout subscriberContainer3;
    @NonNull
    public final CustomTextView txtTimer;
    @NonNull
    public final CustomTextView txtcallendtime;
    @NonNull
    public final CustomTextView txtcallerlabel;
    /**
     * This field is typed Button, like btnendcall, so it is one of the two Button arguments.
     */
    @NonNull
    public final Button txtnavigateback;
    @NonNull
    public final CustomTextView txtvoicename;
    @NonNull
    public final RelativeLayout videoLayout;
    /**
     * The 35 views arrive in the same character order as the fields: seven ImageViews, nine
     * LinearLayouts, five ProgressBars, seven RelativeLayouts, four CustomTextViews, two Buttons
     * and one FrameLayout. So many share a type that passing two of them in swapped places still
     * compiles and silently wires the wrong view to a field. A subclass must therefore keep this
     * exact order.
     */
    protected FragementVideoSessionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnendcall, ImageView imgcaller, ImageView imgcamera,
        ImageView imgdialer, ImageView imgloudspeaker, ImageView imgmic, ImageView imgspeaker,
        ImageView imgvolume, LinearLayout laycallend, LinearLayout laycallstart,
        LinearLayout layout0, LinearLayout layout1, LinearLayout layvoicecall,
        LinearLayout linebottom, LinearLayout llcalltimer, LinearLayout llendcall,
        LinearLayout llsound, ProgressBar progressBar0, ProgressBar progressBar1,
        ProgressBar progressBar2, ProgressBar progressBar20, ProgressBar progressBar3,
        FrameLayout publisherContainer, RelativeLayout relTimer, RelativeLayout relbottom,
        RelativeLayout subscriberContainer0, RelativeLayout subscriberContainer1,
        RelativeLayout subscriberContainer2, RelativeLayout subscriberContainer3,
        CustomTextView txtTimer, CustomTextView txtcallendtime, CustomTextView txtcallerlabel,
        Button txtnavigateback, CustomTextView txtvoicename, RelativeLayout videoLayout) {
        // The parent receives only the component, the root and the local field count; the views
        // are stored here after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnendcall = btnendcall;
        this.imgcaller = imgcaller;
        this.imgcamera = imgcamera;
        this.imgdialer = imgdialer;
        this.imgloudspeaker = imgloudspeaker;
        this.imgmic = imgmic;
        this.imgspeaker = imgspeaker;
        this.imgvolume = imgvolume;
        this.laycallend = laycallend;
        this.laycallstart = laycallstart;
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.layvoicecall = layvoicecall;
        this.linebottom = linebottom;
        this.llcalltimer = llcalltimer;
        this.llendcall = llendcall;
        this.llsound = llsound;
        this.progressBar0 = progressBar0;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar20 = progressBar20;
        this.progressBar3 = progressBar3;
        this.publisherContainer = publisherContainer;
        this.relTimer = relTimer;
        this.relbottom = relbottom;
        this.subscriberContainer0 = subscriberContainer0;
        this.subscriberContainer1 = subscriberContainer1;
        this.subscriberContainer2 = subscriberContainer2;
        this.subscriberContainer3 = subscriberContainer3;
        this.txtTimer = txtTimer;
        this.txtcallendtime = txtcallendtime;
        this.txtcallerlabel = txtcallerlabel;
        this.txtnavigateback = txtnavigateback;
        this.txtvoicename = txtvoicename;
        this.videoLayout = videoLayout;
    }
    @NonNull
    public static FragementVideoSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragementVideoSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so the binding always matches fragement_video_session; the
        // component is passed through as given.
        return (FragementVideoSessionBinding)ViewDataBinding.<FragementVideoSessionBinding>inflateInternal(inflater, R.layout.fragement_video_session, root, attachToRoot, component);
    }
    @NonNull
    public static FragementVideoSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so LayoutInflater drops the root's
        // layout_ attributes until the caller adds the view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragementVideoSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragementVideoSessionBinding)ViewDataBinding.<FragementVideoSessionBinding>inflateInternal(inflater, R.layout.fragement_video_session, null, false, component);
    }
    public static FragementVideoSessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragementVideoSessionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a fragement_video_session inflation, because the
        // result is cast to this type.
        return (FragementVideoSessionBinding)bind(component, view, R.layout.fragement_video_session);
    }
}
