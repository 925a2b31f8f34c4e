/*
 * Supplies placeholder cells for a loading carousel grid. The item count is sized so the cells
 * fill the screen width plus one partial cell. Screen width and resources come through a
 * listener's Context. Without a listener, it falls back to a fixed count of 3. The cells carry no
 * data, so binding does nothing.
 */
package br.com.dalvetec.appmeditacao.listings.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import br.com.dalvetec.appmeditacao.listings.R;

public class CarouselGridLoadingAdapter extends RecyclerView.Adapter<CarouselGridLoadingAdapter.ViewHolder> {

    /**
     * Count used when no listener has been set.
     */
    private static final int LOADING_GRID_DEFAULT_ITEM_NUMBER = 3;
    private CarouselGridLoadingAdapterListener mListener;

    @Override
    public int getItemCount() {

        int itemCount;

        // Without a listener there is no Context, so neither the dimension nor the display size
        // can be read.
        if (mListener != null) {
            Resources res = mListener.getExternalContext().getResources();
            float itemWidth = res.getDimension(R.dimen.component_product_carousel_grid_item_width);
            float windowWidth = getWindowWidth();
            // getDimension and Display.getSize both give pixels, so the division is
            // unit-consistent. Worked example: a 1080 px window with 300 px items gives 3.6, which
            // truncates to 3, plus 1 gives 4 cells.
            itemCount = (int) (windowWidth / itemWidth) + 1;
        } else {
            itemCount = LOADING_GRID_DEFAULT_ITEM_NUMBER;
        }

        return itemCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_carousel_grid_loading_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * Returns the default display's width in pixels, or 0 without a listener. getItemCount only
     * calls it after checking for a listener.
     */
    private float getWindowWidth() {
        float width;

        if (mListener != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Context context = mListener.getExternalContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } else {
            width = 0;
        }

        return width;
    }

    /**
     * Does not notify the adapter. The new count applies the next time RecyclerView queries
     * getItemCount.
     */
    public void setListener(CarouselGridLoadingAdapterListener carouselGridLoadingAdapterListener) {
        mListener = carouselGridLoadingAdapterListener;
    }

    /**
     * Lets the host supply the Context used for resources and the window service.
     */
    public interface CarouselGridLoadingAdapterListener {
        Context getExternalContext();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
