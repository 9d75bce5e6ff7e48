/*
 * Builds the user tab: the device ID and every click handler are set once when the binding is
 * created, and the avatar and nickname are refreshed in onResume from the shared Common singleton.
 * Each menu row opens its own activity. The profile card checks the login state at click time, so
 * it opens UserInfoActivity or LoginActivity depending on the state at that moment.
 */
package bom.game.tools.fragment.normal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import bom.game.tools.Common;
import bom.game.tools.R;
import bom.game.tools.activity.normal.AboutActivity;
import bom.game.tools.activity.normal.FeedbackActivity;
import bom.game.tools.activity.normal.HelpActivity;
import bom.game.tools.activity.normal.LoginActivity;
import bom.game.tools.activity.normal.MemberActivity;
import bom.game.tools.activity.normal.SetActivity;
import bom.game.tools.activity.normal.TaskHallActivity;
import bom.game.tools.activity.normal.UserInfoActivity;
import bom.game.tools.databinding.FragmentUserBinding;
import bom.game.tools.fragment.BaseFragment;

import com.bumptech.glide.Glide;

public class UserFragment extends BaseFragment<FragmentUserBinding> {
    @Override
    protected FragmentUserBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Work is done on the local binding that this method returns; binding() is used only in
        // onResume.
        FragmentUserBinding binding = FragmentUserBinding.inflate(inflater);
        binding.tvDevice.setText("设备ID：" + Common.getInstance().getDevice());
        binding.cdUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens, not when the view is built, so logging in elsewhere
                // changes where the card leads.
                if (Common.getInstance().isLogin()) {
                    toActivity(UserInfoActivity.class);
                } else {
                    toActivity(LoginActivity.class);
                }
            }
        });
        binding.ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(SetActivity.class);
            }
        });
        binding.linAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AboutActivity.class);
            }
        });
        binding.linFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(FeedbackActivity.class);
            }
        });
        binding.linMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MemberActivity.class);
            }
        });
        binding.linHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(HelpActivity.class);
            }
        });
        binding.linTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(TaskHallActivity.class);
            }
        });
        // isTask is read only here, so a later change shows only once the view is created again.
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        if (Common.getInstance().isTask()) {
            binding.linTask.setVisibility(View.VISIBLE);
        } else {
            binding.linTask.setVisibility(View.INVISIBLE);
        }
        return binding;
    }

    /**
     * Runs every time the fragment comes back to the foreground, for example after returning from
     * LoginActivity or UserInfoActivity, so the avatar and nickname match the current login state.
     */
    @Override
    public void onResume() {
        super.onResume();
        Common common = Common.getInstance();
        if (common.isLogin()) {
            // Glide.with(this) ties the load to this fragment's lifecycle; if the head URL fails
            // to load, the app icon is shown instead.
            Glide.with(this).load(common.getHead()).error(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon)).into(binding().ivHead);
            binding().tvNick.setText(common.getNick());
        } else {
            // Logged out, the avatar is reset to the app icon so an earlier user's picture does
            // not remain.
            binding().ivHead.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon));
            binding().tvNick.setText("未登录");
        }
    }

    /**
     * Intentionally empty: all setup happens in onCreateViewBinding and onResume.
     */
    @Override
    public void InitLazy() {

    }
}
