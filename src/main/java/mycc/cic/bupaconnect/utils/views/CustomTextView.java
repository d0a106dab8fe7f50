/*
 * Sets one of three asset fonts on an AppCompatTextView, chosen by the font_type attribute.
 * getFont maps the type to an asset path and keeps each loaded Typeface in a static map. Each font
 * file is therefore read from assets at most once per process, and CustomEditText reuses the same
 * objects.
 */
package mycc.cic.bupaconnect.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

import mycc.cic.bupaconnect.R;

/**
 * TextView in the app's Montserrat font. The font_type attribute picks the weight: 0 regular,
 * 1 light, 2 medium.
 */
public class CustomTextView extends AppCompatTextView {
    private static final String[] FONTS = {"fonts/Montserrat-Regular.ttf", "fonts/Montserrat-Light.ttf", "fonts/Montserrat-Medium.ttf"};
    /**
     * The map is keyed by asset path. It is static and never cleared, and every access
     * synchronizes on the map itself.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    public CustomTextView(Context context) {
        super(context);
        setTypeface(getFont(context, 0));
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        int fontType = a.getInt(R.styleable.CustomTextView_font_type, 0);
        a.recycle();
        setTypeface(getFont(context, fontType));
    }

    /**
     * Loads the font of the given type once and keeps it; an unknown type gives the regular font.
     */
    static Typeface getFont(Context context, int fontType) {
        // An out-of-range type such as 5 or -1 falls back to index 0.
        String path = fontType >= 0 && fontType < FONTS.length ? FONTS[fontType] : FONTS[0];
        // The lookup and the insert happen under one lock, so two threads asking for the same font
        // cannot both create it.
        synchronized (cache) {
            Typeface typeface = cache.get(path);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                cache.put(path, typeface);
            }
            return typeface;
        }
    }
}
