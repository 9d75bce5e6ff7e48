/*
 * Shows the available tool modules as a grid built from a local list. Each ModuleItem pairs a
 * drawable, a label and the activity class the adapter receives for that cell.
 */
package bom.game.tools.fragment.normal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import bom.game.tools.R;
import bom.game.tools.activity.normal.CompassActivity;
import bom.game.tools.adapter.normal.MoreFragmentModuleAdapter;
import bom.game.tools.databinding.FragmentMoreBinding;
import bom.game.tools.fragment.BaseFragment;
import bom.game.tools.item.ModuleItem;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment<FragmentMoreBinding> {
    @Override
    protected FragmentMoreBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMoreBinding.inflate(inflater);
    }

    @Override
    public void InitLazy() {
        // New modules are added to this list; its order is the order of the cells.
        List<ModuleItem> list = new ArrayList<>();
        list.add(new ModuleItem(R.drawable.ic_compass, "游戏准心", CompassActivity.class));
        // Four columns per row, so the single entry fills the first cell of the only row.
        binding().rvModule.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding().rvModule.setAdapter(new MoreFragmentModuleAdapter(requireContext(), list));
    }
}
