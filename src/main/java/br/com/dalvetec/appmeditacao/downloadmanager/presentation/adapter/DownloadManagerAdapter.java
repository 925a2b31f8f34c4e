/*
 * Shows downloaded media as one flat RecyclerView list split into sections, one per map key.
 * Positions are mapped to a section and an index inside it by walking the map's keys in iteration
 * order. Every method here walks the same keySet, so they agree while the map is unchanged. The
 * first row of each section shows the key as a header, and tapping a row's image reports that
 * row's id to the listener.
 */
package br.com.dalvetec.appmeditacao.downloadmanager.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.viewmodel.DownloadManagerViewModel;
import br.com.dalvetec.appmeditacao.listings.cells.TextImageRightCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadManagerAdapter extends RecyclerView.Adapter<DownloadManagerAdapter.ViewHolder> {

    private Context context;
    private HashMap<String, List<DownloadManagerViewModel>> mediaList;
    private DownloadManagerListener listener;

    public interface DownloadManagerListener {
        void onItemClicked(String id);
    }

    public void setListener(DownloadManagerListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements TextImageRightCell.DownloadCellListener {
        public TextImageRightCell textCell;
        /**
         * Rewritten on each bind, so a recycled holder reports the id of the row it currently
         * shows.
         */
        public String id;

        public ViewHolder(View v) {
            super(v);
            textCell = (TextImageRightCell) v.findViewById(R.id.component_download_cell_text_image_right_cell);
            textCell.setListener(this);
        }

        @Override
        public void onImageViewClick() {
            // setListener has to be called before any click arrives, because listener is used here
            // without a check.
            listener.onItemClicked(id);

        }

        @Override
        public void onCellClick() {
        }
    }

    public DownloadManagerAdapter(Context context, HashMap<String, List<DownloadManagerViewModel>> downloadManagerViewModels) {
        this.context = context;
        this.mediaList = downloadManagerViewModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_download_cell, parent, false);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int section = getSectionForPosition(position);
        int sectionPos = getPositionInSection(position);

        String key = new ArrayList<>(mediaList.keySet()).get(section);

        // Rows are recycled, so the header must be hidden explicitly on non-first rows, or a
        // reused view would keep a stale header.
        if(sectionPos == 0){
            holder.textCell.showHeader();
            holder.textCell.setHeaderText(key);
        } else {
            holder.textCell.hideHeader();
        }

        holder.textCell.setText(mediaList.get(key).get(sectionPos).getName());
        holder.textCell.setImage(R.drawable.ic_delete);
        holder.id = mediaList.get(key).get(sectionPos).getId();
    }

    @Override
    public int getItemCount() {
        int totalSize = 0;

        for(String key : mediaList.keySet()) {
            totalSize += mediaList.get(key).size();
        }

        return totalSize;
    }

    /**
     * Example: with key sizes 2 then 3, position 3 passes the first key (2 + 0 > 3 fails, so
     * currPos becomes 2 and the section becomes 1) and stops at the second key (3 + 2 > 3), giving
     * section 1. getPositionInSection then returns 3 - 2 = 1.
     */
    private int getSectionForPosition(int position) {
        int currPos = 0;
        int sectionNumber = 0;

        for(String key : mediaList.keySet()) {
            // A key with an empty list never satisfies this test, so it is skipped and never gets
            // a header row.
            if (mediaList.get(key).size() + currPos > position) {
                break;
            } else {
                currPos += mediaList.get(key).size();
                sectionNumber++;
            }
        }

        return sectionNumber;
    }

    private int getPositionInSection(int position) {
        int currPos = 0;

        for(String key : mediaList.keySet()) {
            if (mediaList.get(key).size() + currPos > position) {
                break;
            } else {
                currPos += mediaList.get(key).size();
            }
        }

        return position - currPos;
    }

}
