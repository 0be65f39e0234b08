/*
 * RecyclerView adapter for anniversary events. It shows each event's name, its solar or lunar date
 * text, and the number of days since the event. The day count always uses the solar time: the
 * stored timestamp, or, when that is 0, the date text parsed at midnight in GMT+8. The list is the
 * public data field, which callers replace or fill before notifying.
 */
package remembrance.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.remembrance.core.data.RemembranceDataDB;
import com.raldator.remembrance.ui.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/*
 *   纪念日事件列表：名称、日期（阴历事件显示阴历日期）、距今天数
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {

    /**
     * One day in milliseconds, as a long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public Context context;
    //事件列表
    public List<RemembranceDataDB> data = new ArrayList<>();

    public EventAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventHolder(LayoutInflater.from(context).inflate(R.layout.item_remembrance_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventHolder holder, int position) {
        // Positions index data directly; getItemCount returns its size.
        RemembranceDataDB event = data.get(position);
        holder.nameText.setText(event.name);
        // Lunar events show lunarDate, but their day count still uses the solar timestamp.
        holder.dateText.setText(event.isLunar ? event.lunarDate : event.date);
        // floorDiv rounds toward negative infinity: 36 hours ago gives 1天, and 12 hours ahead
        // gives −1天, not 0.
        holder.daysText.setText(Math.floorDiv(System.currentTimeMillis() - timestampOf(event), DAY_MILLIS) + "天");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //事件的阳历时间戳；默认事件存的是 0，按日期文字（东八区）算
    private static long timestampOf(RemembranceDataDB event) {
        // A nonzero stored timestamp is used as is.
        if (event.timestamp != 0) {
            return event.timestamp;
        }
        // A new formatter per call. Single-letter M and d accept "5" and "20" in "2021年5月20日".
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日", Locale.CHINESE);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Parses from the start of the text; the result is midnight of that date in GMT+8.
        return format.parse(event.date, new ParsePosition(0)).getTime();
    }

    public static class EventHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView dateText;
        public TextView daysText;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_event_name);
            dateText = itemView.findViewById(R.id.tv_event_date);
            daysText = itemView.findViewById(R.id.tv_event_days);
        }
    }
}
