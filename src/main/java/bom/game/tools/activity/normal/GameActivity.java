/*
 * Shows one game screen whose title comes from the "label" extra and whose content fragment is
 * chosen by the "activityNumber" extra. Only number 1 maps to a fragment, which receives the
 * "packageName" extra. Results for request code 10103 are passed on to ShareUtils.
 */
package bom.game.tools.activity.normal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import bom.game.tools.R;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityGameBinding;
import bom.game.tools.fragment.normal.GameModelOneFragment;
import bom.game.tools.util.ShareUtils;

public class GameActivity extends BaseAppCompatActivity {

    private ActivityGameBinding mBinding;

    private int mActivityNumber;
    private String mPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // If there is no intent, the number stays 0 and no fragment is added.
        if (intent != null) {
            String label = intent.getStringExtra("label");
            mBinding.tvLabel.setText(label);

            mPackageName = intent.getStringExtra("packageName");
            mActivityNumber = intent.getIntExtra("activityNumber", -1);
            // The extra defaults to -1, so a missing number shows the error hint and closes the
            // screen before any fragment work.
            if (mActivityNumber == -1) {
                tw("参数传递异常");
                finish();
                return;
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        switch (mActivityNumber) {
            case 1 -> fragment = GameModelOneFragment.newInstance(mPackageName);
        }

        // Any number other than 1 leaves the game container empty.
        if (fragment != null) {
            transaction.replace(R.id.fl_game, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 10103 goes to ShareUtils; every result still reaches the superclass
        // afterwards.
        if (requestCode == 10103) {
            ShareUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
