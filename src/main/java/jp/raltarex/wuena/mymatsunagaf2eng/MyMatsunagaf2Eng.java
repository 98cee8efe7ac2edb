/*
 * Draws a fixed panel of titles, an image and instructions. Each redraw adds one more term of the
 * series 3{1 + 1^2/(4·6) + (1^2·3^2)/(4·6·8·10) + …} and prints the running pi estimate. The
 * series state (ct, sb, sa, pai) lives in fields, so every onDraw call advances it by one term,
 * whether or not auto mode is on. Touches cycle flag through 1, 2 and 0: at 1 onDraw keeps
 * requesting redraws, at 2 it stops, and at 0 the series is reset.
 */
package jp.raltarex.wuena.mymatsunagaf2eng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyMatsunagaf2Eng extends View {
    int count;
    private Bitmap bitmap1 = null;

    public MyMatsunagaf2Eng(Context context) {
        super(context);
        init(context);
    }

    public MyMatsunagaf2Eng(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public MyMatsunagaf2Eng(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Decoded once here; onDraw makes a scaled copy of it on each draw.
        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.seki);
    }

    double pai = 0;
    int flag = 0;
    /**
     * Starts at -1 so that the first draw's += 2 gives ct = 1, the first odd factor; ct + 1 is the
     * displayed term count.
     */
    int ct = -1;
    double sa = 1, sb = 1;//部分和ｓａ、項の値ｓｂ

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // paintの色の設定
        paint.setColor(Color.BLUE);
        // 透過度の設定（透過表示が必要な場合）
        paint.setAlpha(50);
        // The box runs from width/2 - 350 to width/2 + 350 and from height/2 - 590 to height/2 +
        // 590, a 700 by 1180 panel centred on the view.
        canvas.drawRect(getWidth() / 2 - 360 + 10, getHeight() / 2 - 600 + 10, getWidth() / 2 - 360 + 710, getHeight() / 2 - 600 + 1190, paint);
        paint.setAlpha(10000);
        // setColor also sets alpha from the color, so the border and text below are opaque.
        paint.setColor(Color.BLUE);
        // Each pass moves i pixels inward, which gives a border 3 pixels wide.
        for (int i = 0; i < 3; i++) {  //線を1pxずつずらして描く（太く見せるように）
            canvas.drawLine(getWidth() / 2 - 360 + 10 + i, getHeight() / 2 - 600 + 10 + i, getWidth() / 2 - 360 + 10 + i, getHeight() / 2 - 600 + 1190 - i, paint);
            canvas.drawLine(getWidth() / 2 - 360 + 10 + i, getHeight() / 2 - 600 + 1190 - i, getWidth() / 2 - 360 + 710 - i, getHeight() / 2 - 600 + 1190 - i, paint);
            canvas.drawLine(getWidth() / 2 - 360 + 710 - i, getHeight() / 2 - 600 + 1190 - i, getWidth() / 2 - 360 + 710 - i, getHeight() / 2 - 600 + 10 + i, paint);
            canvas.drawLine(getWidth() / 2 - 360 + 710 - i, getHeight() / 2 - 600 + 10 + i, getWidth() / 2 - 360 + 10 + i, getHeight() / 2 - 600 + 10 + i, paint);
        }
        // 関の画像を挿入
        // 画面密度に応じて縮小する（320dpi基準、ritsuが0なら等倍）
        float scalex, scaley;
        if (MainActivity.ritsu != 0) {
            // For example, 480 dpi gives 320/480 ≈ 0.667 and 160 dpi gives 2.0; the double cast
            // keeps integer division from truncating the factor.
            scalex = (float) (320 / (double) MainActivity.ritsu);
            scaley = (float) (320 / (double) MainActivity.ritsu);
        } else {
            scalex = 1.0f;
            scaley = 1.0f;
        }

        Matrix mtx = new Matrix();
        mtx.postScale(scalex, scaley);
        Bitmap bitmap = Bitmap.createBitmap(bitmap1, 0, 0,
                bitmap1.getWidth(), bitmap1.getHeight(), mtx, true);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, getWidth() / 2 - 360 + 260, getHeight() / 2 - 600 + 150, paint);
        }

        // フォントの描画
        paint.setTextSize(38);
        canvas.drawText("【Yoshisuke Matsunaga`s Formula 2】", getWidth() / 2 - 360 + 30, getHeight() / 2 - 600 + 80, paint);
        paint.setTextSize(35);
        canvas.drawText("（Find an approximation of pi）", getWidth() / 2 - 360 + 120, getHeight() / 2 - 600 + 130, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
        canvas.drawText("＜Convergence is fast＞", getWidth() / 2 - 360 + 190, getHeight() / 2 - 600 + 415, paint);  //収束が速い
        paint.setColor(Color.BLUE);
        paint.setTextSize(30);
        canvas.drawText("Copyright(C) Sample Author 2021.9.9", getWidth() / 2 - 360 + 150 + 15, getHeight() / 2 - 600 + 1130, paint);
        // This runs on every draw, including the one triggered by a stopping or resetting touch.
        ct = ct + 2;                       // カウントアップ

            // sb is a double and is multiplied first, so the division is not integer division.
            // Trace: ct = 1 gives sb = 1/24 and pi = 3.125; ct = 3 gives sb = 9/1920 and pi ≈
            // 3.1390625.
            sb = sb * (ct * ct) / ((2 * ct + 2) * (2 * ct + 4));   //次の項 = 前の項 × ct^2 / ((2ct+2)(2ct+4))
            sa = sa + sb;

            pai = 3 * sa;                               //πの値の計算       円周率パイ

            // 値を描画
            paint.setColor(Color.BLACK);
            paint.setTextSize(35);
            canvas.drawText("Number of terms = " + (ct + 1), getWidth() / 2 - 360 + 30, getHeight() / 2 - 600 + 510, paint);
            canvas.drawText("Approximation of pi", getWidth() / 2 - 360 + 30, getHeight() / 2 - 600 + 590, paint);                        //計算内容を分かり易く表示
            canvas.drawText("=3{1+1^2/(4･6)+(1^2･3^2)/(4･6･8･10)+･･}", getWidth() / 2 - 360 + 10+10, getHeight() / 2 - 600 + 650-10, paint);            // ･＝×
            paint.setColor(Color.BLUE);
            canvas.drawText("=" + pai, getWidth() / 2 - 360 + 20, getHeight() / 2 - 600 + 710-20, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText("Pi π", getWidth() /2 - 360 + 30, getHeight() / 2 - 600 + 790, paint);
            canvas.drawText("=3.141592653589793･･･", getWidth() / 2 - 360 + 10+10, getHeight() / 2 - 600 + 840, paint);
            paint.setTextSize(30);      // 操作説明
            canvas.drawText("Touch the screen to activate.", getWidth() / 2 - 360 + 50, getHeight() / 2 - 600 + 950, paint);
            canvas.drawText("Touch the screen again to stop the auto.", getWidth() / 2 - 360 + 50, getHeight() / 2 - 600 + 990, paint);
            canvas.drawText("If you touch it further,it will be initialized.", getWidth() / 2 - 360 + 50, getHeight() / 2 - 600 + 1030, paint); //画面クリアの意
            canvas.drawText("When the screen goes dark,touch the title bar !", getWidth() / 2 - 360 + 50, getHeight() / 2 - 600 + 1070, paint);
            // Invalidating from inside onDraw schedules another frame, so terms keep adding until
            // a touch moves flag off 1.
            if (flag == 1) {                        // 自動実行中は再描画を続ける

                invalidate();

            }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // タッチごとに 開始→停止→初期化 を切り替える
        flag++;
        // Touches move flag 0→1 (start), 1→2 (stop), 2→0 (reset).
        flag %= 3;
        if (flag == 0) {
            // Restores the starting state, so the redraw below shows the sum with ct = 1 again.
            ct = -1;
            sa = 1;
            sb = 1;
        }
        invalidate();
        // Returning false declines the gesture, so the rest of that touch is not delivered and
        // each touch advances flag once.
        return false;
    }
}
