/*
 * Applies a Montserrat typeface to an AppCompatEditText, taking it from CustomTextView.getFont so
 * both view types share one font cache. Inflated instances read font_type from the CustomEditText
 * styleable. The code-only constructor uses type 0.
 */
package mycc.cic.bupaconnect.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import mycc.cic.bupaconnect.R;

/**
 * EditText in the app's Montserrat font. The font_type attribute picks the weight: 0 regular,
 * 1 light, 2 medium.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
        setTypeface(CustomTextView.getFont(context, 0));
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        // A missing attribute gives 0, the regular weight. The TypedArray is recycled before the
        // font is applied, as only the int is kept.
        int fontType = a.getInt(R.styleable.CustomEditText_font_type, 0);
        a.recycle();
        setTypeface(CustomTextView.getFont(context, fontType));
    }
}
