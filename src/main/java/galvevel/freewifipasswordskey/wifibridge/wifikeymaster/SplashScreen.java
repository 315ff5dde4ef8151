/*
 * Entry screen that settles whether ads are off and then hands on control after a delay. It starts
 * the Mobile Ads SDK and a BillingProcessor, and stores true under NOADKEY when the product id
 * held in appPackage is reported as purchased. Without that flag it prepares an i_2 object and
 * schedules SplashCheckRunnable after SPLASH_SCREEN ms; with the flag, SplashNavigateRunnable runs
 * after 500 ms. Both runnables receive this activity, so they can reach its public fields such as
 * isPaused.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import c.e.b.b.a.i_2;

import app.view.SplashCheckRunnable;
import app.view.SplashNavigateRunnable;

public class SplashScreen extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    /**
     * SignalTest and SpeedTestActivity share this preference file and key, and hide their banners
     * when NOADKEY is true. Nothing here ever writes false.
     */
    public static final String PREFERENCE = "IAP";
    public static final String NOADKEY = "noad";
    public static final long SPLASH_SCREEN = 1200L;

    public String appPackage = "galvevel.freewifipasswordskey.wifibridge.wifikeymaster";
    public boolean isPaused = false;
    public SharedPreferences prefs;
    public BillingProcessor billingProcessor;
    public i_2 interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        prefs = getSharedPreferences(PREFERENCE, MODE_PRIVATE);

        String base64publickey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArS59Z0q+nx3ko1RLGUYfb2e3TXRyavG9mSOBQdSOm3+Miflx0Bke5PhLM6LWa0owVU1uorZcc+IaDo2Tn+O5YkztrDfHckAuT99vr511+PFKnVCCfSsNgwZBFxdUR1jLhy08aPO75uuaJ4MS/6UDklXat8zLp+nK9r7SQBqmaRUK4kF67P2jsrqIVbP1cFb0nExcrylwof5IRZW/KqdoIJrR2KAfFadK8yHZhx5qao7pJLG88eLsOy/XFTVuT3k+X4ZkIKU0siWuhRJUu5dx1JoFM17VAF1H3rJM1bwLpmAyR13vPbflZaKLmY764b2EWTfegZSMQohpRlYkW++JtQIDAQAB";
        billingProcessor = new BillingProcessor(this, base64publickey, this);
        billingProcessor.initialize();

        // An owned remove-ads purchase switches the ads off
        if(billingProcessor.isPurchased(appPackage)){
            prefs.edit().putBoolean(NOADKEY,true).apply();
        }

        // This reads back through a fresh getSharedPreferences call. Because apply updates the
        // in-memory values at once, a true written just above is already seen.
        if (!getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).getBoolean(NOADKEY, false)) {
            interstitialAd = new i_2(this);
            interstitialAd.d(getResources().getString(R.string.interstitial));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.b(adRequest);
            final Handler handler = new Handler();
            handler.postDelayed(new SplashCheckRunnable(this), SPLASH_SCREEN);
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new SplashNavigateRunnable(this), 500);
        }

    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }


    @Override
    public void onResume() {
        isPaused = false;
        super.onResume();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {
        if(billingProcessor.isPurchased(appPackage)){
            prefs.edit().putBoolean(NOADKEY,true).apply();
        }
    }

    @Override
    public void onBillingInitialized() {
        // Billing may finish setting up after onCreate has already chosen its branch. A flag
        // written here then affects only screens created later, which read NOADKEY in their own
        // onCreate.
        if(billingProcessor.isPurchased(appPackage)){
            prefs.edit().putBoolean(NOADKEY,true).apply();
        }
    }

}
