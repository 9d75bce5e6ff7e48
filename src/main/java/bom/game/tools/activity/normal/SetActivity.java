/*
 * Settings screen that shows and resets the stored file-access mode. The mode is kept in the
 * default MMKV store as an int under "UltraFileModel" and is used as an index into
 * UltraFileModel.values(). initUltraFileModel reads it once in onCreate to set the label. The
 * reset row writes -1 and sets the label to the same unselected text that initUltraFileModel shows
 * for -1.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.view.View;

import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivitySetBinding;

import com.galrilio.order.ultra.file.UltraFileModel;
import com.tencent.mmkv.MMKV;

public class SetActivity extends BaseAppCompatActivity {

    private ActivitySetBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initUltraFileModel();


        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.linCzms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMKV.defaultMMKV().encode("UltraFileModel", -1);
                tw("操作模式，重置成功");
                mBinding.tvUltraFileModel.setText("当前:未选择");
            }
        });
    }

    /**
     * Only codes 0 to 3 are looked up as enum positions. The default -1 for a missing key, and any
     * other value outside that range, show the unselected text. Example: a stored 2 picks
     * values()[2] and shows its name when it is one of the four cases below.
     */
    private void initUltraFileModel() {
        String text;
        int code = MMKV.defaultMMKV().decodeInt("UltraFileModel", -1);
        if (code > -1 && code < 4) {
            switch (UltraFileModel.values()[code]) {
                case FILE:
                    text = "当前：FILE";
                    break;
                case DOCUMENT:
                    text = "当前：DOCUMENT";
                    break;
                case SHIZUKU:
                    text = "当前：SHIZUKU";
                    break;
                case ROOT:
                    text = "当前：ROOT";
                    break;
                default:
                    throw new IncompatibleClassChangeError();
            }
        } else {
            text = "当前:未选择";
        }
        mBinding.tvUltraFileModel.setText(text);
    }
}
