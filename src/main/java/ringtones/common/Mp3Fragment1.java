/*
 * Works like the first list fragment but is bound to fragment_mp3_1 and rc_mp3_1. It shows one
 * style's ringtones vertically, taking the style from the "Name" argument and turning it into an
 * index with RingtoneData.indexOfStyle. The adapter receives the requester and callbacks stored by
 * the three-argument constructor; a fragment made with the empty constructor passes nulls instead.
 */
package ringtones.common;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.ringtones.ui.R;
import com.raldator.ringtones.ui.RingtonesView;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

public class Mp3Fragment1 extends BFYBaseFragment {
    public String sourceName = "";
    public RecyclerView recyclerView;

    public RingtoneAdapter adapter = null;
    public RingtonesView.ItemCallback selectListener = null;
    public RingtonesView.PageCallback loadListener = null;
    public PermissionRequester source;

    public Mp3Fragment1() {}

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_mp3_1;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        assert getArguments()!=null;
        // getString returns null when "Name" is absent, and that null is then passed on to
        // indexOfStyle and the adapter.
        sourceName = getArguments().getString("Name");
        recyclerView = requireActivity().findViewById(R.id.rc_mp3_1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        adapter = new RingtoneAdapter(requireActivity(), RingtoneData.indexOfStyle(sourceName), sourceName, source, selectListener,loadListener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public Mp3Fragment1(PermissionRequester source, RingtonesView.ItemCallback selectListener, RingtonesView.PageCallback loadListener){

        this.source=source;
        this.selectListener = selectListener;
        this.loadListener = loadListener;
    }

}
