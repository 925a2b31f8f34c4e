package br.com.dalvetec.appmeditacao.listings.cells;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.listings.R;
import br.com.nornedex.android.textviews.CustomTextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Horizontal row with an image, title, subtitle and a novel marker, inflated into itself with
 * medium margins on all four sides.
 */
public class CategoryListCell extends LinearLayout {

  private ImageView mImage;
  private CustomTextView mCustomViewTitle;
  private CustomTextView mCustomViewSubtitle;
  private CustomTextView mCustomViewNovel;
  private CategoryListCellListener mListener;
  private Target mImageTarget;

  /**
   * Listener to notify the module of image load
   */
  public interface CategoryListCellListener {
    void onImageLoaded(Bitmap bitmap);
  }

  /**
   * Instantiates a new Category list cell.
   *
   * @param context the context
   */
  public CategoryListCell(Context context) {
    super(context);
    init();
  }

  /**
   * Instantiates a new Category list cell.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public CategoryListCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Instantiates a new Category list cell.
   *
   * @param context      the context
   * @param attrs        the attrs
   * @param defStyleAttr the def style attr
   */
  public CategoryListCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Sets listener.
   *
   * @param listener the listener
   */
  public void setListener(CategoryListCellListener listener) {
    this.mListener = listener;
  }

  /**
   * Sets image url.
   *
   * @param imageUrlString the image url string
   */
  public void setImageUrl(String imageUrlString) {
    // Loads through a Target instead of straight into the ImageView so the listener also receives
    // the bitmap. Each call registers a new Target and cancels the one before, so an earlier load
    // cannot finish last; the field also keeps the Target, which Picasso holds only weakly.
    if (mImageTarget != null) {
      Picasso.with(getContext()).cancelRequest(mImageTarget);
    }
    Picasso.with(getContext())
        .load(Uri.parse(imageUrlString))
        .into(mImageTarget = new Target() {
          @Override
          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            mImage.setImageBitmap(bitmap);
            // A listener must be set before setImageUrl is called, because it is invoked directly
            // on every successful load.
            mListener.onImageLoaded(bitmap);
          }

          // Failure and prepare callbacks do nothing, so on failure the image keeps whatever it
          // showed before.
          @Override
          public void onBitmapFailed(Drawable errorDrawable) {

          }

          @Override
          public void onPrepareLoad(Drawable placeHolderDrawable) {

          }
        });
  }

  /**
   * Sets image.
   *
   * @param imageBitmap the image bitmap
   */
  public void setImage(Bitmap imageBitmap) {
    mImage.setImageBitmap(imageBitmap);
  }

  /**
   * Sets title.
   *
   * @param text the text
   */
  public void setTitle(String text) {
    mCustomViewTitle.setText(text);
  }

  /**
   * Sets subtitle.
   *
   * @param text the text
   */
  public void setSubtitle(String text) {
    mCustomViewSubtitle.setText(text);
  }

  /**
   * Sets novel.
   *
   * @param isNovel the is novel
   */
  public void setNovel(Boolean isNovel) {
    // INVISIBLE keeps the marker's space, so rows with and without it lay out alike. A null
    // argument throws when it is unboxed.
    mCustomViewNovel.setVisibility(isNovel ? View.VISIBLE : View.INVISIBLE);
  }

  private void init() {
    LayoutInflater factory = LayoutInflater.from(getContext());
    // With attachToRoot true the layout's views become children of this cell, so bindViews can
    // find them.
    factory.inflate(R.layout.component_category_list_cell, this, true);
    setupView();
    bindViews();
  }

  private void setupView() {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // getDimension returns pixels as a float; the cast truncates, so 16.5 becomes 16.
    layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_medium);
    layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.margin_medium);
    layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.margin_medium);
    layoutParams.topMargin = (int) getResources().getDimension(R.dimen.margin_medium);

    setOrientation(LinearLayout.HORIZONTAL);
    // These params apply when the cell is added without explicit params; params set later by a
    // parent or an inflater replace them.
    setLayoutParams(layoutParams);
  }

  private void bindViews() {
    mImage = (ImageView) findViewById(R.id.component_category_list_cell_image);
    mCustomViewTitle = (CustomTextView) findViewById(R.id.component_category_list_cell_title);
    mCustomViewSubtitle = (CustomTextView) findViewById(R.id.component_category_list_cell_subtitle);
    mCustomViewNovel = (CustomTextView) findViewById(R.id.component_category_list_cell_novel);
  }
}
