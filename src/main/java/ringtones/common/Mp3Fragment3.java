/*
 * Fills rc_mp3_3 with a vertical RingtoneAdapter list for the style named in the "Name" argument,
 * after mapping that name to an index through RingtoneData.indexOfStyle. The requester and
 * callbacks handed to the adapter are whatever the three-argument constructor stored, or null if
 * the empty constructor created the fragment.
 */
package ringtones.common;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.ringtones.ui.R;
import com.raldator.ringtones.ui.RingtonesView;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

public class Mp3Fragment3 extends BFYBaseFragment {
    public String sourceName = "";
    public RecyclerView recyclerView;

    public RingtoneAdapter adapter = null;
    public RingtonesView.ItemCallback selectListener = null;
    public RingtonesView.PageCallback loadListener = null;
    public PermissionRequester source;

    public Mp3Fragment3() {}

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_mp3_3;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        assert getArguments()!=null;
        sourceName = getArguments().getString("Name");
        // Each numbered list fragment looks up its own RecyclerView id, so this one expects
        // rc_mp3_3 in the activity's layout when initialization runs.
        recyclerView = requireActivity().findViewById(R.id.rc_mp3_3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        adapter = new RingtoneAdapter(requireActivity(), RingtoneData.indexOfStyle(sourceName), sourceName, source, selectListener,loadListener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public Mp3Fragment3(PermissionRequester source, RingtonesView.ItemCallback selectListener, RingtonesView.PageCallback loadListener){

        this.source=source;
        this.selectListener = selectListener;
        this.loadListener = loadListener;
    }

}
