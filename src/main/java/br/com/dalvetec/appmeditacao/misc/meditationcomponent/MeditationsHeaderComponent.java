/*
 * Header view made of an image, a title and a subtitle. Every constructor inflates the header
 * layout into this FrameLayout and then looks up the three child views. After construction the
 * public setters write straight into those views. Because of this, any setter used before the
 * views are found, or with a layout missing those ids, would fail on a null reference.
 */
package br.com.dalvetec.appmeditacao.misc.meditationcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.dalvetec.appmeditacao.misc.R;
import br.com.nornedex.android.textviews.CustomTextView;

/**
 * Header with:
 * - Title;
 * - Subtitle;
 * - Image;
 */
public class MeditationsHeaderComponent extends FrameLayout {

    private CustomTextView mCustomViewSubtitle;
    private CustomTextView mCustomViewTitle;
    private ImageView mImage;

    public MeditationsHeaderComponent(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MeditationsHeaderComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MeditationsHeaderComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setImage(Bitmap bitmap) {
        mImage.setImageBitmap(bitmap);
    }

    public void setTitle(String title) {
        mCustomViewTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        mCustomViewSubtitle.setText(subtitle);
    }

    /**
     * All three constructors route here after super(...), so the layout is inflated exactly once
     * whichever constructor the framework or code calls.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated children become children of this view. That is why
        // bindViews can find them with this view's own findViewById, and it must run after this
        // line.
        inflater.inflate(R.layout.component_meditations_header, this, true);
        bindViews();
    }

    private void bindViews() {
        mImage = (ImageView) findViewById(R.id.component_meditation_header_image);
        mCustomViewTitle = (CustomTextView) findViewById(R.id.component_meditation_header_title);
        mCustomViewSubtitle = (CustomTextView) findViewById(R.id.component_meditation_header_subtitle);
    }
}
