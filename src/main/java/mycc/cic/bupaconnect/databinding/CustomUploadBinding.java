/*
 * Keeps final references to six views of the custom_upload layout: two Buttons, an ImageView and
 * three CustomTextViews. It also offers static factories that inflate that layout or bind to a
 * view already inflated from it. Factories without a component take DataBindingUtil's default and
 * defer to the deprecated ones, which fix the layout id to R.layout.custom_upload and cast what
 * ViewDataBinding returns.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class CustomUploadBinding extends ViewDataBinding {
    @NonNull
    public final Button btnno;
    @NonNull
    public final Button btnyes;
    @NonNull
    public final ImageView imgcaptured;
    @NonNull
    public final CustomTextView txtPickedby;
    @NonNull
    public final CustomTextView txtPickedtime;
    @NonNull
    public final CustomTextView txtTitle;
    /**
     * Parameters run in the character order of the names, so txtPickedtime precedes txtTitle
     * because 'P' sorts before 'T'. btnno and btnyes share a type, as do the three text views, so
     * a swap inside either group compiles but binds the wrong view.
     */
    protected CustomUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnno, Button btnyes, ImageView imgcaptured, CustomTextView txtPickedby,
        CustomTextView txtPickedtime, CustomTextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnno = btnno;
        this.btnyes = btnyes;
        this.imgcaptured = imgcaptured;
        this.txtPickedby = txtPickedby;
        this.txtPickedtime = txtPickedtime;
        this.txtTitle = txtTitle;
    }
    @NonNull
    public static CustomUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CustomUploadBinding)ViewDataBinding.<CustomUploadBinding>inflateInternal(inflater, R.layout.custom_upload, root, attachToRoot, component);
    }
    @NonNull
    public static CustomUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and with attachToRoot false, so LayoutInflater drops the root's
        // layout_ attributes until the caller adds the view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (CustomUploadBinding)ViewDataBinding.<CustomUploadBinding>inflateInternal(inflater, R.layout.custom_upload, null, false, component);
    }
    public static CustomUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomUploadBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomUploadBinding)bind(component, view, R.layout.custom_upload);
    }
}
