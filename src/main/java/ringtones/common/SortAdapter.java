/*
 * Draws a fixed list of four style tabs and tracks which one is selected. Each row's label comes
 * from RingtoneData.styleNames by position; the selected row gets dark text and a visible check
 * icon, while the others are grey with the icon hidden. A tap that RingtoneData.isRapidClick does
 * not reject moves the selection, redraws the old and new rows, and reports the new index to the
 * IndexCallback.
 */
package ringtones.common;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.ringtones.ui.R;

import java.util.List;

public class SortAdapter  extends RecyclerView.Adapter {

    public Context context;
    public IndexCallback listener = null;

    /**
     * selectedPosition marks the highlighted row, and previousPosition remembers it so the next
     * click can redraw that row; both start at 0, so the first tab begins highlighted.
     */
    public int selectedPosition = 0, previousPosition = 0;


    public SortAdapter(Context context,IndexCallback listener){
        this.context = context;
        this.listener = listener;
    }


    public void onBindViewHolder(@NonNull SortViewHolder holder,int position){
        Log.e("xiaoming", "onBindViewHolder: "+position );
        holder.sortText.setText(RingtoneData.styleNames[position]);
        holder.sortText.setTextColor(ContextCompat.getColor(context, selectedPosition == position ? R.color.color_000000_100 : R.color.color_b9b9b9_100));
        holder.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        holder.sortText.setOnClickListener(v -> onItemClick(holder, v));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((SortViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        // The count is fixed at 4, so styleNames must hold at least four entries for positions 0
        // to 3.
        return 4;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(context).inflate(R.layout.view_ringtones_sort, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos, @NonNull List payloads) {
        // A non-empty payload list repaints only the color and icon and keeps the click listener
        // set by an earlier full bind.
        SortViewHolder itemHolder = (SortViewHolder)holder;

        if (payloads.isEmpty()) {// 如果 payloads 集合为空, 就做全部更新
            onBindViewHolder(itemHolder, pos);
        } else { // 如果payloads 集合中不为空,则只做局部刷新。
            ///更改颜色
            itemHolder.sortText.setTextColor(ContextCompat.getColor(context, selectedPosition == pos ? R.color.color_000000_100 : R.color.color_b9b9b9_100));
            itemHolder.selectedIcon.setVisibility(pos == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        }
    }


    public class SortViewHolder extends RecyclerView.ViewHolder {

        public ImageView  selectedIcon;
        public TextView sortText;

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);

            selectedIcon = itemView.findViewById(R.id.iv_select);
            sortText = itemView.findViewById(R.id.tv_sort);

        }
    }


    private void onItemClick(SortViewHolder holder, View view) {

        if (RingtoneData.isRapidClick()) return;

        selectedPosition = holder.getAdapterPosition();
        // notifyItemChanged without a payload arrives as an empty payload list, so both rows take
        // the full bind. Example: with tab 0 selected, tapping tab 2 redraws rows 2 and 0, sets
        // previousPosition to 2 and reports 2.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(previousPosition );
        previousPosition = selectedPosition;

        //接口回调
        if(listener != null){
            listener.onIndex(holder.getAdapterPosition());
        }


    }

}
