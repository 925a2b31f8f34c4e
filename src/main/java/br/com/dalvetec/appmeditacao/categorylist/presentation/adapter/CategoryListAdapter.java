/*
 * Shows categories in a RecyclerView. setDataSet replaces the list and redraws everything; each
 * bind fills a reused cell with title, session count, novelty flag and image, and wires the cell's
 * image-loaded callback and click to the listener. A category that already holds a bitmap shows it
 * at once, otherwise the cell loads its URL and reports the bitmap so the listener can store it.
 */
package br.com.dalvetec.appmeditacao.categorylist.presentation.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.listings.cells.CategoryListCell;
import br.com.dalvetec.appmeditacao.listings.viewmodels.CategoryListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One CategoryListCell per category. Taps and loaded images go to the listener.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    private List<CategoryListViewModel> categories = new ArrayList<>();
    private CategoryListAdapterListener listener;

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setDataSet(List<CategoryListViewModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setListener(CategoryListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new CategoryListCell(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryListViewModel category = categories.get(position);
        CategoryListCell cell = holder.cell;
        // A null count counts as 0; only 1 takes the singular string, so 0 and 2 both use the
        // plural.
        int count = category.getExerciseCount() == null ? 0 : category.getExerciseCount();
        cell.setTitle(category.getName());
        cell.setSubtitle(cell.getResources().getString(count == 1
                ? R.string.category_list_cell_session : R.string.category_list_cell_sessions, count));
        cell.setNovel(Boolean.TRUE.equals(category.isNovel()));
        // Replaced on each bind because holders are reused for other positions; the lambda carries
        // this position's category.
        cell.setListener(bitmap -> {
            if (listener != null) {
                listener.onCategoryImageLoaded(category, bitmap);
            }
        });
        // A stored bitmap wins; otherwise the image is cleared first so a reused cell does not
        // show the previous category's picture, and a URL is loaded only when non-empty.
        if (category.getImage() != null) {
            cell.setImage(category.getImage());
        } else {
            cell.setImage(null);
            if (category.getImageUrl() != null && !category.getImageUrl().isEmpty()) {
                cell.setImageUrl(category.getImageUrl());
            }
        }
        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCategoryClicked(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CategoryListCell cell;

        ViewHolder(CategoryListCell cell) {
            super(cell);
            this.cell = cell;
        }
    }

    public interface CategoryListAdapterListener {
        void onCategoryClicked(CategoryListViewModel category);
        void onCategoryImageLoaded(CategoryListViewModel category, Bitmap bitmap);
    }
}
