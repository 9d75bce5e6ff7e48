/*
 * Shows every compass image from CompassImage in a five-column grid. Each image is marked as
 * checked when its index is stored in the comma-delimited "compass_list" preference. Indices above
 * 21 are built with the third SelectCompassItem argument set to true.
 */
package bom.game.tools.activity.normal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import bom.game.tools.adapter.normal.SelectCompassAdapter;
import bom.game.tools.databinding.ActivitySelectCompassBinding;
import bom.game.tools.item.SelectCompassItem;
import bom.game.tools.service.CompassImage;

import java.util.ArrayList;
import java.util.List;

public class SelectCompassActivity extends AppCompatActivity {

    private ActivitySelectCompassBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySelectCompassBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.rvSelectCompass.setLayoutManager(new GridLayoutManager(this,5));
        List<SelectCompassItem> lists = new ArrayList<>();
        SharedPreferences gameTools = getSharedPreferences("GameTools_Compass", Context.MODE_PRIVATE);
        // The default "," matches no index, so on first use no image is checked.
        String compassList = gameTools.getString("compass_list", ",");

        int[] compassImage = CompassImage.getCompassImage();
        for(int i=0;i<compassImage.length;i++){
            // The commas around the index stop partial matches: in ",11," index 1 does not match,
            // while 11 does.
            boolean isCheck = compassList.contains("," + i + ",");
            if(i <= 21){
                lists.add(new SelectCompassItem(compassImage[i],isCheck,false,i));
            }else {
                lists.add(new SelectCompassItem(compassImage[i],isCheck,true,i));
            }
        }
        mBinding.rvSelectCompass.setAdapter(new SelectCompassAdapter(this,lists));
    }
}
