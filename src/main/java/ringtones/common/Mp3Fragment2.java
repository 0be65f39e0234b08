/*
 * Lists the ringtones of one style in a vertical RecyclerView, using fragment_mp3_2 and rc_mp3_2.
 * The "Name" argument picks the style, RingtoneData.indexOfStyle converts it to an index, and a
 * RingtoneAdapter built from both draws the rows. The adapter also gets the requester and the two
 * callbacks, which stay null unless the three-argument constructor supplied them.
 */
package ringtones.common;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.ringtones.ui.R;
import com.raldator.ringtones.ui.RingtonesView;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

public class Mp3Fragment2 extends BFYBaseFragment {
    public String sourceName = "";
    public RecyclerView recyclerView;

    public RingtoneAdapter adapter = null;
    public RingtonesView.ItemCallback selectListener = null;
    public RingtonesView.PageCallback loadListener = null;
    public PermissionRequester source;

    public Mp3Fragment2() {}

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_mp3_2;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        assert getArguments()!=null;
        sourceName = getArguments().getString("Name");
        recyclerView = requireActivity().findViewById(R.id.rc_mp3_2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        adapter = new RingtoneAdapter(requireActivity(), RingtoneData.indexOfStyle(sourceName), sourceName, source, selectListener,loadListener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Use this constructor if the list should report taps and page loads; within this class its
     * fields are read only by initBaseView, when the adapter is built.
     */
    public Mp3Fragment2(PermissionRequester source, RingtonesView.ItemCallback selectListener, RingtonesView.PageCallback loadListener){

        this.source=source;
        this.selectListener = selectListener;
        this.loadListener = loadListener;
    }

}
