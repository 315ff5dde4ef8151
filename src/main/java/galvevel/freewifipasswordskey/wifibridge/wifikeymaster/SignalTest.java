/*
 * Shows a Wi-Fi signal test screen: a progress ring climbs in growing steps on a main-thread
 * Handler, and a rating text built from the "level" intent extra is revealed with a zoom-in once
 * the ring passes 120. A banner ad is loaded unless SplashScreen's NOADKEY flag is set, in which
 * case the banner is hidden. The ring's runnable keeps its counters in the instance fields
 * signalLevel, levelStep and delayMillis, so they carry over from one run to the next.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

import app.view.SignalTestAdListener;

public class SignalTest extends AppCompatActivity {


    public TextView signalStrengthText;

    public Animation zoomInAnimation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_test);

        final CircularProgressView progressView = findViewById(R.id.progressView);
        SharedPreferences prefs = getSharedPreferences(SplashScreen.PREFERENCE, Context.MODE_PRIVATE);
        boolean iapStatus = prefs.getBoolean(SplashScreen.NOADKEY, false);
        // The flag defaults to false, so a missing preference file or key still shows the ad.
        if (!iapStatus) {
            final AdView adViewSignalTest = findViewById(R.id.signal_banner);
            AdRequest adRequestSignalTest = new AdRequest.Builder().build();
            adViewSignalTest.loadAd(adRequestSignalTest);
            adViewSignalTest.setAdListener(new SignalTestAdListener(this, adViewSignalTest));
        } else {
            findViewById(R.id.signal_banner).setVisibility(View.GONE);
        }

        signalStrengthText =findViewById(R.id.signal_strength);
        // The text stays hidden until the ring's runnable passes 120. Its text is set further down
        // before that first run, because the post only queues the runnable.
        signalStrengthText.setVisibility(View.GONE);

        Intent intent = getIntent();
        String level =  intent.getStringExtra("level");

        final Handler handler = new Handler();


        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);


        // Raises the progress ring in growing steps with growing delays; the result text shows once it passes 120
        progressRunnable = new Runnable() {

            @Override
            public void run() {
                // Starting from zero, signalLevel goes 15, 35, 60, 90, 125, with repost delays of
                // 200, 400, 600 and 800 ms. The fifth run stops reposting and is the only one
                // above 120.
                levelStep+=5;
                delayMillis+=200;
                signalLevel = signalLevel+10+levelStep;
                progressView.setProgress(signalLevel, true);
                if (signalLevel < 100) {
                    handler.postDelayed(progressRunnable, delayMillis);
                }

                if(signalLevel>120){
                    signalStrengthText.setVisibility(View.VISIBLE);
                    signalStrengthText.startAnimation(zoomInAnimation);
                }

            }
        };
        handler.post(progressRunnable);

        // A null or empty extra, or a level of exactly 0, leaves the text unset. A non-numeric
        // value makes parseInt throw NumberFormatException.
        if(!(level==null) && !level.equals("")) {
            Integer intLevel = Integer.parseInt(level);
            if (intLevel != 0) {
                // For example, -59 is Excellent, -65 is Good and -75 is Average. A value of -80 or
                // lower, or any positive value, falls to Very Poor.
                if(intLevel<0 && intLevel>-60 ){
                    signalStrengthText.setText("Excellent Signals Strength");
                }else if(intLevel<=-60 && intLevel>-70 ){
                    signalStrengthText.setText("Good Signals Strength");
                }else if(intLevel<=-70 && intLevel>-80 ){
                    signalStrengthText.setText("Average Signals Strength");
                }else{
                    signalStrengthText.setText("Very Poor Signals Strength");
                }
            }
        }


    }



    public Runnable progressRunnable;

    public int signalLevel=0;
    public int levelStep=0;
    public int delayMillis=0;



}
