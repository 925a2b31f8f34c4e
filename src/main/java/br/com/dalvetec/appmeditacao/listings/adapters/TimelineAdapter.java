/*
 * Renders a list of view models as timeline cells and separators. getItemViewType maps each
 * model's class to one of three types, and those types drive both inflation and binding. Only
 * exercise cells are bound. Binding copies sequence, state and download progress into a
 * TimelineComponent and registers the adapter as its click listener. The adapter then forwards
 * each click to optional outer listeners. onViewRecycled flags a model as recycled, which changes
 * how progress is restored on the next bind.
 */
package br.com.dalvetec.appmeditacao.listings.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.listings.R;
import br.com.dalvetec.appmeditacao.listings.adapters.viewholders.TimelineSeparatorViewholder;
import br.com.dalvetec.appmeditacao.listings.adapters.viewholders.TimelineViewholder;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ExerciseViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ListSeparatorLargeViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.TimelineComponent;

import java.util.ArrayList;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TimelineComponent.PlayerClickListener, TimelineComponent.TimelineCellClickListener {

    /**
     * View type ids returned by getItemViewType and switched on in create and bind.
     */
    public static final int CELL = 0;
    public static final int SEPARATOR = 1;
    public static final int SEPARATOR_LARGE = 2;

    /**
     * Must be set before RecyclerView queries the adapter, because getItemCount and
     * getItemViewType dereference it directly.
     */
    private ArrayList<IListViewModel> timelineModelList;
    private TimelineAdapterPlayerListener playerListener;
    private TimelineAdapterTimelineCellListener cellListener;

    public void setDataSet(ArrayList<IListViewModel> timelineModelList) {
        // Keeps the caller's list reference and does not call notifyDataSetChanged.
        this.timelineModelList = timelineModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for an unknown type. getItemViewType returns only the three constants,
        // so each case assigns a holder.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType){
            case CELL:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_timeline_cell, parent, false);
                viewHolder = new TimelineViewholder(view);

                break;
            case SEPARATOR:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_separator, parent, false);
                viewHolder = new TimelineSeparatorViewholder(view);

            break;
            case SEPARATOR_LARGE:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_separator_large, parent, false);
                viewHolder = new TimelineSeparatorViewholder(view);

            break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        switch (type){
            case CELL:

                setupTimelineCell(holder, position);
                break;

            // Separators show static layouts and need no per-position data.
            case SEPARATOR:
                break;

            case SEPARATOR_LARGE:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return timelineModelList.size();
    }

    private void setupTimelineCell(RecyclerView.ViewHolder holder, int position) {

        // Both casts hold because CELL is chosen only for ExerciseViewModel items, and CELL
        // holders are always TimelineViewholder.
        TimelineViewholder viewholder= (TimelineViewholder) holder;
        TimelineComponent timelineCell = viewholder.getTimelineCell();

        ExerciseViewModel exerciseViewModel = (ExerciseViewModel)  timelineModelList.get(position);

        timelineCell.setSequence(exerciseViewModel.getSequence());

        // State is set only when it differs from the cell's current state.
        if (timelineCell.getState() != exerciseViewModel.getState()){
            timelineCell.setState(exerciseViewModel.getState());
        }

        // Only the item at index 1 receives this label.
        if (position == 1) {
            timelineCell.setLabel(timelineCell.getContext().getResources().getString(R.string.component_timeline_downloading_label_first_cell));
        }

        // State 1 is the downloading state
        if (timelineCell.getState() == TimelineComponent.DOWNLOADING) {
            // After the model's cell has been recycled, progress and its formatted value are set
            // directly. For a model not yet recycled, updateProgress is used instead.
            if (exerciseViewModel.getHasRecycled()) {
                timelineCell.setProgress(exerciseViewModel.getProgress());
                timelineCell.setValue(timelineCell.formatProgress(exerciseViewModel.getProgress()));
            } else {
                timelineCell.updateProgress(exerciseViewModel.getProgress());
            }
        } else {
            // Outside the downloading state, the download-available indicator follows the model's
            // downloaded flag.
            if (exerciseViewModel.isDownloaded()) {
                timelineCell.hideDownloadAvailable();
            } else {
                timelineCell.showDownloadAvailable();
            }
        }

        // The adapter itself receives cell clicks and relays them, so hosts register on the
        // adapter rather than on each cell.
        timelineCell.setPlayerClickListener(this);
        timelineCell.setTimelineCellClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {

        int type;

        // Any model that is neither an ExerciseViewModel nor a ListSeparatorLargeViewModel becomes
        // a plain separator.
        if (timelineModelList.get(position) instanceof ExerciseViewModel) {
            type = CELL;
        } else if (timelineModelList.get(position) instanceof ListSeparatorLargeViewModel) {
            type = SEPARATOR_LARGE;
        } else {
            type = SEPARATOR;
        }

        return type;
    }

    @Override
    public void onPlayerClickListener(int sequence) {

        // A click with no registered listener is dropped. The same null check guards each
        // forwarding method below.
        if (playerListener != null) {
            playerListener.onPlayerClickListener(sequence);
        }
    }

    @Override
    public void onLockedStateClick(int sequence) {

        if (cellListener != null) {
            cellListener.onLockedStateClick(sequence);
        }
    }

    @Override
    public void onDownloadingStateClick(int sequence) {

        if (cellListener != null) {
            cellListener.onDownloadingStateClick(sequence);
        }
    }

    @Override
    public void onSeenStateClick(int sequence) {
        if (cellListener != null) {
            cellListener.onSeenStateClick(sequence);
        }
    }

    public interface TimelineAdapterPlayerListener {
        void onPlayerClickListener(int sequence);
    }

    public interface TimelineAdapterTimelineCellListener {

        void onLockedStateClick(int sequence);
        void onDownloadingStateClick(int sequence);
        void onSeenStateClick(int sequence);

    }

    public void setPlayerListener(TimelineAdapterPlayerListener timelineAdapterPlayerListener) {
        this.playerListener = timelineAdapterPlayerListener;
    }

    public void setTimelineCellListener(TimelineAdapterTimelineCellListener timelineAdapterTimelineCellListener) {
        this.cellListener = timelineAdapterTimelineCellListener;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // A holder already removed from the adapter reports NO_POSITION and is skipped, so the
        // list index stays valid. Only cell holders map to ExerciseViewModel.
        if (holder instanceof  TimelineViewholder && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ExerciseViewModel viewModel = (ExerciseViewModel) timelineModelList.get(holder.getAdapterPosition());
            // The flag is set on the model, not the holder, so whichever holder binds this
            // position next takes the direct-set progress path.
            viewModel.setHasRecycled(true);
        }
    }
}
