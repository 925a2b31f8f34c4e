/*
 * Feeds a RecyclerView with one MeditationListCell per exercise and reports cell taps to a
 * listener. setDataSet stores the list by reference without notifying the view, so the caller must
 * trigger a refresh itself. It must also run before getItemCount is called, because the list
 * starts null. Each bind maps the exercise to a cell state: downloaded items show play and their
 * duration, items in DOWNLOADING show progress, and the rest show a download button. Taps go
 * through the same three cases, and the listener is optional everywhere.
 */
package br.com.dalvetec.appmeditacao.home.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.listings.cells.MeditationListCell;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ExerciseViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.TimelineComponent;

import java.util.ArrayList;

public class MeditationListAdapter extends RecyclerView.Adapter<MeditationListAdapter.ViewHolder> {
    /**
     * Every element must be an ExerciseViewModel; binding and clicks cast without checking.
     */
    private ArrayList<IListViewModel> meditationModelList;
    private MeditationListAdapterListener listener;

    /**
     * The only view type, returned for every position.
     */
    public static final int CELL = 0;


    public MeditationListAdapter(){
        super();
    }

    public void setDataSet(ArrayList<IListViewModel> listViewModels) {
        this.meditationModelList = listViewModels;
    }

    @Override
    public MeditationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain a MeditationListCell with id fragment_meditation_list_cell,
        // which the ViewHolder looks up.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_meditation_list_cell, parent, false);

        MeditationListAdapter.ViewHolder vH = new MeditationListAdapter.ViewHolder(v);
        return vH;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setupMeditationListCell(holder, position);
    }


    @Override
    public int getItemCount() {
        return meditationModelList.size();
    }

    private void setupMeditationListCell(ViewHolder holder, int position) {
        ExerciseViewModel exercise = (ExerciseViewModel) meditationModelList.get(position);
        holder.meditationListCell.setTitle(exercise.getName());
        // Reset to "-" first because holders are recycled; otherwise a reused cell could keep the
        // previous item's duration.
        holder.meditationListCell.setSubtitle("-");

        if (exercise.isDownloaded()) {
            // downloaded: cell state 2
            holder.meditationListCell.setState(MeditationListCell.STATE_PLAY);

            if (exercise.getDuration() == null) {
                if (listener != null) {
                    // Asked on every bind while the duration is null, so the listener may get
                    // repeated requests for the same item until the duration is filled and the row
                    // rebound.
                    listener.onItemNeedExerciseDuration(exercise, position);
                }
            }
            else {
                // For example a duration of 12 gives "12 min"; %d needs an integer type.
                String infoString = String.format("%d min", exercise.getDuration());
                holder.meditationListCell.setSubtitle(infoString);
            }
        }
        else {
            // exercise state 1: download in progress, cell state 3 with progress
            if (exercise.getState() == TimelineComponent.DOWNLOADING) {
                holder.meditationListCell.setState(MeditationListCell.STATE_PROGRESS);
                holder.meditationListCell.setProgress(exercise.getProgress(), true);
            }
            else {
                // Any state other than DOWNLOADING falls back to the download button.
                holder.meditationListCell.setState(MeditationListCell.STATE_DOWNLOAD);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return CELL;
    }

    public void setListener(MeditationListAdapterListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements MeditationListCell.MeditationListCellListener {
        public MeditationListCell meditationListCell;

        public ViewHolder(View v) {
            super(v);
            meditationListCell = (MeditationListCell) v.findViewById(R.id.fragment_meditation_list_cell);
            // The holder listens to its own cell so taps can be mapped back to the adapter
            // position.
            meditationListCell.setListener(this);
        }

        @Override
        public void onMeditationListCellClick(MeditationListCell cell) {
            if (listener != null) {
                int position = getAdapterPosition();
                // NO_POSITION while the item is being removed or the data set changes.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ExerciseViewModel exercise = (ExerciseViewModel) meditationModelList.get(position);

                // Taps on a downloading item match neither branch and are ignored.
                if (exercise.isDownloaded()) {
                    listener.onItemClickedPlay((ExerciseViewModel) meditationModelList.get(position), position);
                }
                else if (exercise.getState() != TimelineComponent.DOWNLOADING) {
                    listener.onItemClickedDownload((ExerciseViewModel) meditationModelList.get(position), position);
                }
            }
        }
    }

    public interface MeditationListAdapterListener {
        void onItemClickedPlay(ExerciseViewModel exerciseViewModel, int position);
        void onItemClickedDownload(ExerciseViewModel exerciseViewModel, int position);
        void onItemNeedExerciseDuration(ExerciseViewModel exerciseViewModel, int position);
    }
}
