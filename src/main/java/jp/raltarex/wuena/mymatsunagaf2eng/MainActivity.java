/*
 * Shows the activity_main layout, then stores the display density in dpi in the static ritsu,
 * which the drawing view divides into 320 to scale its image.
 */
package jp.raltarex.wuena.mymatsunagaf2eng;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    static int ritsu; // 画面密度（dpi）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 解像度を考慮した設定をする
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ritsu = dm.densityDpi;
    }
}
