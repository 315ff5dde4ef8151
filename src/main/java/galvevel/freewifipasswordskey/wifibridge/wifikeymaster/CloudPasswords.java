/*
 * Shows the network name passed as the "ssid" intent extra and asks a cloud password server about
 * it in the background. onCreate reads the "noad" flag from the "IAP" preferences to either load a
 * banner ad or hide it. It then shows the progress bar and starts CloudPasswordTask. That task
 * builds a POST request to the address from serverUrl and hands it to Volley. Success and error
 * handling go to separate listener objects that receive this activity.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.view.PasswordsAdListener;
import app.view.PasswordsErrorListener;
import app.view.PasswordsSuccessListener;
import app.view.ShowPasswordRequest;

import java.util.ArrayList;
import java.util.List;

public class CloudPasswords extends AppCompatActivity{


    public Context context;
    public List<String> passwords;
    public String ssid;
    public ArrayAdapter<String> adapter;
    public ListView passwordList;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_passwords);
        context = this;
        SharedPreferences preferences = getSharedPreferences("IAP", Context.MODE_PRIVATE);
        // A missing "noad" key reads as false, so the banner is loaded by default.
        boolean noAd = preferences.getBoolean("noad", false);
        if(!noAd) {
            AdView adView = (AdView) findViewById(R.id.cloud_pass_banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new PasswordsAdListener(this, adView));
        } else {
            findViewById(R.id.cloud_pass_banner).setVisibility(View.GONE);
        }
        ssid = getIntent().getStringExtra("ssid");
        TextView networkName = (TextView) findViewById(R.id.network_name);
        networkName.setText(ssid);
        progressBar = (ProgressBar) findViewById(R.id.progressBarClouding);
        passwordList = (ListView) findViewById(R.id.cloud_passwords);
        passwords = new ArrayList<>();
        // The list starts hidden behind the progress bar; only the task's onPostExecute makes it
        // visible.
        passwordList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        CloudPasswords.CloudPasswordTask cloudPasswordTask = new CloudPasswords.CloudPasswordTask();
        cloudPasswordTask.execute();
    }

    /**
     * The cloud password server: the string "server" in preferences "MyWifiSet", by default the
     * service's own address.
     */
    public static String serverUrl(Context context) {
        // The preference is read again on every call, so a changed server takes effect on the next
        // task.
        return context.getSharedPreferences("MyWifiSet", Context.MODE_PRIVATE)
                .getString("server", "https://cloudpasswords.example/wifipassword/index.php");
    }

    /**
     * Does no network work itself beyond queueing the request. The Volley queue runs the request
     * on its own threads, so doInBackground returns right after queueing.
     */
    public class CloudPasswordTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            String url = serverUrl(context);
            Request request = new ShowPasswordRequest(CloudPasswords.this, Request.Method.POST, url,
                    new PasswordsSuccessListener(CloudPasswords.this), new PasswordsErrorListener(CloudPasswords.this));
            // With caching off, each opening of the screen goes to the server instead of reusing a
            // stored reply.
            request.setShouldCache(false);
            // A new request queue is created for every task run.
            Volley.newRequestQueue(context).add(request);
            Log.e("mytag", "save:.................................................. ");
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // This runs once the request is queued, so the list appears before any reply; the
            // progress bar is not hidden here.
            passwordList.setVisibility(View.VISIBLE);
        }
    }

}
