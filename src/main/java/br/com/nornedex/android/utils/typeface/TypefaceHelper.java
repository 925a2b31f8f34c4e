/*
 * Loads font files from the app's fonts asset folder and keeps them in one shared cache, so a font
 * that has already loaded is reused instead of read again; getFontName builds a file name from
 * three styled attributes, and getFont turns a name into a Typeface, falling back to the default.
 */
package br.com.nornedex.android.utils.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import br.com.nornedex.android.utils.R;

import java.util.HashMap;

public class TypefaceHelper {
    private static TypefaceHelper sInstance;
    private HashMap<Integer, Typeface> mAppFonts;
    private static String FONTS_FOLDER_NAME = "fonts/";

    private TypefaceHelper() {
        mAppFonts = new HashMap<>();
    }

    /**
     * Creates the single instance lazily on the first call, so every caller shares the same cache.
     */
    public static TypefaceHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TypefaceHelper();
        }
        return sInstance;
    }

    /**
     * A null name gives the default typeface; otherwise the cache is keyed by the name's hashCode
     * and is filled only when loading returns a typeface.
     */
    public Typeface getFont(@NonNull String fontName, Context context) {
        Typeface tf;
        if (fontName == null) {
            tf = Typeface.DEFAULT;
        } else {
            tf = mAppFonts.get(fontName.hashCode());
            if (tf == null && !"".equals(fontName)) {
                tf = Typeface.createFromAsset(context.getAssets(), FONTS_FOLDER_NAME + fontName);
                if (tf == null) {
                    tf = Typeface.DEFAULT;
                } else {
                    mAppFonts.put(fontName.hashCode(), tf);
                }
            }
        }
        return tf;
    }

    public String getFontName(TypedArray array, Resources res) {
        String fontFamilyString = array.getString(R.styleable.Typeface_TQ_font_family);
        String fontFamilyWeight = array.getString(R.styleable.Typeface_TQ_font_weight);
        String fontFileExtension = array.getString(R.styleable.Typeface_TQ_font_file_extension);
        String fontName = null;
        if(fontFamilyString != null && fontFamilyWeight != null && fontFileExtension != null &&
                !fontFamilyString.equals("") && !fontFamilyWeight.equals("") && !fontFileExtension.equals("")){
            // For example, family Roboto, weight Bold and extension ttf give RobotoBold.ttf, which
            // getFont loads from fonts/RobotoBold.ttf; if any of the three is missing or empty,
            // the result stays null.
            fontName = fontFamilyString + fontFamilyWeight + "." + fontFileExtension;
        }

        return fontName;
    }
}
