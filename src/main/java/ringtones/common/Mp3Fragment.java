/*
 * Shows the ringtones of one style as a vertical list. The style name comes from the "Name"
 * argument and is mapped to an index by RingtoneData.indexOfStyle. Both go into a RingtoneAdapter
 * together with the requester and the two callbacks. Those three are set only by the
 * three-argument constructor, which has to run before initBaseView; the no-arg constructor, which
 * the framework uses when it recreates a fragment, leaves them null.
 */
package ringtones.common;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.ringtones.ui.R;
import com.raldator.ringtones.ui.RingtonesView;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

public class Mp3Fragment extends BFYBaseFragment {

    public String sourceName = "";
    public RecyclerView recyclerView;

    public RingtoneAdapter adapter = null;
    public RingtonesView.ItemCallback selectListener = null;
    public RingtonesView.PageCallback loadListener = null;
    public PermissionRequester source;

    public Mp3Fragment() {}

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_mp3;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        assert getArguments() != null;
        sourceName = getArguments().getString("Name");
        // The list is looked up in the activity's view tree, so R.id.rc_mp3 must already be
        // attached there when initBaseView runs.
        recyclerView = requireActivity().findViewById(R.id.rc_mp3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        Log.e("3211344", "onBindViewHolder:2 "+(source==null));
        adapter = new RingtoneAdapter(requireActivity(), RingtoneData.indexOfStyle(sourceName), sourceName, source, selectListener, loadListener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public Mp3Fragment(PermissionRequester source, RingtonesView.ItemCallback selectListener, RingtonesView.PageCallback loadListener) {

        this.source = source;
        this.selectListener = selectListener;
        this.loadListener = loadListener;
    }

}
