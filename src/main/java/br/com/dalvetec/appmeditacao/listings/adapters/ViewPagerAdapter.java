/*
 * Pager adapter that builds one ViewPagerCell per model in the list. The cell shows the model's
 * image, center text and bottom text. instantiateItem creates a new cell for each page, adds it to
 * the container and returns the cell itself as the page key. destroyItem removes it again, and
 * isViewFromObject matches a view to a key by identity.
 */
package br.com.dalvetec.appmeditacao.listings.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.listings.cells.ViewPagerCell;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ViewPagerItemModel;

import java.util.List;

/**
 * One ViewPagerCell per model: its image, center text and bottom text.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The caller's list is kept by reference, so getCount follows changes to it. PagerAdapter
     * still needs notifyDataSetChanged after such changes.
     */
    private final List<ViewPagerItemModel> items;

    public ViewPagerAdapter(Context context, List<ViewPagerItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPagerItemModel model = items.get(position);
        // No cells are recycled. A page the pager destroys and later needs again gets a newly
        // built cell.
        ViewPagerCell cell = new ViewPagerCell(context);
        cell.setImage(model.getImage());
        cell.setViewPagerCenterText(model.getCenterText());
        cell.setViewPagerBottomText(model.getBottomText());
        container.addView(cell);
        // Returning the view as the key is what allows isViewFromObject to be a plain identity
        // check and destroyItem to cast the key back to a View.
        return cell;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
