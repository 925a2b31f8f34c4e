package br.com.dalvetec.appmeditacao.listings.cells;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.dalvetec.appmeditacao.listings.R;
import br.com.nornedex.android.textviews.CustomTextView;

import com.squareup.picasso.Picasso;

/**
 * Page for a pager: an image under a center text and a bottom description text.
 */
public class ViewPagerCell extends FrameLayout {
  private ImageView mPlaceholder;
  private CustomTextView text;
  private CustomTextView descriptionText;
  private ImageView mImage;

  /**
   * Instantiates a new View pager cell.
   *
   * @param context the context
   */
  public ViewPagerCell(Context context) {
    super(context);
    init();
  }

  /**
   * Instantiates a new View pager cell.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public ViewPagerCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Instantiates a new View pager cell.
   *
   * @param context      the context
   * @param attrs        the attrs
   * @param defStyleAttr the def style attr
   */
  public ViewPagerCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater factory = LayoutInflater.from(getContext());
    factory.inflate(R.layout.viewpager_cell, this, true);
    bindViews();
    setupLayout();
  }

  private void setupLayout() {
    // Matches the parent in both directions so each page covers the whole pager.
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    setLayoutParams(layoutParams);
  }

  private void bindViews() {
    mImage = (ImageView) findViewById(R.id.viewpager_cell_image);
    text = (CustomTextView) findViewById(R.id.viewpager_cell_text);
    descriptionText = (CustomTextView) findViewById(R.id.viewpager_cell_description_text);
    // The layout has one image view, which the setPlaceholder methods fill, so it is the placeholder.
    mPlaceholder = mImage;
  }

  /**
   * Sets view pager center text.
   *
   * @param viewPagerCenterText the view pager center text
   */
  public void setViewPagerCenterText(String viewPagerCenterText) {
    text.setText(viewPagerCenterText);
  }

  /**
   * Sets view pager bottom text.
   *
   * @param viewPagerBottomText the view pager bottom text
   */
  public void setViewPagerBottomText(String viewPagerBottomText) {
    descriptionText.setText(viewPagerBottomText);
  }

  /**
   * Sets image.
   *
   * @param imageRes the image res
   */
  public void setImage(int imageRes) {
    // Zero is not a valid resource id, so the current image is kept instead of cleared.
    if (imageRes != 0) {
      mImage.setImageResource(imageRes);
    }
  }

  /**
   * Show placeholder.
   */
  public void showPlaceholder() {
    mPlaceholder.setVisibility(View.VISIBLE);
  }

  /**
   * Hide placeholder.
   */
  public void hidePlaceholder() {
    mPlaceholder.setVisibility(View.GONE);
  }

  /**
   * Sets placeholder.
   *
   * @param drawable the drawable
   */
  public void setPlaceholder(Drawable drawable) {
    // The drawable goes into the main image view and replaces its current image.
    mImage.setImageDrawable(drawable);
  }

  /**
   * Sets placeholder.
   *
   * @param placeholderUrl the placeholder url
   */
  public void setPlaceholder(String placeholderUrl) {
    // A null URL leaves the image unchanged.
    if (placeholderUrl != null) {
      // fit() waits until the image view is measured and resizes to its bounds; centerCrop fills
      // those bounds and crops what overflows.
      Picasso.with(getContext().getApplicationContext())
          .load(placeholderUrl)
          .fit()
          .centerCrop()
          .into(mImage);
    }
  }
}
